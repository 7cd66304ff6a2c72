/*
 * Routes one-argument screen callbacks through a single class. Kind picks the branch, and the
 * three untyped slots hold whatever that branch casts them to, so each slot's meaning changes with
 * kind. A slot of the wrong type fails only when the callback runs, with a ClassCastException.
 * Most branches act on view models or Compose state, while kinds 1, 3 and 9 receive a lazy list or
 * grid scope and add item content to it.
 */
package app.actions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.content.ContextCompat
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.model.DocMeta
import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.data.model.LimitItem
import cn.syvetix.yunji_app.ui.account.AccountViewModel
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.docs.DocsViewModel
import cn.syvetix.yunji_app.ui.editor.EditorOps
import cn.syvetix.yunji_app.ui.editor.EditorViewModel
import cn.syvetix.yunji_app.ui.groups.GroupsViewModel
import cn.syvetix.yunji_app.ui.limits.LimitsViewModel
import cn.syvetix.yunji_app.ui.settings.SettingsViewModel
import io.github.rosemoe.sora.widget.CodeEditor

/** Single-argument screen callbacks; [kind] selects which one runs. */
class UiEventHandler(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Puts the view model first and the current group name second, and selects kind 10, which
     * lands in the else branch that renames the group.
     */
    constructor(name: String, viewModel: GroupsViewModel, editing: MutableState<String?>) :
        this(viewModel, name, editing, 10)

    /**
     * Reorders the arguments into refresh, request and items, matching the slots that kind 1
     * reads.
     */
    constructor(items: List<*>, refresh: MutableState<*>, request: MutableState<*>) :
        this(refresh, request, items, 1)

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val lvm = primary as LimitsViewModel
                val gName = secondary as String
                val gItems = tertiary as List<LimitItem>
                lvm.toggleGroup(gName, gItems, arg as Boolean)
            }
            1 -> {
                val items = tertiary as List<Any>
                val request = secondary as MutableState<Any?>
                val refresh = primary as MutableState<Boolean>
                (arg as LazyListScope).items(items) { item ->
                    PublishCard(item = item, onRequest = { api -> request.value = api }, onRefresh = { refresh.value = !refresh.value })
                }
            }
            2 -> {
                val index = arg as Int
                // Index 0 is always applied. A higher index is applied only when the flag in
                // secondary is true; otherwise tertiary is set to true and the theme stays as it
                // is. For example, index 3 with the flag false leaves the theme unchanged.
                if (index > 0 && !(secondary as MutableState<Boolean>).value) {
                    (tertiary as MutableState<Boolean>).value = true
                } else {
                    (primary as SettingsViewModel).setThemeColorIndex(index)
                }
            }
            3 -> {
                val items = (primary as MutableState<List<Any>>).value
                val request = secondary as MutableState<Any?>
                val editing = tertiary as MutableState<Any?>
                (arg as LazyListScope).items(items, key = { item -> item.hashCode() }) { item ->
                    DuplicateCard(item = item, onRequest = { v -> request.value = v }, onEdit = { v -> editing.value = v })
                }
            }
            4 -> {
                val zoom = primary as MutableFloatState
                val offsetX = secondary as MutableFloatState
                val offsetY = tertiary as MutableFloatState
                // Acts as a zoom toggle. Above 1.2 it resets to 1 and recenters both offsets;
                // otherwise it jumps to 2.5 and keeps the offsets. For example, 2.5 goes to 1 and
                // 1 goes to 2.5.
                if (zoom.floatValue > 1.2f) {
                    zoom.floatValue = 1f
                    offsetX.floatValue = 0f
                    offsetY.floatValue = 0f
                } else {
                    zoom.floatValue = 2.5f
                }
            }
            5 -> {
                val action = arg as (() -> Unit)
                // Below API 29, if write permission is missing, the action is not run. It is
                // stored in tertiary and the permission launcher is started. From API 29 on, or
                // once permission is granted, it runs at once.
                if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(primary as Context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    (tertiary as MutableState<(() -> Unit)?>).value = action
                    (secondary as ManagedActivityResultLauncher<String, Boolean>).launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                } else {
                    action()
                }
            }
            6 -> {
                val name = arg as String
                val onDone = secondary as () -> Unit
                val showToast = tertiary as MutableState<String?>
                (primary as AccountViewModel).switchAccount(name) {
                    onDone()
                    showToast.value = null
                }
            }
            7 -> {
                val newTitle = (arg as String).trim()
                val docItem = primary as DocMeta
                // The title is trimmed first, and the rename happens only if it is non-empty and
                // differs from the current title. The close callback in tertiary runs in every
                // case.
                if (newTitle.isNotEmpty() && newTitle != docItem.title) {
                    (secondary as DocsViewModel).renameDoc(docItem.title, newTitle)
                }
                (tertiary as () -> Unit)()
            }
            8 -> {
                val item = arg as ImageItem
                // This takes the text after the last dot, or the whole path when there is no dot;
                // for example, "pics/a.png" gives "png". That text becomes the alt text of the
                // inserted Markdown image.
                val ext = item.image.substringAfterLast('.', item.image)
                val ed = (primary as MutableState<CodeEditor?>).value
                if (ed != null) {
                    EditorOps.replaceSelection(ed, "![$ext](${item.url(AuthHolder.getName())})")
                    (secondary as EditorViewModel).onUserChange(ed.text.toString())
                    TopToast.show("图片已插入", false)
                    (tertiary as MutableState<Boolean>).value = false
                } else {
                    TopToast.show("请切换到编辑模式后再插入", false)
                }
            }
            9 -> {
                val items = (primary as MutableState<List<ImageItem>>).value
                val scheme = secondary as ColorScheme
                val onPick = tertiary as (ImageItem) -> Unit
                (arg as LazyGridScope).items(items, key = { img -> img.image }) { img ->
                    AppCard(
                        onClick = { onPick(img) },
                        modifier = Modifier
                    ) {
                        Text(
                            text = img.image.substringAfterLast('/').substringAfterLast('\\'),
                            style = MaterialTheme.typography.labelSmall,
                            color = scheme.onSurface,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
            else -> {
                val trimmed = (arg as String).trim()
                val currentName = secondary as String
                // An empty or unchanged name does nothing, and the editing state is kept. Only a
                // real rename clears it, so trimming "  Team  " when the current name is "Team"
                // leaves editing open.
                if (trimmed.isNotEmpty() && trimmed != currentName) {
                    (primary as GroupsViewModel).rename(currentName, trimmed)
                    (tertiary as MutableState<String?>).value = null
                }
            }
        }
    }
}
