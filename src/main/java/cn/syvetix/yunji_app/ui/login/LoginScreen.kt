/*
 * Renders the sign-in form from LoginViewModel's state and sends each edit and tap back to the
 * view model. The username and password fields write through the view model's change handlers. The
 * error line and the spinner follow the state it publishes. The password button calls
 * viewModel.login, and the QQ and WeChat buttons hand a LoginResultHandler, built from the view
 * model and both navigation callbacks, to the matching share manager. Only the last argument
 * differs: 1 for QQ, 0 for WeChat. All three login buttons are disabled while state.loading is
 * true.
 */
package cn.syvetix.yunji_app.ui.login

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.callbacks.LoginResultHandler
import cn.syvetix.yunji_app.QQShareManager
import cn.syvetix.yunji_app.WeChatShareManager
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.PasswordField
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton
import cn.syvetix.yunji_app.ui.common.TextAppButton
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.onboarding.ThirdPartyProvider

/**
 * 登录页：用户名密码登录，QQ / 微信登录，入口到注册与找回密码。
 * A third-party identity the server does not know yet goes to [onNeedOnboarding].
 */
@Composable
fun LoginScreen(
    repository: AuthRepository,
    onBack: () -> Unit = {},
    onNavigateRegister: () -> Unit,
    onNavigateForgot: () -> Unit,
    onLoginSuccess: () -> Unit,
    onNeedOnboarding: (ThirdPartyProvider) -> Unit = {},
    viewModel: LoginViewModel = viewModel { LoginViewModel(repository) },
) {
    // Collection runs only while the lifecycle is at least STARTED, and each new LoginUiState
    // recomposes the form.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The context is read here because composition locals can't be read inside the onClick lambdas
    // below.
    val context = LocalContext.current
    // The vertical scroll lets content taller than the screen scroll instead of being clipped.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 28.dp, vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(48.dp))
        Text("云迹", fontSize = 32.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.height(8.dp))
        Text("登录账号", style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(32.dp))
        // Each keystroke goes to onNameChange, which also clears state.error, so an old message
        // disappears as soon as the user edits.
        OutlinedTextField(
            value = state.name,
            onValueChange = viewModel::onNameChange,
            label = usernameLabel,
            leadingIcon = usernameIcon,
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(12.dp))
        // The arguments are positional: the value, the change handler, the label, whether the
        // password is visible, and the toggle. Visibility lives in the view model's state, not in
        // this composable.
        PasswordField(
            state.password, viewModel::onPasswordChange, passwordLabel, state.passwordVisible, viewModel::togglePasswordVisible,
            Modifier.fillMaxWidth(), leadingIcon = passwordIcon,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        )
        // Shown only while error is non-null. It is set by login()'s empty-field check or by a
        // failed request.
        state.error?.let {
            Spacer(Modifier.height(8.dp))
            Text(it, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextAppButton(onClick = onNavigateForgot, content = forgotPasswordText)
        }
        // Disabling while loading adds to login()'s own early return, so quick repeated taps start
        // only one request.
        AppButton(
            onClick = { viewModel.login(onLoginSuccess) },
            enabled = !state.loading,
            modifier = Modifier.fillMaxWidth().height(48.dp),
        ) {
            // The spinner takes the label's place for as long as a request runs.
            if (state.loading) {
                CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                Text("登录", fontSize = 16.sp)
            }
        }
        Spacer(Modifier.height(16.dp))
        OutlinedAppButton(
            onClick = {
                // QQ login needs an Activity; with any other context nothing happens.
                val activity = context as? Activity ?: return@OutlinedAppButton
                QQShareManager.login(activity, LoginResultHandler(viewModel, onLoginSuccess, onNeedOnboarding, 1))
            },
            enabled = !state.loading,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            content = qqLoginContent,
        )
        Spacer(Modifier.height(12.dp))
        // requestLogin answers whether the request could be started; false shows a toast here
        // instead of waiting for a result.
        OutlinedAppButton(
            onClick = {
                // An authorisation that did not succeed answers null and is dropped.
                val requested = WeChatShareManager.requestLogin(LoginResultHandler(viewModel, onLoginSuccess, onNeedOnboarding, 0))
                if (!requested) TopToast.show("未安装微信或微信登录不可用", false)
            },
            enabled = !state.loading,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            content = wechatLoginContent,
        )
        Spacer(Modifier.height(16.dp))
        // The row links to registration for users who don't have an account yet.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("还没有账号？", style = MaterialTheme.typography.bodyMedium)
            TextAppButton(onClick = onNavigateRegister, content = registerText)
        }
    }
}
