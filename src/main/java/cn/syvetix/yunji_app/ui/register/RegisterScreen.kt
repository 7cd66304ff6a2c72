/*
 * Drives a two-step sign-up from the view model's uiState, where step 0 collects the account
 * details and step 1 adds the emailed code. At step 0 the four inputs are editable and the main
 * button calls sendCode. At any other step the inputs stay on screen but disabled, and the main
 * button passes onRegistered to completeRegister. The error and notice lines are independent and
 * can both show.
 */
package cn.syvetix.yunji_app.ui.register

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.PasswordField
import cn.syvetix.yunji_app.ui.common.TextAppButton

/**
 * 注册：第 1 步填写用户名、密码、QQ 邮箱和邀请码并获取验证码，第 2 步填写邮箱验证码完成注册
 * （注册成功即登录）。
 */
@Composable
fun RegisterScreen(
    authRepository: AuthRepository,
    onBack: () -> Unit,
    onRegistered: () -> Unit,
    viewModel: RegisterViewModel = viewModel { RegisterViewModel(authRepository) },
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Scaffold(topBar = { AppTopBar("注册账号", onBack = onBack) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 8.dp),
        ) {
            val field = Modifier.fillMaxWidth().padding(vertical = 4.dp)
            // enabled = step == 0 on this and the next three inputs locks the details once step
            // leaves 0; the values stay visible for checking.
            OutlinedTextField(state.name, viewModel::onNameChange, field, label = { Text("用户名（1-20位英文/数字/_/-）") },
                singleLine = true, enabled = state.step == 0)
            PasswordField(
                state.password, viewModel::onPasswordChange, { Text("密码（字母+数字，至少 8 位）") },
                state.passwordVisible, viewModel::togglePasswordVisible, field, enabled = state.step == 0,
            )
            // The label limits the address to @qq.com; no check happens in this screen.
            OutlinedTextField(state.email, viewModel::onEmailChange, field, label = { Text("QQ 邮箱（仅支持 @qq.com）") },
                singleLine = true, enabled = state.step == 0, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email))
            OutlinedTextField(state.invite, viewModel::onInviteChange, field, label = { Text("邀请码（选填，好友邀请链接自动带入）") },
                singleLine = true, enabled = state.step == 0)
            if (state.step == 1) {
                // Only shown at step 1; the number keyboard is a hint and does not stop other
                // characters being entered.
                OutlinedTextField(state.code, viewModel::onCodeChange, field, label = { Text("邮箱验证码（6 位）") },
                    singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
            }
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
            // Drawn after the error in the primary colour, so a notice and an error can appear
            // together.
            state.notice?.let { Text(it, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall) }
            Spacer(Modifier.height(16.dp))
            if (state.step == 0) {
                AppButton(onClick = viewModel::sendCode, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) {
                    Text("获取验证码")
                }
            } else {
                // Wrapped in a lambda so onRegistered goes to completeRegister; like the send
                // button, it is disabled while loading.
                AppButton(onClick = { viewModel.completeRegister(onRegistered) }, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) {
                    Text("完成注册")
                }
                // The code can be asked for again once the countdown has run out.
                TextAppButton(onClick = { if (state.countdown == 0) viewModel.sendCode() }, modifier = Modifier.fillMaxWidth()) {
                    // The button stays enabled during the countdown but taps are ignored. The
                    // label shows the seconds left, e.g. countdown 42 reads 重新发送（42s）. At 0 the
                    // label changes and a tap calls sendCode again.
                    Text(if (state.countdown > 0) "重新发送（${state.countdown}s）" else "重新发送验证码")
                }
            }
        }
    }
}
