/*
 * Copies each page-load progress value reported by the WebView into progressState, so any Compose
 * UI that reads it recomposes.
 */
package cn.syvetix.yunji_app.ui.about

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState

internal class HelpWebChromeClient(
    private val progressState: MutableState<Int>
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        progressState.value = newProgress
    }
}
