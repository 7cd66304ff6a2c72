/*
 * A WindowRecomposerFactory that declares no members, so it uses only what the interface supplies.
 */
package app.callbacks;

import androidx.compose.ui.platform.WindowRecomposerFactory;

public final class DefaultRecomposerFactory implements WindowRecomposerFactory {
}
