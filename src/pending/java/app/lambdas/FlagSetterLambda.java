/*
 * Serves as a no-argument callback that writes one value into a captured MutableState, chosen by
 * kind: false, true, null, or for kind 13 the negation of the current value. Many kinds write the
 * same value, so several call sites share this class while keeping distinct kind numbers. Each
 * call performs exactly one setValue and returns Unit. Only kind 13 reads the state before
 * writing.
 */
package app.lambdas;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.recycle.RecycleScreenKt;
import cn.syvetix.yunji_app.ui.settings.SettingsScreenKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetterLambda implements Function0 {
    // Selects which value is written into the state.
    public final int kind;
    /**
     * A raw MutableState, so writes are not type-checked: a state used with a null-writing kind
     * and with kind 13 must allow both null and Boolean, and kind 13 fails if it finds null.
     */
    public final MutableState state;

    public FlagSetterLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        MutableState state = this.state;
        // Kinds 0 to 4, 11, 17 and 22 to 26 write false; 5 to 10, 14, 15, 21, 27, 28 and every
        // value not listed write true; 12, 16 and 18 to 20 write null; 13 toggles.
        switch (kind) {
            case 0 : {
                state.setValue(false);
                return result;
            }
            case 1 : {
                state.setValue(false);
                return result;
            }
            case 2 : {
                state.setValue(false);
                return result;
            }
            case 3 : {
                state.setValue(false);
                return result;
            }
            case 4 : {
                state.setValue(false);
                return result;
            }
            case 5 : {
                state.setValue(true);
                return result;
            }
            case 6 : {
                state.setValue(true);
                return result;
            }
            case 7 : {
                state.setValue(true);
                return result;
            }
            case 8 : {
                state.setValue(true);
                return result;
            }
            case 9 : {
                state.setValue(true);
                return result;
            }
            case 10 : {
                state.setValue(true);
                return result;
            }
            case 11 : {
                state.setValue(false);
                return result;
            }
            case 12 : {
                state.setValue(null);
                return result;
            }
            case 13 : {
                // The stored value is cast to Boolean and unboxed, so null throws
                // NullPointerException and a non-Boolean throws ClassCastException. With true
                // stored, one call writes false and a second call writes true again.
                state.setValue(!((Boolean) state.getValue()));
                return result;
            }
            case 14 : {
                state.setValue(true);
                return result;
            }
            case 15 : {
                state.setValue(true);
                return result;
            }
            case 16 : {
                state.setValue(null);
                return result;
            }
            case 17 : {
                state.setValue(false);
                return result;
            }
            case 18 : {
                List dateFormatters = RecycleScreenKt.dateFormatters;
                state.setValue(null);
                return result;
            }
            case 19 : {
                List dateFormatters = RecycleScreenKt.dateFormatters;
                state.setValue(null);
                return result;
            }
            case 20 : {
                List dateFormatters = RecycleScreenKt.dateFormatters;
                state.setValue(null);
                return result;
            }
            case 21 : {
                state.setValue(true);
                return result;
            }
            case 22 : {
                state.setValue(false);
                return result;
            }
            case 23 : {
                ArrayList swatches = SettingsScreenKt.swatches;
                state.setValue(false);
                return result;
            }
            case 24 : {
                ArrayList swatches = SettingsScreenKt.swatches;
                state.setValue(false);
                return result;
            }
            case 25 : {
                ArrayList swatches = SettingsScreenKt.swatches;
                state.setValue(false);
                return result;
            }
            case 26 : {
                ArrayList swatches = SettingsScreenKt.swatches;
                state.setValue(false);
                return result;
            }
            case 27 : {
                ArrayList swatches = SettingsScreenKt.swatches;
                state.setValue(true);
                return result;
            }
            case 28 : {
                ArrayList swatches = SettingsScreenKt.swatches;
                state.setValue(true);
                return result;
            }
            // Any kind above 28 or below 0 also lands here and writes true.
            default: {
                ArrayList swatches = SettingsScreenKt.swatches;
                state.setValue(true);
                return result;
            }
        }
    }
}
