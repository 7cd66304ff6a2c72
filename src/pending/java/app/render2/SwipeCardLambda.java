/*
 * Restart block for SwipeCard. It keeps the swipe callback, modifier, four float settings, enabled
 * flag and content slot from one call, and passes them back in that order when Compose reruns the
 * card's scope. The composer is cast from invoke's first argument, the change word is forced and
 * converted, and defaults is passed as recorded.
 */
package app.render2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import cn.syvetix.yunji_app.ui.common.SwipeCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwipeCardLambda implements Function2 {
    public final Function0 onSwiped;
    public final Modifier modifier;
    public final float cornerRadius;
    public final float elevation;
    /**
     * The float settings are stored as given, with no checking or clamping here. A threshold of
     * 0.5f, for example, reaches SwipeCard as 0.5f.
     */
    public final float swipeThreshold;
    public final float maxOffset;
    public final boolean enabled;
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int defaults;

    public SwipeCardLambda(Function0 onSwiped, Modifier modifier, float cornerRadius, float elevation, float swipeThreshold, float maxOffset, boolean enabled, ComposableLambdaImpl content, int changed, int defaults) {
        this.onSwiped = onSwiped;
        this.modifier = modifier;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.swipeThreshold = swipeThreshold;
        this.maxOffset = maxOffset;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Setting bit 0 keeps the rerun from being skipped.
        int changedInstance = this.changed | 1;
        SwipeCardKt.SwipeCard(this.onSwiped, this.modifier, this.cornerRadius, this.elevation, this.swipeThreshold, this.maxOffset, this.enabled, this.content, (androidx.compose.runtime.Composer) obj, RecomposeScopeImplKt.updateChangedFlags(changedInstance), this.defaults);
        return Unit.INSTANCE;
    }
}
