/*
 * Builds the editor's top bar, whose back action saves unsaved content before leaving and whose
 * actions row supplies the save and more-actions buttons.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import cn.syvetix.yunji_app.ui.common.AppTopBar
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun EditorTopBarContent(
    title: String,
    onBack: () -> Unit,
    content: String,
    onSave: (String) -> Unit,
    savedState: MutableState<Boolean>,
    exitPendingState: MutableState<Boolean>,
    scope: CoroutineScope,
    showSheet: MutableState<Boolean>
) {
    // The back lambda is remembered with content as a key, so it always captures the latest text;
    // the MutableState values are read when the user clicks.
    AppTopBar(title, onBack = remember(onBack, content, onSave) { { exitPendingState.value = false; if (!savedState.value) onSave(content); onBack() } }, actions = { EditorActionsRow(content, scope, onSave, savedState, showSheet) })
}
