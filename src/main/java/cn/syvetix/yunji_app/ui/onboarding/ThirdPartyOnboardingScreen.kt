/*
 * Shows the form that finishes a first QQ or WeChat sign-in, with the view model holding every
 * value. The screen only reads uiState, and each input or chip writes back through a view-model
 * callback. state.mode picks the field set: 0 means a new account (new password, optional email
 * and invite code), and any other value means binding an existing one (its password). The chips,
 * the fields and the button label all use that same test. The button passes onDone into submit, so
 * the view model decides when it is called, and both the back arrow and system Back call onBack.
 */
package cn.syvetix.yunji_app.ui.onboarding

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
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
import onboarding.callbacks.SetOnboardingModeAction

/**
 * QQ/微信首次登录的"完成注册"页：新建账号（用户名 + 设置密码，邮箱和邀请码选填）或绑定已有账号
 * （用户名 + 密码）。[onBack] 放弃这次第三方登录，[onDone] 在登录完成后调用。
 */
@Composable
fun ThirdPartyOnboardingScreen(
    authRepository: AuthRepository,
    provider: ThirdPartyProvider,
    onBack: () -> Unit,
    onDone: () -> Unit,
    viewModel: ThirdPartyOnboardingViewModel = viewModel(factory = ThirdPartyOnboardingViewModelFactory(authRepository, provider)),
) {
    // Collected with the lifecycle, so updates stop while the screen is below STARTED and resume
    // with the latest state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // System Back cancels the same way as the back arrow.
    BackHandler(onBack = onBack)
    Scaffold(topBar = { AppTopBar("完成注册", onBack = onBack) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 8.dp),
        ) {
            // Without pending data no nickname line is drawn; the prefix is the QQ label for QQ
            // and the WeChat label for every other provider.
            viewModel.pending?.let {
                Text((if (provider == ThirdPartyProvider.QQ) "QQ：" else "微信：") + it.nickname, style = MaterialTheme.typography.titleMedium)
            }
            Row(Modifier.padding(vertical = 8.dp)) {
                // Selection is mode == 0 for the first chip and mode != 0 for the second, so
                // exactly one chip is selected for any mode value.
                FilterChip(state.mode == 0, SetOnboardingModeAction(viewModel, 0), { Text("新建账号") },
                    leadingIcon = { Icon(Icons.Filled.PersonAdd, null) })
                Spacer(Modifier.width(12.dp))
                FilterChip(state.mode != 0, SetOnboardingModeAction(viewModel, 1), { Text("绑定已有") },
                    leadingIcon = { Icon(Icons.Filled.Link, null) })
            }
            val field = Modifier.fillMaxWidth().padding(vertical = 4.dp)
            // The user name field sits outside the mode branch and reads one state value, so
            // switching mode keeps what was typed.
            OutlinedTextField(state.name, viewModel::onNameChange, field, label = { Text("用户名") },
                leadingIcon = { Icon(Icons.Filled.Person, null) }, singleLine = true)
            // Each branch has its own password value and visibility toggle (newPassword versus
            // password), so a password typed in one mode is not shown in the other.
            if (state.mode == 0) {
                PasswordField(state.newPassword, viewModel::onNewPasswordChange, { Text("设置密码") }, state.newPasswordVisible,
                    viewModel::toggleNewPasswordVisible, field, leadingIcon = { Icon(Icons.Filled.Lock, null) })
                // The email keyboard type only changes the soft keyboard; nothing in this screen
                // checks the address.
                OutlinedTextField(state.email, viewModel::onEmailChange, field, label = { Text("邮箱（选填）") },
                    leadingIcon = { Icon(Icons.Filled.Email, null) }, singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email))
                OutlinedTextField(state.invite, viewModel::onInviteChange, field, label = { Text("邀请码（选填）") },
                    leadingIcon = { Icon(Icons.Filled.CardGiftcard, null) }, singleLine = true)
            } else {
                PasswordField(state.password, viewModel::onPasswordChange, { Text("密码") }, state.passwordVisible,
                    viewModel::togglePasswordVisible, field, leadingIcon = { Icon(Icons.Filled.Lock, null) })
            }
            // Shown only while error is non-null, between the fields and the button.
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
            Spacer(Modifier.height(16.dp))
            // Disabled while loading, so a tap during a running request does nothing; onDone is
            // handed over at tap time.
            AppButton(onClick = { viewModel.submit(onDone) }, enabled = !state.loading, modifier = Modifier.fillMaxWidth()) {
                Text(if (state.mode == 0) "创建并登录" else "绑定并登录")
            }
        }
    }
}
