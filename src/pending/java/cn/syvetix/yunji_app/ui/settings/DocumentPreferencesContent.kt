/*
 * Draws one row of the document preferences group for each call, picked by index: grid view, sort
 * order, default editor and then text wrapping. Each row builds its subtitle from a State value,
 * so the text follows that state. The two boolean rows also get a trailing switch and a
 * SettingsToggleCallback bound to the view model. The sort and editor rows instead pass a
 * MutableState to FlagSetterLambda as their click action. Indices outside 0 to 3 draw nothing.
 */
package cn.syvetix.yunji_app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.WrapText
import androidx.compose.material.icons.filled.GridView
import androidx.compose.material.icons.filled.Sort
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.crash.SettingsToggleCallback
import app.lambdas.FlagSetterLambda
import cn.syvetix.yunji_app.ui.common.SettingTile
import kotlin.jvm.functions.Function5

// 文档偏好分组的各设置项
internal class DocumentPreferencesContent(
    private val viewModel: SettingsViewModel,
    private val gridModeState: State<Boolean>,
    private val wrapTextState: State<Boolean>,
    private val sortKeyState: State<String>,
    private val sortKeyMutableState: MutableState<String>,
    private val editorModeState: State<String>,
    private val defaultEditorState: MutableState<String>
) : Function5<Int, Int, Int, Composer?, Int, Unit> {
    override fun invoke(index: Int, _ignored0: Int, _ignored1: Int, composerParam: Composer?, _changed: Int) {
        when (index) {
            0 -> {
                // A true value gives the grid label and a false value gives the list label.
                var _m = if (gridModeState.value) "当前：网格模式" else "当前：列表模式"
                SettingTile(
                    Icons.Filled.GridView, "网格视图", _m, _ignored0, _ignored1,
                    0L, 0L, null,
                    { GridModeSwitch(viewModel, gridModeState) },
                    SettingsToggleCallback(viewModel, gridModeState, 0)
                )
            }
            // This row has no trailing control. sortKeyState supplies the key that is shown, while
            // sortKeyMutableState is what the click action receives.
            1 -> {
                val _sk = sortKeyState.value
                // A key missing from the map falls back to the time label, so a key such as "size"
                // displays 按时间排序, the same as "time".
                val _skMap = mapOf("time" to "按时间排序", "name" to "按名称排序", "views" to "按总访问排序", "today" to "按今日访问排序")
                SettingTile(
                    Icons.Filled.Sort, "排序方式", _skMap[_sk] ?: "按时间排序",
                    _ignored0, _ignored1, 0L, 0L, null, null,
                    FlagSetterLambda(sortKeyMutableState, 28)
                )
            }
            2 -> {
                // Only the exact value "wysiwyg" shows the WYSIWYG label, and any other value, for
                // example "markdown", shows the source editor label.
                val _em = editorModeState.value
                SettingTile(
                    Icons.Outlined.Edit, "默认编辑器", if (_em == "wysiwyg") "所见即所得" else "源码编辑器", _ignored0, _ignored1, 0L, 0L, null, null,
                    FlagSetterLambda(defaultEditorState, 29)
                )
            }
            3 -> {
                // The true text notes that wrapping stays in sync with the editor toolbar, and
                // false describes single-line horizontal scrolling.
                var _wr = if (wrapTextState.value) "长行折行显示，与编辑器工具栏同步" else "长行单行横向滚动"
                SettingTile(
                    Icons.AutoMirrored.Filled.WrapText, "编辑器自动换行", _wr, _ignored0, _ignored1, 0L, 0L, null,
                    { WrapTextSwitch(viewModel, wrapTextState) },
                    SettingsToggleCallback(viewModel, wrapTextState, 1)
                )
            }
            else -> {}
        }
    }
}
