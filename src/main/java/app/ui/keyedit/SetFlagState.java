/*
 * Writes a fixed value into one shared MutableState, chosen by kind. Kinds 0 and 2 write FALSE,
 * kind 1 writes TRUE, and kinds 3, 4 and any other value write null.
 */
package app.ui.keyedit;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.keys.KeyEditSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagState implements Function0 {
    public final int kind;
    /**
     * The value written depends only on kind and not on what the state held before, so repeated
     * calls leave the same result.
     */
    public final MutableState state;

    public SetFlagState(MutableState mutableState, int kind) {
        this.kind = kind;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.state;
        // Unknown kinds, including negative ones, fall to the default branch and clear the state
        // just as kinds 3 and 4 do.
        switch (this.kind) {
            case 0: {
                List options = KeyEditSheetKt.getOPTIONS();
                mutableState.setValue(Boolean.FALSE);
                break;
            }
            case 1: {
                List options = KeyEditSheetKt.getOPTIONS();
                mutableState.setValue(Boolean.TRUE);
                break;
            }
            case 2:
                mutableState.setValue(Boolean.FALSE);
                break;
            case 3:
                mutableState.setValue(null);
                break;
            case 4:
                mutableState.setValue(null);
                break;
            default:
                mutableState.setValue(null);
                break;
        }
        return unit;
    }
}
