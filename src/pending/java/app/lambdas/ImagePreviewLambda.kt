/*
 * Backs two unrelated lambdas with one class: switchOn picks the branch, and the three untyped
 * fields are cast back to whatever the matching constructor stored. Case 0 takes a tapped
 * screenshot index, preloads that image when the index exists, writes the preview arguments into
 * the shared ImagePreviewArgs and then calls onDone. Case 1 builds a WebView, wires the net-error
 * and progress states into its clients, starts loading the help page and publishes the view into a
 * state holder.
 */
package app.lambdas

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.compose.runtime.MutableState

import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.about.`AboutScreensKt$HelpScreen$3$1$1$1$1$1`
import cn.syvetix.yunji_app.ui.about.`AboutScreensKt$HelpScreen$3$1$1$1$1$2`
import cn.syvetix.yunji_app.ui.about.normalizeUrl
import cn.syvetix.yunji_app.ui.common.ImagePreviewArgs
import cn.syvetix.yunji_app.ui.common.preloadImage

// Case 0 opens the image preview at the tapped screenshot of a goods item; case 1 builds the help page WebView
class ImagePreviewLambda private constructor(
    val switchOn: Int,
    val context: Context,
    val images: Any?,
    val goods: Any?,
    val onDone: Any?,
) : (Any?) -> Any? {
    /**
     * The fields are reused: netErrorHint goes into images, progress into goods and webView into
     * onDone, and case 1 casts each one back.
     */
    constructor(
        context: Context,
        netErrorHint: MutableState<Boolean>,
        progress: MutableState<Int>,
        webView: MutableState<WebView?>,
    ) : this(1, context, netErrorHint, progress, webView)

    constructor(
        images: ArrayList<String>,
        goods: MallGoodsItem,
        onDone: () -> Unit,
        context: Context,
    ) : this(0, context, images, goods, onDone)

    override operator fun invoke(p1: Any?): Any? {
        return when (switchOn) {
            0 -> {
                val index = p1 as Int
                val imgList = images as ArrayList<String>
                // getOrNull stops an out-of-range index from throwing; only the preload is
                // skipped, and the index is still stored in ImagePreviewArgs.
                val url = imgList.getOrNull(index)
                if (url != null) {
                    preloadImage(context, url)
                }
                ImagePreviewArgs.images = imgList
                ImagePreviewArgs.index = index
                ImagePreviewArgs.title = (goods as MallGoodsItem).title
                ImagePreviewArgs.animateTransition = false
                ImagePreviewArgs.transitionSettled = false
                ImagePreviewArgs.onDelete = null
                // onDone runs only after every ImagePreviewArgs field has been written, so
                // whatever it triggers reads the new values.
                val cb = onDone as () -> Unit
                cb.invoke()
            }
            else -> {
                val ctx = p1 as Context
                val wv = WebView(ctx)
                wv.apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    webViewClient = `AboutScreensKt$HelpScreen$3$1$1$1$1$1`(
                        context,
                        images as MutableState<Boolean>,
                    )
                    webChromeClient = `AboutScreensKt$HelpScreen$3$1$1$1$1$2`(goods as MutableState<Int>)
                    loadUrl(normalizeUrl("https://docs-service.example/manual/使用帮助.html"))
                }
                (onDone as MutableState<WebView?>).value = wv
                wv
            }
        }
    }
}
