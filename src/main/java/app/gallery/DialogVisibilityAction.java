/*
 * Zero-argument action that writes a fixed value into one MutableState, chosen by an integer kind
 * set at construction. The state is always the one passed in; the kind decides only whether true,
 * false or null is written. For example, kind 1 writes true, kind 0 writes false and kind 2 writes
 * null. Kinds 9 to 11 and the default path first read a top-level list from another screen file
 * without using it. Kinds 24 and 27 hand the write to AboutScreensKt.setFlag instead of calling
 * setValue.
 */
package app.gallery;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.about.AboutScreensKt;
import cn.syvetix.yunji_app.ui.vip.VipScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogVisibilityAction implements Function0 {

    public final int visibilityKind;
    public final MutableState visibleState;

    /**
     * The kind is not range-checked; any value outside 0 to 28 falls to the default branch and
     * writes false.
     */
    public DialogVisibilityAction(MutableState state, int i) {
        visibilityKind = i;
        visibleState = state;
    }

    @Override
    public final Object invoke() {
        int i = visibilityKind;
        MutableState visibleState = this.visibleState;
        Unit result = Unit.INSTANCE;
        // Many kinds write the same value but stay separate cases, so merging or renumbering them
        // changes what every caller holding a given kind writes.
        switch (i) {
            case 0:
                visibleState.setValue(false);
                break;
            case 1:
                visibleState.setValue(true);
                break;
            case 2:
                // Null is stored as is, so whatever reads this state must accept null rather than
                // unboxing it.
                visibleState.setValue(null);
                break;
            case 3:
                visibleState.setValue(null);
                break;
            case 4:
                visibleState.setValue(null);
                break;
            case 5:
                visibleState.setValue(false);
                break;
            case 6:
                visibleState.setValue(null);
                break;
            case 7:
                visibleState.setValue(null);
                break;
            case 8:
                visibleState.setValue(true);
                break;
            case 9:
                // static field reads below ensure the owning file class is initialized
                List plansForHide = VipScreenKt.getVipPlans();
                visibleState.setValue(false);
                break;
            case 10:
                // Same unused plans read as kind 9, followed by a clear to null instead of false.
                List plansForClear = VipScreenKt.getVipPlans();
                visibleState.setValue(null);
                break;
            case 11:
                List plansForShow = VipScreenKt.getVipPlans();
                visibleState.setValue(true);
                break;
            case 12:
                visibleState.setValue(false);
                break;
            case 13:
                visibleState.setValue(false);
                break;
            case 14:
                visibleState.setValue(null);
                break;
            case 15:
                visibleState.setValue(false);
                break;
            case 16:
                visibleState.setValue(false);
                break;
            case 17:
                visibleState.setValue(true);
                break;
            case 18:
                visibleState.setValue(true);
                break;
            case 19:
                visibleState.setValue(true);
                break;
            case 20:
                visibleState.setValue(false);
                break;
            case 21:
                visibleState.setValue(null);
                break;
            case 22:
                visibleState.setValue(null);
                break;
            case 23:
                visibleState.setValue(null);
                break;
            case 24:
                // Kinds 24 and 27 go through AboutScreensKt.setFlag rather than writing the state
                // directly.
                AboutScreensKt.setFlag(visibleState, false);
                break;
            case 25:
                visibleState.setValue(false);
                break;
            case 26:
                visibleState.setValue(false);
                break;
            case 27:
                // How the flag is stored is left to setFlag, so changing setFlag changes kinds 24
                // and 27 only; the other true-writing kinds are not affected.
                AboutScreensKt.setFlag(visibleState, true);
                break;
            case 28:
                visibleState.setValue(true);
                break;
            default:
                // Kind 28 is the last explicit case. Kind 29 and any other value read PodiumColors,
                // which initializes that class the same way, and then write false.
                List colors = AboutScreensKt.getPodiumColors();
                visibleState.setValue(false);
                break;
        }
        // Unit is returned for every kind because callers use the Kotlin Function0 contract.
        return result;
    }
}
