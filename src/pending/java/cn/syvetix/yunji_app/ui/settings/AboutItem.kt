/*
 * Draws the about section as a title followed by a three-row group. The group's rows come from an
 * AboutContent built from the same three click callbacks.
 */
package cn.syvetix.yunji_app.ui.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import cn.syvetix.yunji_app.ui.common.SettingGroup
import cn.syvetix.yunji_app.ui.common.SettingTitle
import kotlin.jvm.functions.Function3

/** 关于分组（含 3 项） */
internal class AboutItem(
    private val onExtensionClick: () -> Unit,
    private val onHelpClick: () -> Unit,
    private val onAboutClick: () -> Unit
) : Function3<LazyItemScope, Composer?, Int, Unit> {
    override fun invoke(_receiver: LazyItemScope, composer5: Composer?, _changed: Int) {
        SettingTitle("关于软件")
        // The count 3 matches the indices 0 to 2 that AboutContent draws tiles for.
        SettingGroup(3, AboutContent(onExtensionClick, onHelpClick, onAboutClick))
    }
}
