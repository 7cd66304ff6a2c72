/*
 * Styles a TextView with the given colors, 15sp text and a 1.45 line-spacing multiplier, then
 * renders markdownText into it with Markwon.
 */
package app.render2

import android.widget.TextView

import io.noties.markwon.Markwon

class MarkdownTextViewUpdater(
    val textColor: Int,
    val linkTextColor: Int,
    val markwon: Markwon,
    val markdownText: String
) : Function1<TextView, Unit> {
    override fun invoke(textView: TextView) {
        textView.setTextColor(textColor)
        textView.setLinkTextColor(linkTextColor)
        textView.setTextSize(15f)
        textView.setLineSpacing(0f, 1.45f)
        // Blank or whitespace-only text is replaced by a fixed placeholder, so the view is never
        // left empty.
        markwon.setMarkdown(
            textView,
            markdownText.ifBlank { "（内容为空）" }
        )
    }
}
