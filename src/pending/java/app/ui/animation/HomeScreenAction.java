/*
 * Zero-argument callback that forwards its tab index and the shared scroll, counter and visibility
 * states to HomeScreenKt.selectTab each time it is invoked.
 */
package app.ui.animation;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.home.HomeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeScreenAction implements Function0 {
    public final MutableIntState counter;
    public final int index;
    public final MutableFloatState scrollX;
    public final MutableFloatState scrollY;
    public final MutableState visible;

    /**
     * The state objects are stored by reference, so selectTab's writes reach every composable
     * holding the same states.
     */
    public HomeScreenAction(int index, MutableFloatState scrollX, MutableFloatState scrollY, MutableIntState counter, MutableState visible) {
        this.index = index;
        this.counter = counter;
        this.visible = visible;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        HomeScreenKt.selectTab(this.index, this.scrollX, this.scrollY, this.counter, this.visible);
        return Unit.a;
    }
}
