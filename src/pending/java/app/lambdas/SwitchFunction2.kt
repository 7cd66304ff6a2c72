/*
 * Backs many unrelated two-argument callbacks with one class: invoke casts both arguments to the
 * types the branch chosen by switchOn expects and returns that branch's result. Branches show a
 * message with TopToast, forward an editor and a position to SelectionMovement, build spans, join
 * or merge coroutine context elements, or turn a SellerLiveView into a saved list.
 */
package app.lambdas

import android.content.Context

import androidx.compose.runtime.saveable.SaverScope

import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.editor.SellerLiveView

import io.github.rosemoe.sora.lang.completion.snippet.PlaceholderItem
import io.github.rosemoe.sora.lang.styling.span.internal.SpanImpl
import io.github.rosemoe.sora.text.CharPosition
import io.github.rosemoe.sora.widget.CodeEditor
import io.github.rosemoe.sora.widget.SelectionMovement
import io.github.rosemoe.sora.widget.snippet.SnippetController

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Shared body of several two-argument lambdas, chosen by switchOn
class SwitchFunction2(val switchOn: Int): Function2<Any?, Any?, Any?> {
    /**
     * This constructor drops the context and always selects branch 25, which shows p2 as a toast.
     */
    constructor(context: Context): this(25)

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (switchOn) {
            // Returns the second argument unchanged; ScreenshotStripContent relies on this to key
            // items by url.
            0 -> p2 as String
            1 -> {
                val it = p2 as String
                val toast: TopToast = TopToast
                toast.show(it, false)
            }
            2 -> SpanImpl(p1 as Int, p2 as Long)
            3 -> SnippetController.d(p1 as PlaceholderItem, p2 as PlaceholderItem)
            // Branches 4 to 17 each pass the editor and the position to a different
            // SelectionMovement member and return its result.
            4 -> SelectionMovement.n(p1 as CodeEditor, p2 as CharPosition)
            5 -> SelectionMovement.c(p1 as CodeEditor, p2 as CharPosition)
            6 -> SelectionMovement.a(p1 as CodeEditor, p2 as CharPosition)
            7 -> SelectionMovement.f(p1 as CodeEditor, p2 as CharPosition)
            8 -> SelectionMovement.m(p1 as CodeEditor, p2 as CharPosition)
            9 -> SelectionMovement.l(p1 as CodeEditor, p2 as CharPosition)
            10 -> SelectionMovement.h(p1 as CodeEditor, p2 as CharPosition)
            11 -> SelectionMovement.e(p1 as CodeEditor, p2 as CharPosition)
            12 -> SelectionMovement.i(p1 as CodeEditor, p2 as CharPosition)
            13 -> SelectionMovement.j(p1 as CodeEditor, p2 as CharPosition)
            14 -> SelectionMovement.d(p1 as CodeEditor, p2 as CharPosition)
            15 -> SelectionMovement.k(p1 as CodeEditor, p2 as CharPosition)
            16 -> SelectionMovement.b(p1 as CodeEditor, p2 as CharPosition)
            17 -> SelectionMovement.g(p1 as CodeEditor, p2 as CharPosition)
            18 -> {
                val saver = p1 as SaverScope
                val it = p2 as SellerLiveView?
                if (it == null) emptyList<String>()
                else listOf(it.goodsId, it.sellerDocName, it.displayTitle)
            }
            19 -> {
                val it = p2 as String
                val toast: TopToast = TopToast
                toast.show(it, false)
            }
            20 -> {
                val it = p2 as String
                val toast: TopToast = TopToast
                toast.show(it, false)
            }
            21 -> {
                val acc = p1 as String
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                // Folds elements into text: with acc empty and element A it gives "A", and then
                // with element B it gives "A, B".
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
            // Merges one element into an accumulated context so that any ContinuationInterceptor
            // stays outermost. For example, if removed holds Job and Dispatcher and the element is
            // Name, the interceptor is the Dispatcher, left is Job, and the result is ((Job,
            // Name), Dispatcher). An element whose key is already present replaces the old entry,
            // because minusKey drops it first.
            22 -> {
                val plus = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                var result: CoroutineContext = element
                val removed = plus.minusKey(element.key)
                // When the element was the only entry, the result is the element alone.
                if (removed !== EmptyCoroutineContext) {
                    val interceptor = removed[ContinuationInterceptor] as ContinuationInterceptor?
                    if (interceptor == null) {
                        result = CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        result = if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                result
            }
            23 -> {
                val ok = p1 as Boolean
                val message = p2 as String?
                val toast: TopToast = TopToast
                // When ok is true a fixed success text is shown; otherwise the message is shown,
                // or a fixed failure text when the message is null. Branch 24 works the same way
                // with its own texts.
                val text = if (ok) "微信绑定成功"
                else message
            val shown = text ?: "微信绑定失败"
                toast.show(if (ok) "微信绑定成功" else { shown }, false)
            }
            24 -> {
                val ok = p1 as Boolean
                val message = p2 as String?
                val toast: TopToast = TopToast
                val text = if (ok) "QQ 绑定成功"
                else message
            val shown = text ?: "QQ 绑定失败"
                toast.show(if (ok) "QQ 绑定成功" else { shown }, false)
            }
            25 -> {
                val it = p2 as String
                val toast: TopToast = TopToast
                toast.show(it, false)
            }
            26 -> {
                val name = p2 as String
                name
            }
            else -> {
                // Branches 1, 19, 20 and 25 and this default all show p2 as a toast in the same
                // way.
                val it = p2 as String
                val toast: TopToast = TopToast
                toast.show(it, false)
            }
        }
    }
}
