/*
 * Reports the outcome of a profile change as a Kotlin (success, message) callback: branch 0
 * handles a username change, and any other branch an email bind. Both first set the shared Boolean
 * state to false, then show one toast.
 */
package accountactions;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.common.TopToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BindResultCallback implements Function2<Boolean, String, Unit> {
    public final int branch;
    public final MutableState state;

    public BindResultCallback(MutableState mutableState, int i) {
        branch = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Boolean obj, String obj2) {
        int i = branch;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String str = (String) obj2;
        switch (i) {
            case 0:
                state.setValue(Boolean.FALSE);
                // On success a fixed success text replaces the message; on failure the message is
                // shown as given, or a fixed failure text when it is null. For example, (false,
                // null) on branch 1 shows the bind-failed text, while (true, anything) shows the
                // bind-success text.
                if (booleanValue) {
                    str = "用户名已更新";
                } else if (str == null) {
                    str = "修改失败";
                }
                TopToast.show(str, false);
                break;
            default:
                state.setValue(Boolean.FALSE);
                if (booleanValue) {
                    str = "邮箱绑定成功";
                } else if (str == null) {
                    str = "绑定失败";
                }
                TopToast.show(str, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
