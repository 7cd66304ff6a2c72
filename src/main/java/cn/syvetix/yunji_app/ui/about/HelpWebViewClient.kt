/*
 * Decides how the help WebView handles links and errors. A load failure of the help page sets
 * errorState, links ending in .apk are queued with DownloadManager, links on the help domain or
 * its subdomains load inside the WebView, and all other links go to another app through
 * ACTION_VIEW. The owner reads errorState to show its error view.
 */
package cn.syvetix.yunji_app.ui.about

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.ui.common.TopToast

/** The help page, at this machine when the replacement server is set. */
internal val HELP_URL: String get() = ApiClient.url("https://vendorsite.example/docs/使用帮助.html")

internal class HelpWebViewClient(
    private val context: Context,
    private val errorState: MutableState<Boolean>
) : WebViewClient() {
    // Only a failure whose URL equals the normalized help URL sets the flag. Errors from other
    // pages or resources are ignored, and the flag is never set back to false here.
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (failingUrl?.let { it == normalizeUrl(HELP_URL) } == true) {
            errorState.value = true
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null URL returns false, so the WebView handles it itself.
        val u = url ?: return false
        val uri = Uri.parse(u)
        // The check looks at the raw string, so a link such as "x.apk?v=2" does not count as a
        // download and falls through to the host rules.
        val isApk = u.endsWith(".apk", ignoreCase = true)
        if (isApk) {
            // With no last path segment the file is named "app.apk". It is saved under that name
            // in the public Downloads folder, and a notification stays after it finishes.
            val fileName = uri.lastPathSegment ?: "app.apk"
            val req = DownloadManager.Request(uri).apply {
                setTitle(fileName)
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                setAllowedOverRoaming(true)
            }
            val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            dm.enqueue(req)
            TopToast.show("已开始下载安装包", false)
            return true
        }
        val host = uri.host
        // A host matches if it equals the domain exactly or ends with a dot plus the domain. So a
        // subdomain matches, but a host that only ends with the same letters without the dot does
        // not.
        return if (host != null && (host.equals("vendorsite.example", true) || host.endsWith(".vendorsite.example", true))) {
            // Loading the normalized URL and returning true cancels the WebView's own load of the
            // raw URL.
            view?.loadUrl(normalizeUrl(u))
            true
        } else {
            // If no app can handle the intent, a toast is shown instead. The method returns true
            // in both cases, so the WebView never opens outside links itself.
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: Exception) {
                TopToast.show("未找到可打开该链接的应用", false)
            }
            true
        }
    }
}
