/*
 * Holds many unrelated one-argument bodies, chosen by kind and run through invoke. Kinds 1 to 11
 * turn a regex MatchResult from a Markdown pattern into an HTML fragment, passing inline text
 * through renderInlineMarkdown and escaping code, alt text, sources and link labels with the
 * private helpers. Kind 12 formats a byte as two hex digits, kinds 13, 17 and 21 configure a
 * JsonBuilder, and kinds 22 to 28 and the default build 300 ms enter or exit transitions. The
 * caller must pass the argument type each kind casts to, or a ClassCastException is thrown.
 */
package app.ui.editor

import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.animation.core.EasingFunctionsKt
import androidx.compose.animation.core.EasingKt
import androidx.compose.animation.core.tween
import app.ui.transitions.SlideOffsetLambda
import cn.syvetix.yunji_app.data.store.AccountsStore
import cn.syvetix.yunji_app.ui.editor.SellerLiveView
import cn.syvetix.yunji_app.ui.wysiwyg.renderInlineMarkdown
import coil.compose.AsyncImagePainter
import io.github.rosemoe.sora.event.EditorFocusChangeEvent
import io.github.rosemoe.sora.event.EditorFormatEvent
import io.github.rosemoe.sora.event.SnippetEvent
import io.github.rosemoe.sora.widget.component.EditorAutoCompletion
import kotlinx.serialization.json.JsonBuilder
import kotlin.text.MatchResult

/** Several one-argument lambda bodies, selected by [kind]. */
class DocsListItemsLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(field: Any?): Any? {
        return when (kind) {
            0 -> "---"
            1 -> {
                val result = field as MatchResult
                "<pre><code>" + escapeMarkup(result.groupValues[1]) + "</code></pre>"
            }
            2 -> {
                val result = field as MatchResult
                // The length of group 1 sets the heading level, so a group 1 of three characters
                // gives <h3>…</h3>.
                val length = result.groupValues[1].length
                val inner = renderInlineMarkdown(result.groupValues[2])
                val closingLength = result.groupValues[1].length
                "<h$length>$inner</h$closingLength>"
            }
            3 -> {
                val result = field as MatchResult
                "<blockquote>" + renderInlineMarkdown(result.groupValues[1]) + "</blockquote>"
            }
            // Group 1 is compared with x ignoring case, so x and X both render a checked box and
            // any other value an unchecked one.
            4 -> {
                val result = field as MatchResult
                "<li><input type=\"checkbox\"" +
                    (if (result.groupValues[1].equals("x", ignoreCase = true)) " checked" else "") +
                    "> " + renderInlineMarkdown(result.groupValues[2]) + "</li>"
            }
            5 -> {
                // Only group 2, the item text, is used; group 1 is ignored.
                val result = field as MatchResult
                "<li>" + renderInlineMarkdown(result.groupValues[2]) + "</li>"
            }
            6 -> {
                val result = field as MatchResult
                "<code>" + escapeMarkup(result.groupValues[1]) + "</code>"
            }
            7 -> {
                val result = field as MatchResult
                // Group 1 is the alt text and group 2 the source, as in the ![alt](src) form; both
                // are escaped for use inside double quotes.
                val src = result.groupValues[2]
                val alt = result.groupValues[1]
                "<img src=\"" + escapeAttribute(src) + "\" alt=\"" + escapeAttribute(alt) + "\" />"
            }
            8 -> {
                val result = field as MatchResult
                // The href goes through linkTarget, which may replace it with #, while the label
                // is only markup-escaped.
                val href = result.groupValues[2]
                val label = result.groupValues[1]
                "<a href=\"" + linkTarget(href) + "\">" + escapeMarkup(label) + "</a>"
            }
            9 -> {
                val result = field as MatchResult
                "<b>" + result.groupValues[1] + "</b>"
            }
            10 -> {
                val result = field as MatchResult
                "<i>" + result.groupValues[1] + "</i>"
            }
            11 -> {
                val result = field as MatchResult
                // The text is trimmed, every tag-shaped run is removed, and each newline becomes a
                // space, giving one line of plain text: "a<br>\nb" becomes "a b".
                val text = result.groupValues[1].trim()
                // Strip tags and flatten line breaks
                Regex("<[^>]+>").replace(text, "").replace("\n", " ")
            }
            12 -> {
                val value = field as Byte
                // %02x pads to two lowercase hex digits, and a negative byte is formatted as its
                // unsigned value, so -1 gives "ff".
                String.format("%02x", value)
            }
            13 -> {
                val builder = field as JsonBuilder
                // ignoreUnknownKeys skips JSON fields that have no matching property, and
                // isLenient accepts non-strict input such as unquoted strings.
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }
            14 -> {
                val integer = field as Int
                integer
            }
            15 -> Unit
            // This kind only casts, so a null state passes through as null.
            16 -> field as AsyncImagePainter.State?
            17 -> AccountsStore.configureJson(field as JsonBuilder)
            18 -> EditorAutoCompletion.c(field as SnippetEvent)
            19 -> (field as EditorFormatEvent).isSuccess
            20 -> EditorAutoCompletion.b(field as EditorFocusChangeEvent)
            21 -> {
                val builder = field as JsonBuilder
                builder.ignoreUnknownKeys = true
                builder.isLenient = true
                Unit
            }
            22 -> {
                // Kinds 22 to 25 each combine two transitions built from 300 ms tweens, the second
                // taking a SlideOffsetLambda; they differ only in easing, member and
                // SlideOffsetLambda kind.
                val easing = EasingFunctionsKt.b
                EnterExitTransitionKt.e(tween(durationMillis = 300, easing = easing), 2)
                    .plus(EnterExitTransitionKt.o(tween(durationMillis = 300, easing = easing), SlideOffsetLambda(7)))
            }
            23 -> {
                val easing = EasingKt.c
                EnterExitTransitionKt.g(tween(durationMillis = 300, easing = easing), 2)
                    .plus(EnterExitTransitionKt.q(tween(durationMillis = 300, easing = easing), SlideOffsetLambda(6)))
            }
            24 -> {
                val easing = EasingFunctionsKt.b
                EnterExitTransitionKt.e(tween(durationMillis = 300, easing = easing), 2)
                    .plus(EnterExitTransitionKt.o(tween(durationMillis = 300, easing = easing), SlideOffsetLambda(5)))
            }
            25 -> {
                val easing = EasingKt.c
                EnterExitTransitionKt.g(tween(durationMillis = 300, easing = easing), 2)
                    .plus(EnterExitTransitionKt.q(tween(durationMillis = 300, easing = easing), SlideOffsetLambda(8)))
            }
            26 -> {
                val list = field as List<*>
                // An empty list gives null; otherwise its first three entries must be Strings, and
                // a list of one or two entries throws IndexOutOfBoundsException.
                if (list.isEmpty()) null
                else SellerLiveView(list[0] as String, list[1] as String, list[2] as String)
            }
            // The else branch repeats this body, so any kind above 28 builds the same transition.
            27 -> EnterExitTransitionKt.e(tween(durationMillis = 300, easing = EasingFunctionsKt.a), 2)
            28 -> EnterExitTransitionKt.g(tween(durationMillis = 300, easing = EasingKt.c), 2)
            else -> EnterExitTransitionKt.e(tween(durationMillis = 300, easing = EasingFunctionsKt.a), 2)
        }
    }

    /**
     * Only < and > are replaced; & and quotes pass through unchanged.
     */
    private fun escapeMarkup(value: String): String =
        value.replace("<", "&lt;").replace(">", "&gt;")

    /**
     * Adds " escaping for values placed inside a double-quoted attribute.
     */
    private fun escapeAttribute(value: String): String =
        escapeMarkup(value).replace("\"", "&quot;")

    private fun linkTarget(href: String): String {
        // Whitespace and control characters are removed and the text is lowercased before the
        // scheme test, so "Java Script:" still counts as javascript:.
        val normalized = href.filter { !it.isWhitespace() && !it.isISOControl() }.lowercase()
        // Only the part before the first /, ? or # is inspected; for "a/javascript:x" the head is
        // "a".
        val head = normalized.takeWhile { it != '/' && it != '?' && it != '#' }
        // A head containing & is also rejected, for example "a&b"; a rejected link becomes "#",
        // and an accepted one keeps its original spelling, escaped for the attribute.
        val scriptScheme = head.startsWith("javascript:") || head.startsWith("vbscript:") || head.contains('&')
        return if (scriptScheme) "#" else escapeAttribute(href)
    }
}
