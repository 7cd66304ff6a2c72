/*
 * Builds the account center screen in Compose. The screen reads its state from an
 * AccountViewModel, which by default is made by AccountViewModelFactory from the two repositories.
 * It keeps one flag per bottom sheet; the scaffold content gets callbacks that only set those
 * flags, and each set flag composes its sheet after the scaffold. Sheet confirmations call the
 * view model, which reports back through callbacks or helper objects that are given the flag's
 * state holder. The sheet wrappers keep their own input state inside AppBottomSheet, and
 * AvatarBadge draws a round icon.
 */
package cn.syvetix.yunji_app.ui.account

import accountactions.AccountActionHandler
import accountactions.BindResultCallback
import accountactions.CredentialCallback
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.syvetix.yunji_app.QQShareManager
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.data.repository.ProfileRepository
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.ConfirmSheet
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.data.store.SavedAccount

/**
 * Only the flags decide which sheets are composed, and the view model owns all account data. More
 * than one sheet can be up at once, for example the delete confirmation on top of the switcher.
 */
@Composable
fun AccountCenterScreen(authRepository: AuthRepository, profileRepository: ProfileRepository, onBack: () -> Unit, onLogout: () -> Unit, onAccountSwitched: (() -> Unit)?, model: AccountViewModel = viewModel<AccountViewModel>(factory = AccountViewModelFactory(authRepository, profileRepository))) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val colorScheme = MaterialTheme.colorScheme
    // The holder is kept apart from the delegated variable so the same object can go to
    // BindResultCallback while this function reads and writes it as a plain Boolean.
    val showRenameState = remember { mutableStateOf(false) }
    var showRename by showRenameState
    val showBindEmailState = remember { mutableStateOf(false) }
    var showBindEmail by showBindEmailState
    var showLogout by remember { mutableStateOf(false) }
    var showAccounts by remember { mutableStateOf(false) }
    var deleteTarget by remember { mutableStateOf<String?>(null) }
    // Third-party login to bind: "qq" or "wechat"
    val bindTargetState = remember { mutableStateOf<String?>(null) }
    var bindTarget by bindTargetState
    Scaffold(
        topBar = { AccountCenterTitle(onBack = onBack)() },
        content = { AccountCenterContent(
            uiState = uiState,
            colorScheme = colorScheme,
            onShowRename = { showRename = true },
            onShowBindEmail = { showBindEmail = true },
            onShowAccounts = { showAccounts = true },
            onShowLogout = { showLogout = true },
            bindTarget = bindTargetState,
            padding = it
        ) }
    )
    if (showRename) {
        // If no profile is loaded yet, the sheet opens with an empty name and a count of 0, so
        // RenameSheet's canSave stays false.
        val name = uiState.profile?.name ?: ""
        val remaining = uiState.profile?.nameChangesRemaining ?: 0
        // The sheet is closed right after renameUser is called, without waiting for the result.
        RenameSheet(
            currentName = name,
            remainingCount = remaining,
            renaming = uiState.renaming,
            onDismiss = { showRename = false },
            onConfirm = { newName ->
                model.renameUser(newName, BindResultCallback(showRenameState, 0))
                showRename = false
            }
        )
    }
    if (showBindEmail) {
        // Unlike rename, the bind sheet stays open after onBind; only its state holder is handed
        // to BindResultCallback.
        BindEmailSheet(
            email = uiState.profile?.email ?: "",
            sendingCode = uiState.sendingCode,
            verifying = uiState.verifying,
            onDismiss = { showBindEmail = false },
            onSendCode = { to, onSent ->
                model.bindEmailSendCode(to) { ok, message -> if (ok) onSent() else TopToast.show(message ?: "发送失败", true) }
            },
            onBind = { to, code -> model.bindEmailVerify(to, code, BindResultCallback(showBindEmailState, 1)) }
        )
    }
    // The confirmation is hidden before logout starts, so it does not stay on screen while the
    // call runs.
    if (showLogout) {
        ConfirmSheet(
            title = "\u9000\u51fa\u767b\u5f55",
            content = "\u786e\u5b9a\u8981\u9000\u51fa\u5f53\u524d\u8d26\u53f7\u5417\uff1f",
            confirmText = "\u9000\u51fa",
            onDismiss = { showLogout = false },
            onConfirm = {
                showLogout = false
                model.logout(onLogout)
            }
        )
    }
    if (showAccounts) {
        // The current account name comes from AuthHolder rather than from uiState.
        AccountSwitcherSheet(
            accounts = uiState.accounts,
            currentAccountName = AuthHolder.name,
            isBusy = uiState.switching,
            onSelectAccount = { name ->
                showAccounts = false
                model.switchAccount(name) { ok, message ->
                    message?.let { TopToast.show(it, !ok) }
                    // The message, if any, is shown as an error toast only when ok is false. The
                    // optional switch callback runs only on success.
                    if (ok) onAccountSwitched?.invoke()
                }
            },
            onDeleteAccount = { name -> deleteTarget = name },
            onAddAccount = {
                showAccounts = false
                // Logging out keeps the saved accounts; another one signs in on the login screen.
                model.logout(onLogout)
            },
            onDismiss = { showAccounts = false }
        )
    }
    // Setting deleteTarget does not close the switcher, so this confirmation sits on top of it.
    // Both confirm and dismiss reset the target to null.
    deleteTarget?.let { name ->
        ConfirmSheet(
            title = "\u5220\u9664\u8d26\u53f7",
            content = "\u786e\u5b9a\u5220\u9664\u300c$name\u300d\u7684\u4fdd\u5b58\u4fe1\u606f\u5417\uff1f",
            confirmText = "\u5220\u9664",
            onDismiss = { deleteTarget = null },
            onConfirm = {
                model.removeSavedAccount(name)
                deleteTarget = null
            }
        )
    }
    // Any value other than "qq" or "wechat", including null, shows no bind sheet.
    when (bindTarget) {
        "qq" -> {
            // The target is cleared before login starts. Login runs only when the context is an
            // Activity; otherwise confirming just closes the sheet.
            ConfirmSheet(
                title = "\u7ed1\u5b9a QQ \u8d26\u53f7",
                content = "\u7ed1\u5b9a\u540e\u53ef\u4f7f\u7528 QQ \u4e00\u952e\u767b\u5f55\u672c\u8d26\u53f7\u3002\n\u8bf7\u7ed1\u5b9a\u4e0e\u60a8\u6ce8\u518c\u90ae\u7bb1\u4e00\u81f4\u7684 QQ\u3002",
                confirmText = "\u53bb\u7ed1\u5b9a",
                onDismiss = { bindTarget = null },
                onConfirm = {
                    bindTarget = null
                    (context as? Activity)?.let { QQShareManager.login(it, CredentialCallback(model, 0)) }
                }
            )
        }
        "wechat" -> {
            // This branch does not clear the target itself. The state holder and model are handed
            // to AccountActionHandler instead.
            ConfirmSheet(
                title = "\u7ed1\u5b9a\u5fae\u4fe1\u8d26\u53f7",
                content = "\u7ed1\u5b9a\u540e\u53ef\u4f7f\u7528\u5fae\u4fe1\u4e00\u952e\u767b\u5f55\u672c\u8d26\u53f7\u3002",
                confirmText = "\u53bb\u7ed1\u5b9a",
                onDismiss = { bindTarget = null },
                onConfirm = { AccountActionHandler(bindTargetState, model).invoke() }
            )
        }
    }
}

/**
 * Maps the content's SavedAccount callbacks to plain account names for the caller.
 */
@Composable
fun AccountSwitcherSheet(accounts: List<SavedAccount>, currentAccountName: String?, isBusy: Boolean, onSelectAccount: (String) -> Unit, onDeleteAccount: (String) -> Unit, onAddAccount: () -> Unit, onDismiss: () -> Unit) {
    AppBottomSheet(onDismiss = onDismiss) {
        // The content call returns a lambda, which is invoked here with the sheet's scope as
        // receiver.
        AccountSwitcherSheetContent(accounts, onAddAccount, currentAccountName, isBusy, { onSelectAccount(it.name) }, { onDeleteAccount(it.name) })(this)
    }
}

@Composable
fun BindEmailSheet(email: String, sendingCode: Boolean, verifying: Boolean, onDismiss: () -> Unit, onSendCode: (String, () -> Unit) -> Unit, onBind: (String, String) -> Unit) {
    // Both inputs start empty each time the sheet enters composition. The email parameter only
    // feeds the content and does not prefill the input.
    var emailInput by remember { mutableStateOf("") }
    var codeInput by remember { mutableStateOf("") }
    var emailSent by remember { mutableStateOf(false) }
    val isQq = emailInput.contains("@qq.com")
    val canBind = isQq && !codeInput.isBlank()
    AppBottomSheet(onDismiss = onDismiss) {
        BindEmailSheetContent(
            email = email,
            isQq = isQq,
            emailInput = emailInput,
            onEmailInputChange = { emailInput = it },
            sendingCode = sendingCode,
            onSendCode = { onSendCode(emailInput) { emailSent = true } },
            codeInput = codeInput,
            onCodeInputChange = { codeInput = it },
            emailSent = emailSent,
            onDismiss = onDismiss,
            canBind = canBind,
            verifying = verifying,
            onBind = { onBind(emailInput, codeInput) }
        )
    }
}

@Composable
fun RenameSheet(currentName: String, remainingCount: Int, renaming: Boolean, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // The remembered name is seeded once from currentName. Because remember has no key, a later
    // change to currentName does not reset what the user typed.
    var name by remember { mutableStateOf(currentName) }
    var confirming by remember { mutableStateOf(false) }
    // With currentName "Tom", typing "Tom" gives false. Typing "Ann" with remainingCount 0 also
    // gives false, and "Ann" with 2 gives true.
    val canSave = name.isNotBlank() && name != currentName && remainingCount > 0
    AppBottomSheet(onDismiss = onDismiss) {
        RenameSheetContent(remainingCount, name, { name = it }, onDismiss, canSave, renaming, { confirming = true })
    }
    if (confirming) {
        // The count shown in the confirmation never drops below 1, so 0 or a negative value shows
        // 1, while 3 shows 3.
        val safeCount = if (remainingCount < 1) 1 else remainingCount
        ConfirmSheet(
            title = "\u4fee\u6539\u7528\u6237\u540d",
            content = "\u6539\u540d\u540e\u6240\u6709\u6587\u6863\u548c\u56fe\u7247\u7684\u5206\u4eab\u5916\u94fe\u5c06\u7acb\u5373\u5931\u6548\uff0c\u4e14\u7ec8\u751f\u4ec5 $safeCount \u6b21\u673a\u4f1a\u3002\u786e\u5b9a\u8981\u7ee7\u7eed\u4fee\u6539\u5417\uff1f",
            confirmText = "\u7ee7\u7eed\u4fee\u6539",
            onDismiss = { confirming = false },
            onConfirm = {
                confirming = false
                onConfirm(name)
            }
        )
    }
}

@Composable
fun AvatarBadge(color: ColorScheme, iconRes: Int) {
    // The box is clipped to a 40dp circle before the background is drawn, so the rectangle fill
    // shows as a circle.
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(color.primaryContainer, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The 26dp icon has a null contentDescription, so accessibility services treat it as
        // decoration.
        Image(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.size(26.dp))
    }
}
