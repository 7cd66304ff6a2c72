/*
 * A text span that, when tapped, passes its stored string to the given callback, but only if that
 * string is non-empty.
 */
package cn.syvetix.yunji_app.ui.common

import android.text.style.ClickableSpan
import android.view.View

class ImageClickSpan(
    val text: String,
    private val clickListener: (String) -> Unit
) : ClickableSpan() {

    override fun onClick(widget: View) {
        if (text.isNotEmpty()) {
            clickListener.invoke(text)
        }
    }
}
