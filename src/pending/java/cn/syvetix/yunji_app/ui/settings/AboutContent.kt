/*
 * Draws one row of the about group for each call, picked by index: 0 is the extension center, 1 is
 * usage help and 2 is about. Each row is a SettingTile wired to its own click callback, which is
 * supplied when the object is built. Any other index draws nothing.
 */
package cn.syvetix.yunji_app.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Extension
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composer
import cn.syvetix.yunji_app.ui.common.SettingTile
import kotlin.jvm.functions.Function5

// 关于分组的各设置项
internal class AboutContent(
    private val onExtensionClick: () -> Unit,
    private val onHelpClick: () -> Unit,
    private val onAboutClick: () -> Unit
) : Function5<Int, Int, Int, Composer?, Int, Unit> {
    /**
     * The second and third integers go unchanged to every tile, and composerParam and _changed are
     * never read.
     */
    override fun invoke(index: Int, _ignored0: Int, _ignored1: Int, composerParam: Composer?, _changed: Int) {
        when (index) {
            0 -> {
                SettingTile(Icons.Outlined.Extension, "扩展中心", "管理主页功能模块", _ignored0, _ignored1, 0L, 0L, null, null, onExtensionClick)
            }
            1 -> {
                SettingTile(Icons.Outlined.Info, "使用帮助", null, _ignored0, _ignored1, 0L, 0L, null, null, onHelpClick)
            }
            2 -> {
                SettingTile(Icons.Outlined.Info, "关于", null, _ignored0, _ignored1, 0L, 0L, null, null, onAboutClick)
            }
            else -> {}
        }
    }
}
