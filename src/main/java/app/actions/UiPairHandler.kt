/*
 * Dispatches two-argument UI callbacks by kind, casting the untyped target and both arguments to
 * the types each case needs. Kind 2 chains into kind 3: it starts sending an email code and hands
 * the view model a new handler wrapping the caller's completion, so the result toast is shown
 * before that completion runs.
 */
package app.actions

import androidx.navigation.NavHostController
import cn.syvetix.yunji_app.data.model.LimitItem
import cn.syvetix.yunji_app.navigation.urlEncode
import cn.syvetix.yunji_app.ui.account.AccountViewModel
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.limits.LimitsViewModel

class UiPairHandler(val target: Any?, val kind: Int) : (Any?, Any?) -> Unit {

    override fun invoke(item: Any?, checked: Any?) {
        when (kind) {
            0 -> {
                (target as LimitsViewModel).toggle(item as LimitItem, checked as Boolean)
            }
            1 -> {
                // The title is URL-encoded so characters such as '/' cannot break the editor
                // route's path segments.
                val title = item as String
                val public = checked as Boolean
                (target as NavHostController).navigate("editor/${urlEncode(title)}/${public}")
            }
            2 -> {
                val email = item as String
                val onDone = checked as () -> Unit
                (target as AccountViewModel).bindEmailSendCode(email, UiPairHandler(onDone, 3))
            }
            else -> {
                // Result of sending the verification code: (success, error message)
                val success = item as Boolean
                val error = checked as String?
                TopToast.show(if (success) "验证码已发送" else (error ?: "发送失败"), false)
                (target as () -> Unit)()
            }
        }
    }
}
