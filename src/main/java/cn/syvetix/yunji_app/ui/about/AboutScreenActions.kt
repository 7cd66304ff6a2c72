package cn.syvetix.yunji_app.ui.about

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat
import app.ui.editor.SaveImageTask
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.TopToast

/** The donate QR, as the donate sheet shows it; opened or copied as the donate link. */
private val donateLink: String get() = ApiClient.url("https://cdn.example/donate/qr.webp")

/** Saves the donate QR to the gallery (SaveImageTask kind 6); before Android 10 the storage permission is asked first. */
internal fun saveDonateQr(launcher: (Unit) -> Unit, context: Context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) launcher(Unit) else saveDonateQrNow(context)
}

private fun saveDonateQrNow(context: Context) {
    Thread(SaveImageTask(6, context, { ok: Boolean, message: String -> TopToast.show(message, !ok) })).start()
}

/** Saves at once when storage may be written, otherwise asks for it; [granted] records the answer. */
internal fun requestSavePermission(
    context: Context,
    launcher: ManagedActivityResultLauncher<String, Boolean>,
    granted: MutableState<Boolean?>,
) {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
        granted.value = true
        saveDonateQrNow(context)
    } else {
        launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}

/** Opens the donate link in the browser and closes the QR sheet. */
internal fun openDonateContact(context: Context, showQr: MutableState<Boolean>) {
    showQr.value = false
    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(donateLink))) }
        .onFailure { TopToast.show("未找到可打开该链接的应用", false) }
}

/** Copies the donate link and closes the QR sheet. */
internal fun copyDonateAccount(clipboard: ClipboardManager, showQr: MutableState<Boolean>) {
    showQr.value = false
    clipboard.setText(AnnotatedString(donateLink))
    TopToast.show("链接已复制", false)
}

/** The help centre's bar: Back goes back in the page first; refresh loads the help page again. */
@Composable
internal fun HelpScreenTopBar(onBack: () -> Unit, webView: MutableState<WebView?>, loadFailed: MutableState<Boolean>) {
    AppTopBar(
        title = "帮助中心",
        onBack = { helpBack(webView, onBack) },
        actions = { IconButton(onClick = { reloadHelp(webView, loadFailed) }) { Icon(Icons.Filled.Refresh, "刷新") } },
    )
}

/** Back in the help page: the page goes back while it can, then the screen is left. */
internal fun helpBack(webView: MutableState<WebView?>, onBack: () -> Unit) {
    webView.value?.takeIf { it.canGoBack() }?.goBack() ?: onBack()
}

/** Hides the failure, then loads the help page again. */
internal fun reloadHelp(webView: MutableState<WebView?>, loadFailed: MutableState<Boolean>) {
    loadFailed.value = false
    webView.value?.loadUrl(normalizeUrl(HELP_URL))
}
