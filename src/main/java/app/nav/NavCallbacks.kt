/*
 * Dispatches one two-argument callback by kind. The target and state fields are cast to a
 * different type for each kind, so a kind that does not match the arguments fails with a
 * ClassCastException. Kind 0 picks an editor route, kind 1 verifies an email binding, and kind 2
 * reports a switch result. Every other kind adds up a drag offset.
 */
package app.nav

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.navigation.NavHostController
import accountactions.BindResultCallback
import cn.syvetix.yunji_app.navigation.urlEncode
import cn.syvetix.yunji_app.ui.account.AccountViewModel
import cn.syvetix.yunji_app.ui.common.TopToast

internal class NavCallbacks(
    private val target: Any,
    private val state: MutableState<*>,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val title = p1 as String
                val flag = p2 as Boolean
                val nav = target as NavHostController
                // The default editor decides: "wysiwyg" opens the WYSIWYG route, anything else
                // the source editor.
                if ((state.value as String?) == "wysiwyg") {
                    nav.navigate("wysiwyg/${urlEncode(title)}/$flag")
                } else {
                    nav.navigate("editor/${urlEncode(title)}/$flag")
                }
            }
            1 -> {
                val email = p1 as String
                val code = p2 as String
                val vm = target as AccountViewModel
                @Suppress("UNCHECKED_CAST")
                val st = state as MutableState<String?>
                // The outcome goes to a BindResultCallback built on the same state, with 1 as its
                // kind.
                vm.bindEmailVerify(email, code) { ok, msg -> BindResultCallback(st, 1).invoke(ok, msg) }
            }
            2 -> {
                val enabled = p1 as Boolean
                val msg = p2 as String?
                TopToast.show(msg ?: if (enabled) "切换成功" else "切换失败", false)
                // Only success clears the boolean state and then runs the target action; failure
                // just shows the toast.
                if (enabled) {
                    @Suppress("UNCHECKED_CAST")
                    (state as MutableState<Boolean>).value = false
                    @Suppress("UNCHECKED_CAST")
                    (target as () -> Unit)()
                }
            }
            else -> {
                val change = p1 as PointerInputChange
                val dragAmount = p2 as Float
                val ts = target as MutableFloatState
                if (ts.floatValue > 1.05f) return
                val isPulling = dragAmount < 0f
                val ps = state as MutableFloatState
                // While the offset is negative, only negative drags are added. From -10, a +5 drag
                // is dropped; from 0, a +5 drag gives 5, and a later -8 gives -3.
                if (ps.floatValue < 0f && !isPulling) return
                ps.floatValue = ps.floatValue + dragAmount
            }
        }
    }


}
