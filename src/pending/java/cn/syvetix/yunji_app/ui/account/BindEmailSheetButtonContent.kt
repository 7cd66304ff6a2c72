/*
 * Renders the content inside a send button: a 16dp spinner while sending, otherwise a send-code or
 * resend label.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class BindEmailSheetButtonContent(
    private val canResend: MutableState<Boolean>,
    private val isSending: Boolean
) : Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(RowScope: RowScope, composer: Composer?, changed: Int) {
        // Skips when bit 16 is set, bit 1 is clear and the composer is skipping. A null composer
        // always draws.
        if ((changed and 0x11) == 0x10 && composer?.skipping == true) {
            composer.skipToGroupEnd()
            return
        }

        // isSending is fixed when the object is built, but canResend is read on each call. The
        // label reads 重新发送 (resend) once canResend is true and 发送验证码 (send code) before that.
        if (isSending) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp
            )
        } else {
            Text(if (canResend.value) "重新发送" else "发送验证码")
        }
    }
}
