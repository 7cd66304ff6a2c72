/*
 * Renders the two-step password reset form from the view model's state. In step 0 it takes user
 * name and email and sends a code. In step 1 those fields are locked, and fields for the code and
 * new password appear along with reset and resend buttons. Every edit goes through a view model
 * method, and the screen only reads state back.
 */
package cn.syvetix.yunji_app.ui.forgot

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.TextAppButton

/** 找回密码：申请邮箱验证码，再设置新密码；完成后调用 [onDone]。 */
@Composable
fun ForgotPasswordScreen(
    authRepository: AuthRepository,
    onBack: () -> Unit,
    onDone: () -> Unit,
    viewModel: ForgotPasswordViewModel = viewModel { ForgotPasswordViewModel(authRepository) },
) {
    // Collection pauses while the screen is below started and resumes with the latest state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(topBar = { AppTopBar("找回密码", onBack = onBack) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 8.dp)) {
            // One modifier shared by every text field on the form.
            val field = Modifier.fillMaxWidth().padding(vertical = 4.dp)
            // Name and email lock once step 1 is reached, so the reset sends the same values the
            // code was requested for.
            OutlinedTextField(state.name, viewModel::onNameChange, field, label = { Text("用户名") }, singleLine = true, enabled = state.step == 0)
            OutlinedTextField(state.email, viewModel::onEmailChange, field, label = { Text("注册时绑定的邮箱") }, singleLine = true, enabled = state.step == 0)
            if (state.step == 1) {
                // The view model drops input past six characters, so this field never holds more.
                OutlinedTextField(state.code, viewModel::onCodeChange, field, label = { Text("邮箱验证码") }, singleLine = true)
                // Hidden by PasswordVisualTransformation; the rule in the label is checked in the
                // view model, not here.
                OutlinedTextField(state.newPassword, viewModel::onNewPasswordChange, field, label = { Text("新密码（字母+数字，至少 8 位）") },
                    singleLine = true, visualTransformation = PasswordVisualTransformation())
            }
            // Error and notice can show together. After a failed reset, for example, the earlier
            // code-sent notice stays below the error, because only the error is replaced.
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
            state.notice?.let { Text(it, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall) }
            Spacer(Modifier.height(16.dp))
            if (state.step == 0) {
                // Disabled while loading, so a second tap cannot start another request while one
                // is running.
                AppButton(onClick = viewModel::sendCode, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) { Text("发送验证码") }
            } else {
                // onDone is handed to the view model, which calls it only after the reset
                // succeeds.
                AppButton(onClick = { viewModel.resetPassword(onDone) }, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) { Text("重置密码") }
                // The button stays enabled, but a tap does nothing while countdown is above 0. At
                // 0 it calls sendCode, which restarts the countdown on success.
                TextAppButton(onClick = { if (state.countdown == 0) viewModel.sendCode() }, modifier = Modifier.fillMaxWidth()) {
                    // The label shows the remaining seconds; a countdown of 179, for example,
                    // reads as 重新发送（179s）.
                    Text(if (state.countdown > 0) "重新发送（${state.countdown}s）" else "重新发送验证码")
                }
            }
        }
    }
}
