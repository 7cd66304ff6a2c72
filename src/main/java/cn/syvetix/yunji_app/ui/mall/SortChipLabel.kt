/*
 * Shows a sort chip's label at 13sp, with the wording set by the caller.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** 排序 chip 标签。 */
class SortChipLabel(
    private val label: String,
) {
    @Composable
    operator fun invoke() {
        Text(label, fontSize = 13.sp)
    }
}
