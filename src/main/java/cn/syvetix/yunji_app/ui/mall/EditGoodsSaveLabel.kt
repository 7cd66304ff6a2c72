/*
 * Picks the save button's text from the saving flag, swapping to a progress label while a save
 * runs.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** 保存按钮文字：保存中显示 "保存中…" */
@Composable
internal fun RowScope.EditGoodsSaveLabel(isSaving: Boolean) {
    Text(if (isSaving) "保存中…" else "保存")
}
