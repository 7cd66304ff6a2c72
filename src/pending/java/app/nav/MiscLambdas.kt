/*
 * Bundles many unrelated one-argument functions into one class, and kind picks the branch. Each
 * branch casts its argument to the type it expects and throws ClassCastException on any other.
 * Branches that act only for effect return Unit. The rest return a derived value such as a title,
 * a negated number or an encoded string. Some kinds share the same body, for example 13 and 14, 20
 * and 25, and 22 and 26.
 */
package app.nav

import android.content.Context
import android.text.method.LinkMovementMethod
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.animation.AnimatedContentKt
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.PopUpToBuilder
import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.data.model.KeyItem
import cn.syvetix.yunji_app.ui.common.ImagePreviewArgs
import cn.syvetix.yunji_app.ui.docs.DocsViewModel
import cn.syvetix.yunji_app.ui.docs.filterChip
import java.net.URLEncoder
import kotlin.text.MatchResult
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorsKt
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.json.JsonObject

internal class MiscLambdas(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> { 
                val b = p1 as PopUpToBuilder
        b.a = true
                return Unit
            }
            1 -> return SerialDescriptorsKt.a(p1 as ClassSerialDescriptorBuilder)
            2 -> return SerialDescriptorsKt.b(p1 as ClassSerialDescriptorBuilder)
            3 -> return JsonElementSerializer.a(p1 as ClassSerialDescriptorBuilder)
            4 -> return JsonObject.a(p1 as Map.Entry<*, *>)
            5 -> 
            {
                val seg = p1 as String
                // An empty segment is returned as is. Otherwise URLEncoder's form encoding turns
                // each space into '+', and that '+' is replaced by %20, so 'a b' becomes 'a%20b'.
                // A literal '+' in the input was already encoded as %2B and is left untouched.
                return if (seg.isEmpty()) seg else URLEncoder.encode(seg, "UTF-8").replace("+", "%20")
            }
            // True only for a null argument.
            6 -> return p1 == null
        7 ->     
            {
                val idx = p1 as Int
                // The pending delete callback receives the index and is then cleared, so a repeat
                // call does nothing until a new callback is set.
                ImagePreviewArgs.onDelete?.invoke(idx)
                ImagePreviewArgs.onDelete = null
                return Unit
            }
            8 -> {
                val ctx = p1 as Context
                // LinkMovementMethod makes links in the view's text respond to taps.
                return TextView(ctx).apply { movementMethod = LinkMovementMethod.getInstance() }
            }
            // 5 gives -5, while Int.MIN_VALUE negates to itself because of overflow.
            9 -> return -(p1 as Int)
          10 -> 
                {
                val cur = p1 as Int
                return -cur
            }
           11 -> return (p1 as Map.Entry<*, *>).key
           12 -> {
                // The argument is only type-checked; nothing else happens before Unit is returned.
                p1 as Boolean
                return Unit
            }
    
            13 -> {
                val item = p1 as DocMeta
        return item.title
    }

            14 -> {
                val doc = p1 as DocMeta
        return doc.title
    }
            15 -> {
                val items = p1 as LazyListScope
        items.item { filterChip() }
        return Unit
    }

            16 -> return DocsViewModel.configureJson(p1 as JsonBuilder)

            17 -> { 
        val body = p1 as String
        // 'abc' becomes '· abc'.
        return "· $body"
    }
            18 -> {
                p1 as String
        return Unit
    }
            19 -> {
                val it = p1 as String
        return it.trim()
    }
        20 -> 
                {
                val wv = p1 as WebView
                // Any exception thrown by destroy is caught and discarded, so a failing destroy
                // still returns Unit.
                runCatching { wv.destroy() }
                return Unit
            }
    21 -> {
                val m = p1 as MatchResult
        // Returns the first capture group; a pattern with no group throws here.
        return m.groupValues[1]
    }
        22 -> {
                val img = p1 as ImageItem
        return img.image
    }
            23 -> {
                p1 as String
        return Unit
    }

            24 -> {
                p1 as AnimatedContentTransitionScope<*>
                return AnimatedContentKt.c(EnterExitTransitionKt.e(null, 3), EnterExitTransitionKt.g(null, 3))
            }
            25 -> 
                {
                val view = p1 as WebView
                runCatching { view.destroy() }
                return Unit
            }
    26 ->     {
                val img = p1 as ImageItem
        return img.image
    }

            27 -> 
                {
                p1 as String
                return Unit
            }
    
            else -> {
                // Every kind from 28 up, and any negative kind, ends here.
                val k = p1 as KeyItem
        return k.title
    }
        }
    }
}
