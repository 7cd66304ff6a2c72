/*
 * Wraps a captured target as a one-argument function whose result type is Any, with the kind
 * choosing the operation. Several kinds act on UI state: toggling a goods listing, removing a tag
 * or copying text to the clipboard. Others build collection and map strings, forward to helpers on
 * serialization classes, or apply a State-driven scale to a graphics layer scope.
 */
package app.lambdas

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.mall.MyGoodsViewModel
import coil.disk.DiskLruCache
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector

class ItemHandler(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any = when (kind) {
        // An item whose status is exactly "on" is delisted, and every other status is relisted.
        0 -> {
            val item = arg as MallGoodsItem
            val vm = target as MyGoodsViewModel
            if (item.status == "on") vm.delist(item.id) else vm.relist(item.id)
        }
        1 -> {
            val tag = arg as String
            (target as SnapshotStateList<String>).remove(tag)
            // Returns Unit explicitly because the invoke function must return Any.
            Unit
        }
        2 -> {
            val image = arg as String
            (target as ClipboardManager).setText(AnnotatedString(image))
        }
        3 -> {
            (target as DiskLruCache).k = true
        }
        // An element that is the collection itself is printed as a placeholder, so a
        // self-containing collection does not recurse while being turned into a string.
        4 -> if (arg === target) "(this Collection)" else arg.toString()
        // Builds "key=value" for one entry, with the same self-reference guard on both sides: key
        // "a" whose value is the map gives "a=(this Map)".
        5 -> {
            val entry = arg as Map.Entry<*, *>
            val self = target as AbstractMap<*, *>
            val k = entry.key
            val v = entry.value
            "${if (k === self) "(this Map)" else k}=${if (v === self) "(this Map)" else v}"
        }
        // Kinds 6 to 10 only forward target and arg to the named static helpers and return their
        // result.
        6 -> SerialDescriptorImpl.b(target as SerialDescriptorImpl, arg as Int)
        7 -> ObjectSerializer.a(target as ObjectSerializer<*>, arg as ClassSerialDescriptorBuilder)
        8 -> PluginGeneratedSerialDescriptor.a(target as PluginGeneratedSerialDescriptor, arg as Int)
        9 -> TripleSerializer.a(target as TripleSerializer<*, *, *>, arg as ClassSerialDescriptorBuilder)
        10 -> SerializersModuleCollector.DefaultImpls.a(target as KSerializer<*>, arg as List<Any?>)
        else -> {
            // Reads the State's current number as a Float and multiplies it into the value passed
            // back to the scope.
            val scope = arg as GraphicsLayerScope
            val scale = (target as State<Number>).value.toFloat()
            (scope as ReusableGraphicsLayerScope).r(scale * Size.b((scope as ReusableGraphicsLayerScope).r))
        }
    }
}
