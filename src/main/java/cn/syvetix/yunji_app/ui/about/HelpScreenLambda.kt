/*
 * Shows the help page in a WebView filling the padded area, with a thin progress bar while the
 * page loads and an opaque retry panel once loading fails. Three MutableStates tie the parts
 * together. The web clients receive loadFailed and progress, the created WebView is published in
 * webView for reloadHelp, and webView is cleared again when the view is released.
 */
package cn.syvetix.yunji_app.ui.about

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import cn.syvetix.yunji_app.ui.common.AppButton
import android.webkit.WebSettings
import app.lambdas.StateSetter

internal class HelpScreenLambda(
    private val context: Context,
    private val loadFailed: MutableState<Boolean>,
    private val progress: MutableState<Int>,
    private val webView: MutableState<WebView?>,
) {
    /**
     * Callable as a composable taking the surrounding padding, so an instance can stand in for a
     * content lambda.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
            Box(
                modifier = Modifier.fillMaxSize().padding(padding),
            ) {
                // The factory lambda is remembered per context. The WebView is built from the
                // factory's ctx, while the web client gets the constructor's context.
                AndroidView(
                    factory = remember(context) {
                        { ctx: Context ->
                            WebView(ctx).apply {
                                // JavaScript and DOM storage are set before the first loadUrl so
                                // the page has them from its first load. Compatibility mode lets
                                // the WebView choose how to handle HTTP content inside an HTTPS
                                // page.
                                settings.javaScriptEnabled = true
                                settings.domStorageEnabled = true
                                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                                webViewClient = HelpWebViewClient(context, loadFailed)
                                // Inside apply, a bare progress would resolve to the WebView's own
                                // progress property, so the label selects the class's state.
                                webChromeClient = HelpWebChromeClient(this@HelpScreenLambda.progress)
                                loadUrl(normalizeUrl(HELP_URL))
                            }.also { webView.value = it }
                        }
                    },
                    modifier = Modifier.fillMaxSize(),
                    onRelease = remember { { _: WebView -> webView.value = null } },
                )
                // The bar shows only mid-load. At 0 or 100 it is hidden, and 40 maps to 0.4f.
                if (progress.value in 1..99 && !loadFailed.value) {
                    LinearProgressIndicator(
                        progress = progress.value / 100f,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
                // Declared after the WebView in the Box, this opaque panel draws on top of any
                // half-loaded page.
                if (loadFailed.value) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.surface),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.CloudOff,
                                contentDescription = null,
                                modifier = Modifier.size(48.dp),
                                tint = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                            Spacer(Modifier.height(12.dp))
                            Text(
                                "加载失败，请检查网络后重试",
                                style = MaterialTheme.typography.bodyMedium,
                            )
                            Spacer(Modifier.height(16.dp))
                            // The click lambda is remembered once and keeps the state objects of
                            // the first composition.
                            AppButton(
                                onClick = remember { { reloadHelp(webView, loadFailed) } },
                            ) {
                                Text("重试")
                            }
                        }
                    }
                }
            }
        }
    }
