/*
 * Turns a Compose MutableState into a one-argument callback, so UI events can push values into
 * state. The kind fixed at construction picks how the incoming value is cast and shaped before it
 * is stored. It may be stored as is, cut to a maximum length, or stripped to digits. For WebViews
 * the view is destroyed and the state cleared. One kind instead reads a pending action out of the
 * state and runs it with a permission result.
 */
package app.lambdas

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.common.TopToast

class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Each branch casts value to the type its kind expects, so a value of another type, or
        // null where a String is expected, throws instead of being stored.
        when (kind) {
            0 -> state.value = value as String
            1 -> state.value = value as MallGoodsItem
            2 -> state.value = value as String
            // Keeps at most the first 50 characters: a 60-character input stores only characters 0
            // to 49, while shorter input is stored whole.
            3 -> { val s = value as String; state.value = if (s.length > 50) s.substring(0, 50) else s }
            4 -> { val s = value as String; state.value = if (s.length > 500) s.substring(0, 500) else s }
            // Digits only, then capped at three: "a12345" filters to "12345" and is stored as
            // "123".
            5 -> state.value = (value as String).filter { it.isDigit() }.let { if (it.length > 3) it.substring(0, 3) else it }
            6 -> { val s = value as String; state.value = if (s.length > 50) s.substring(0, 50) else s }
            7 -> { val s = value as String; state.value = if (s.length > 500) s.substring(0, 500) else s }
            8 -> state.value = (value as String).filter { it.isDigit() }
            9 -> state.value = value as String
            // The incoming value is ignored, and false is stored whatever is passed.
            10 -> state.value = false
            11 -> { state.value = value as Int }
            12 -> state.value = value as String
            13 -> {
                val webView = value as WebView
                webView.destroy(); state.value = null
            }
            14 -> state.value = value as String
            15 -> {
                val granted = value as Boolean
                // Here the state holds a pending action, not a value. It is cleared before
                // running, so a later result finds null and invokes nothing.
                val cb = state.value as (() -> Unit)?
                state.value = null
                if (granted) cb?.invoke()
                else TopToast.show("未授予存储权限，无法保存到相册", false)
            }
            16 -> { (value as WebView).destroy(); state.value = null }
            17 -> state.value = value as String
            18 -> state.value = value as String
            19 -> state.value = value as String
            20 -> state.value = value as String
            21 -> state.value = (value as String).filter { it.isDigit() }
            22 -> state.value = value as String
            23 -> state.value = (value as String).filter { it.isDigit() }
            24 -> state.value = value as String
            25 -> state.value = value as String
            26 -> state.value = value as String
            27 -> state.value = value as String
            28 -> state.value = value as String
            else -> state.value = value as String
        }
    }
}
