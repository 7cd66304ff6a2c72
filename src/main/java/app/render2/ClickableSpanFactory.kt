/*
 * Wraps another Markwon SpanFactory so that each span set it produces also carries an
 * ImageClickSpan built from the node's link destination and onClick. The delegate's result is
 * flattened into one list and returned as an array, with the click span always last.
 */
package app.render2

import cn.syvetix.yunji_app.ui.common.ImageClickSpan

import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps

class ClickableSpanFactory(
    val delegate: SpanFactory,
    val onClick: (String) -> Unit,
) : SpanFactory {
    override fun getSpans(
        configuration: MarkwonConfiguration,
        props: RenderProps,
    ): Any? {
        val existing = delegate.getSpans(configuration, props)
        // A missing destination becomes an empty string, so the click span is still created.
        val href = props.get(CoreProps.LINK_DESTINATION) ?: ""
        val clickSpan = ImageClickSpan(href, onClick)
        val spanList =
            mutableListOf<Any>().apply {
                // An array adds its non-null items, null adds nothing, and any single object is
                // added as is.
                when (existing) {
                    is Array<*> -> existing.forEach { if (it != null) add(it) }
                    null -> {}
                    else -> add(existing)
                }
                add(clickSpan)
            }
        return spanList.toTypedArray()
    }
}
