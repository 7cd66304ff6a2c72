/*
 * Handles a change to the key-protection switch. Turning protection on is refused with a toast
 * unless vipMember is true. Turning it off, or turning it on as a member, stores the new value in
 * protectState and then saves through invokeSave. Kind only changes where protectState sits among
 * the six states passed to invokeSave.
 */
package app.ui.keyedit;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.common.TopToast;
import cn.syvetix.yunji_app.ui.keys.KeyEditSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

public final class ToggleKeyProtection implements Function1 {
    public final int kind;
    /**
     * The membership flag is fixed when the object is built, so a later change in membership only
     * takes effect in a new instance.
     */
    public final boolean vipMember;
    public final MutableState protectState;
    public final Function5 onSave;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;

    public ToggleKeyProtection(boolean vipMember, MutableState protectState, Function5 onSave, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, int kind) {
        this.kind = kind;
        this.vipMember = vipMember;
        this.protectState = protectState;
        this.onSave = onSave;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
    }

    @Override
    public final Object invoke(Object enabledArg) {
        Unit unit = Unit.INSTANCE;
        boolean vipMember = this.vipMember;
        int kind = this.kind;
        boolean booleanValue = ((Boolean) enabledArg).booleanValue();
        switch (kind) {
            case 0:
                // Only enabling is gated, so a non-member can always turn protection off. For
                // example, enabledArg true with vipMember false shows the toast and leaves
                // protectState unchanged, with no save.
                if (booleanValue && !vipMember) {
                    TopToast holder = TopToast.INSTANCE;
                    TopToast.show("开通会员后可开启密钥保护", false);
                } else {
                    List options = KeyEditSheetKt.getOPTIONS();
                    MutableState mutableState = this.protectState;
                    // The state is updated before invokeSave receives it, so the save is handed
                    // the new value.
                    mutableState.setValue(Boolean.valueOf(booleanValue));
                    KeyEditSheetKt.invokeSave(this.onSave, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, mutableState);
                }
                break;
            default:
                if (booleanValue && !vipMember) {
                    TopToast holder = TopToast.INSTANCE;
                    TopToast.show("开通会员后可开启密钥保护", false);
                } else {
                    List options = KeyEditSheetKt.getOPTIONS();
                    MutableState mutableState = this.protectState;
                    mutableState.setValue(Boolean.valueOf(booleanValue));
                    // Unlike kind 0, protectState goes in as the fifth state argument and
                    // fifthState as the sixth.
                    KeyEditSheetKt.invokeSave(this.onSave, this.firstState, this.secondState, this.thirdState, this.fourthState, mutableState, this.fifthState);
                }
                break;
        }
        return unit;
    }
}
