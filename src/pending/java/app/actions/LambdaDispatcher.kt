/*
 * Dispatches each invoke call to one of eighteen numbered branches, or to a fallback, chosen by
 * the kind fixed at construction. Each branch casts the captured target and arg, plus the incoming
 * value, to the types it needs, so a value of the wrong type throws ClassCastException. The
 * branches update Compose state, call view-model methods, emit lazy-list items, register lifecycle
 * observers, or fill in image-preview arguments before firing a callback. Branches 5 and 9 return
 * a DisposableEffectResult, branch 11 returns an IntOffset, and every other branch returns Unit.
 */
package app.actions

import android.content.Context
import android.net.Uri
import android.os.Handler

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.LifecycleOwner

import app.handler.PostedRunnable
import app.lambdas.ItemMapper
import app.lifecycle.LifecycleObserverDispatcher
import accountactions.BindResultCallback

import cn.syvetix.yunji_app.data.model.LimitItem
import cn.syvetix.yunji_app.ui.account.AccountViewModel
import cn.syvetix.yunji_app.ui.coins.CoinsViewModel
import cn.syvetix.yunji_app.ui.common.ImagePreviewArgs
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.docs.DocsItemContent
import cn.syvetix.yunji_app.ui.docs.DocsViewModel
import cn.syvetix.yunji_app.ui.groups.GroupsViewModel
import cn.syvetix.yunji_app.ui.images.ImagesViewModel
import cn.syvetix.yunji_app.ui.login.LoginViewModel
import cn.syvetix.yunji_app.ui.mall.MallViewModel
import cn.syvetix.yunji_app.ui.settings.CrashLogFileRow
import cn.syvetix.yunji_app.ui.share.ShareUploadItemContent
import cn.syvetix.yunji_app.ui.share.ShareUploadUiState
import cn.syvetix.yunji_app.ui.vip.VipPlan
import cn.syvetix.yunji_app.ui.vip.VipViewModel

import java.io.File

import kotlin.math.roundToInt

// Runs one of several UI callbacks, picked by kind, on the captured target and arg.
internal class LambdaDispatcher(
    private val kind: Int,
    private val target: Any?,
    private val arg: Any?,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // Passes the captured LimitItem, together with the incoming Boolean, to the
            // two-argument callback held in target.
            0 -> {
                val flag = value as Boolean
                @Suppress("UNCHECKED_CAST")
                (target as (LimitItem, Boolean) -> Unit).invoke(arg as LimitItem, flag)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as LoginViewModel).login(arg as () -> Unit)
            }
            // The Boolean state in arg is cleared before exchange is called, so it is already
            // false even if exchange throws.
            2 -> {
                val s = value as String
                @Suppress("UNCHECKED_CAST")
                (arg as MutableState<Boolean>).value = false
                (target as MallViewModel).exchange(s)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val items = target as List<Any>
                val context = arg as Context
                (value as LazyListScope).items(items, key = ItemMapper(4)) { item ->
                    CrashLogFileRow(item, context)
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val items = (target as State<ShareUploadUiState>).value.items
                val context = arg as Context
                (value as LazyListScope).items(items) { item ->
                    ShareUploadItemContent(item, context)
                }
            }
            // Adds an observer built from the VipViewModel to target's lifecycle, and the returned
            // dispose result removes that same instance, so the registration lasts exactly as long
            // as the effect.
            5 -> {
                val observer = LifecycleObserverDispatcher(arg as VipViewModel, 0)
                val owner = target as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                return (value as DisposableEffectScope).onDispose {
                    owner.lifecycle.removeObserver(observer)
                }
            }
            6 -> {
                val plan = value as VipPlan
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Boolean>).value = false
                @Suppress("UNCHECKED_CAST")
                (arg as MutableState<VipPlan?>).value = plan
            }
            // The map and the arg state travel inside a PostedRunnable, so the work runs later on
            // the Handler's thread rather than inside this call.
            7 -> {
                val map = value as Map<*, *>
                (target as Handler).post(PostedRunnable(0, map, arg as MutableState<*>))
            }
            8 -> {
                val name = value as String
                @Suppress("UNCHECKED_CAST")
                val callback = BindResultCallback(arg as MutableState<String?>, 0)
                (target as AccountViewModel).renameUser(name, callback)
            }
            // Uses the same register-and-dispose pattern as kind 5, with a CoinsViewModel and code
            // 4.
            9 -> {
                val observer = LifecycleObserverDispatcher(arg as CoinsViewModel, 4)
                val owner = target as LifecycleOwner
                owner.lifecycle.addObserver(observer)
                return (value as DisposableEffectScope).onDispose {
                    owner.lifecycle.removeObserver(observer)
                }
            }
            10 -> {
                // Copies the measured size into two float states; for example, IntSize(320, 180)
                // stores 320f in target and 180f in arg.
                val size = value as IntSize
                (target as MutableFloatState).floatValue = size.width.toFloat()
                (arg as MutableFloatState).floatValue = size.height.toFloat()
            }
            11 -> {
                val p = ((arg as Animatable<*, *>).d() as Number).toFloat()
                // Only the horizontal offset varies here, and y is always 0.
                return IntOffset((target as Density).x(p).roundToInt(), 0)
            }
            12 -> {
                val targetGroupId = value as String
                @Suppress("UNCHECKED_CAST")
                val docIds = (arg as MutableState<List<String>?>).value!!
                (target as DocsViewModel).moveDocs(targetGroupId, docIds)
                @Suppress("UNCHECKED_CAST")
                (arg as MutableState<List<String>?>).value = null
            }
            13 -> {
                // The index must lie inside arg's list, or the lookup throws
                // IndexOutOfBoundsException.
                val index = value as Int
                val items = arg as List<*>
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Unit).invoke(items[index])
            }
            14 -> {
                val id = value as String
                @Suppress("UNCHECKED_CAST")
                (arg as MutableState<Boolean>).value = false
                @Suppress("UNCHECKED_CAST")
                (target as (String, Boolean) -> Unit).invoke(id, false)
            }
            15 -> {
                @Suppress("UNCHECKED_CAST")
                val items = target as List<Any>
                @Suppress("UNCHECKED_CAST")
                val selection = arg as MutableState<Any?>
                (value as LazyListScope).items(items) { item ->
                    DocsItemContent(item, selection)
                }
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = arg as () -> Unit
                val url = value as String
                // Image URLs written in Markdown image syntax
                val regex = "!\\[[^\\]]*\\]\\(\\s*([^)\\s]+)".toRegex()
                // Collects the first capture group of each match in text order; for example,
                // "![a](x.png) ![b]( y.png )" yields [x.png, y.png], because the \s* skips the
                // leading space.
                val images = regex.findAll(target as String).mapNotNull { match -> match.groupValues.getOrNull(1)?.trim()?.takeIf { it.isNotEmpty() } }.toList()
                // indexOf returns the first occurrence, so a duplicated url opens at its earliest
                // position; for y.png above, found is 1.
                val found = images.indexOf(url)
                // A url that is not among the Markdown images is shown alone at index 0.
                ImagePreviewArgs.images = if (found < 0) listOf(url) else images
                ImagePreviewArgs.currentIndex = if (found < 0) 0 else found
                // The remaining preview fields are reset so that settings from an earlier preview
                // do not carry over, and the callback fires only after every field has been set.
                ImagePreviewArgs.title = ""
                ImagePreviewArgs.showActions = false
                ImagePreviewArgs.showDelete = false
                ImagePreviewArgs.onDelete = null
                callback.invoke()
            }
            17 -> {
                val name = (value as String).trim()
                // A blank or whitespace-only name adds nothing and leaves the flag in arg true.
                if (name.isNotEmpty()) {
                    (target as GroupsViewModel).add(name)
                    @Suppress("UNCHECKED_CAST")
                    (arg as MutableState<Boolean>).value = false
                }
            }
            else -> {
                // Fallback for every other kind, where a null uri does nothing.
                val context = target as Context
                val uri = value as Uri?
                if (uri != null) {
                    // Copies the picked image into the cache directory before uploading it
                    val file = try {
                        // A null stream from openInputStream, or any exception while opening or
                        // copying, leaves file null.
                        context.contentResolver.openInputStream(uri)?.use { input ->
                            val temp = File(context.cacheDir, "upload_${System.currentTimeMillis()}.jpg")
                            temp.outputStream().use { output -> input.copyTo(output) }
                            temp
                        }
                    } catch (e: Exception) {
                        null
                    }
                    if (file == null) {
                        // When the read fails, a toast is shown and no upload happens.
                        TopToast.show("读取图片失败", false)
                    } else {
                        (arg as ImagesViewModel).upload(file)
                    }
                }
            }
        }
        // Every branch except 5, 9 and 11 ends here and returns Unit.
        return Unit
    }
}
