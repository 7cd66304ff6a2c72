/*
 * Lays out the account centre list and the bodies of its rename and email sheets as stateless
 * composables. Every value comes in as a parameter, and every tap goes out through a callback or,
 * for bindings, through the shared bindTarget state, so the caller owns all state and requests.
 * AccountCenterContent builds a lazy list of titled sections. BindEmailSheetContent and
 * RenameSheetContent stack their text and fields and both end in SheetButtons, which gives the two
 * sheets the same cancel and confirm row. Each confirm button is disabled while its request is
 * running.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.WorkspacePremium
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton
import cn.syvetix.yunji_app.ui.common.SettingGroup
import cn.syvetix.yunji_app.ui.common.SettingTile

/**
 * The account centre list: third-party bindings (a tap on an unbound one writes its target into
 * [bindTarget]), the account's name, email and membership, then switching account and logging out.
 */
@Composable
internal fun AccountCenterContent(
    uiState: AccountViewModel.UiState,
    colorScheme: ColorScheme,
    onShowRename: () -> Unit,
    onShowBindEmail: () -> Unit,
    onShowAccounts: () -> Unit,
    onShowLogout: () -> Unit,
    bindTarget: MutableState<String?>,
    padding: PaddingValues,
) {
    // rememberUpdatedState keeps one State object whose value follows the latest uiState. The
    // bindings item, remembered only on colorScheme and bindTarget, can therefore read current
    // state without being rebuilt for every new uiState.
    val state = rememberUpdatedState(uiState)
    // Rebuilt only when the colour scheme or the bindTarget holder changes; it gets the state
    // holder rather than uiState itself for the reason above.
    val bindings = remember(colorScheme, bindTarget) { ThirdPartyBindingsItem(colorScheme, bindTarget, state) }
    LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
        // The error line is added at the top only while uiState.error is non-null; a null error
        // adds no item at all.
        uiState.error?.let { error -> item { Text(error, color = colorScheme.error, modifier = Modifier.padding(8.dp)) } }
        // The section titles are passed as ready-made composable lambdas for the item content, so
        // no new lambda is created here.
        item(content = AccountCenterScreenSingletons.thirdPartyTitle)
        // The item's LazyItemScope is handed to bindings as its argument.
        item { bindings(this) }
        item(content = AccountCenterScreenSingletons.accountInfoTitle)
        item {
            val profile = uiState.profile
            // itemCount = 3 must match the branches of the when: index 0 is the name, 1 the email,
            // and any other index the membership tile. The membership tile has no click, and it
            // shows vipType plus vipStatusText only when isVip is exactly true; otherwise it shows
            // 未开通. SettingGroup supplies each index with its shape and divider.
            SettingGroup(itemCount = 3) { index, shape, divider ->
                when (index) {
                    // profile is null until it has loaded, and in that case the name and email
                    // tiles get null values.
                    0 -> SettingTile(Icons.Outlined.Person, "用户名", profile?.name, shape, divider, onClick = onShowRename)
                    // A bound but empty email shows 未绑定; a null profile passes null through
                    // unchanged.
                    1 -> SettingTile(Icons.Outlined.Email, "邮箱", profile?.email?.ifEmpty { "未绑定" }, shape, divider, onClick = onShowBindEmail)
                    else -> SettingTile(
                        Icons.Outlined.WorkspacePremium, "会员",
                        if (profile?.isVip == true) profile.vipType + " " + profile.vipStatusText else "未开通", shape, divider,
                    )
                }
            }
        }
        item(content = AccountCenterScreenSingletons.accountActionsTitle)
        item {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedAppButton(onClick = onShowAccounts, modifier = Modifier.fillMaxWidth(), content = AccountCenterScreenSingletons.switchAccountText)
                // Logging out is drawn in the scheme's error and onError colours, unlike the
                // outlined switch button above it.
                AppButton(
                    onClick = onShowLogout, modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = colorScheme.error, contentColor = colorScheme.onError),
                ) { Text("退出登录") }
            }
        }
    }
}

/** Body of the email sheet: the current email, the new QQ email with its send button, the code, then cancel and bind. */
@Composable
internal fun BindEmailSheetContent(
    email: String,
    isQq: Boolean,
    emailInput: String,
    onEmailInputChange: (String) -> Unit,
    sendingCode: Boolean,
    onSendCode: () -> Unit,
    codeInput: String,
    onCodeInputChange: (String) -> Unit,
    emailSent: Boolean,
    onDismiss: () -> Unit,
    canBind: Boolean,
    verifying: Boolean,
    onBind: () -> Unit,
) {
    // An empty email gives the title 绑定邮箱 with no current-email line. Any other value gives 更换邮箱
    // followed by the address.
    Text(if (email.isEmpty()) "绑定邮箱" else "更换邮箱", style = MaterialTheme.typography.titleLarge)
    if (email.isNotEmpty()) Text("当前邮箱：$email", color = MaterialTheme.colorScheme.onSurfaceVariant)
    OutlinedTextField(
        emailInput, onEmailInputChange, Modifier.fillMaxWidth(), label = AccountCenterScreenSingletons.newEmailLabel,
        singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
    )
    // Sending is allowed only when the caller reports a QQ address and no send is in flight. While
    // sending, the label becomes a 16dp spinner; after a first send it reads 重新发送.
    OutlinedAppButton(onClick = onSendCode, enabled = isQq && !sendingCode, modifier = Modifier.fillMaxWidth()) {
        if (sendingCode) CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
        else Text(if (emailSent) "重新发送" else "发送验证码")
    }
    OutlinedTextField(
        codeInput, onCodeInputChange, Modifier.fillMaxWidth(), label = AccountCenterScreenSingletons.verifyCodeLabel,
        singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
    // Binding is enabled only when the caller's canBind holds and no verification is running.
    SheetButtons(onDismiss, AccountCenterScreenSingletons.emailCancelText, onBind, canBind && !verifying, "绑定")
}

/** Body of the rename sheet: how many changes remain, the new name, then cancel and save. */
@Composable
internal fun RenameSheetContent(
    remainingCount: Int,
    name: String,
    onNameChange: (String) -> Unit,
    onDismiss: () -> Unit,
    canSave: Boolean,
    renaming: Boolean,
    onSave: () -> Unit,
) {
    Text("修改用户名", style = MaterialTheme.typography.titleLarge)
    // The count is shown exactly as given. Saving is gated only by canSave, not by this number.
    Text("剩余修改次数：$remainingCount", color = MaterialTheme.colorScheme.onSurfaceVariant)
    OutlinedTextField(name, onNameChange, Modifier.fillMaxWidth(), label = AccountCenterScreenSingletons.newUsernameLabel, singleLine = true)
    // Saving is disabled while a rename is running, so the confirm tap cannot fire again
    // mid-request.
    SheetButtons(onDismiss, AccountCenterScreenSingletons.usernameCancelText, onSave, canSave && !renaming, "保存")
}

/**
 * Cancel and confirm split the row equally through weight(1f). cancelText is a RowScope lambda so
 * callers can pass shared singletons, while confirmText is a plain string.
 */
@Composable
private fun SheetButtons(
    onDismiss: () -> Unit,
    cancelText: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
    onConfirm: () -> Unit,
    enabled: Boolean,
    confirmText: String,
) {
    Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedAppButton(onClick = onDismiss, modifier = Modifier.weight(1f), content = cancelText)
        AppButton(onClick = onConfirm, enabled = enabled, modifier = Modifier.weight(1f)) { Text(confirmText) }
    }
}
