/*
 * Writes to one captured Compose MutableState, choosing one fixed update by the variant given at
 * construction, so each editor button or dismiss handler gets its own Function0 without a class of
 * its own. The updates are of four kinds: set true, set false, set null, or flip the current
 * Boolean. Variants that share an update behave the same, so their numbers matter only to the code
 * that builds the instances.
 */
package app.docs.ui;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.editor.EditorScreenKt;
import cn.syvetix.yunji_app.ui.editor.SearchReplaceBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditorStateLambda implements Function0 {
    // Selects which update is applied to the state.
    public final int variant;
    public final MutableState state;

    public EditorStateLambda(MutableState mutableState, int i) {
        this.variant = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variants 0, 1, 3, 9, 11, 12, 20, 27 and 28 all store Boolean.TRUE.
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 1:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 2:
                // Variants 2, 4 to 8, 13, 17, 24 and 25 store Boolean.FALSE, as do any numbers
                // above 28 or below 0 through the default branch.
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 7:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 10:
                // Flips the flag but reads its current value through EditorScreenKt.isFlagSet
                // rather than from the state directly; for example, a read of true stores false.
                this.state.setValue(Boolean.valueOf(!EditorScreenKt.isFlagSet(this.state)));
                return Unit.a;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 14:
                // Cases 14, 15 and 26 read the state themselves, so it must hold a non-null
                // Boolean. A null, as stored by the null-setting variants, makes the unboxing
                // throw.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.a;
            case 15:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.a;
            case 16:
                // Works like case 10, but the current value comes from
                // SearchReplaceBarKt.isToggled.
                this.state.setValue(Boolean.valueOf(!SearchReplaceBarKt.isToggled(this.state)));
                return Unit.a;
            case 17:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 18:
                // Variants 18, 19, 21, 22 and 23 clear the state to null instead of writing a
                // Boolean, so the state they target must accept null.
                this.state.setValue(null);
                return Unit.a;
            case 19:
                this.state.setValue(null);
                return Unit.a;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 21:
                this.state.setValue(null);
                return Unit.a;
            case 22:
                this.state.setValue(null);
                return Unit.a;
            case 23:
                this.state.setValue(null);
                return Unit.a;
            case 24:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
            case 26:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                return Unit.a;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            case 28:
                this.state.setValue(Boolean.TRUE);
                return Unit.a;
            // Every variant not listed above ends here and stores false.
            default:
                this.state.setValue(Boolean.FALSE);
                return Unit.a;
        }
    }
}
