/*
 * Shows a top toast saying the text was formatted or was already canonical, as changed says.
 */
package cn.syvetix.yunji_app.ui.editor

import cn.syvetix.yunji_app.ui.common.TopToast

internal class EditorScreen21Toast4(private val changed: Boolean) {
    suspend fun invokeSuspend() {
        TopToast.show(if (changed) "已格式化" else "已是规范格式", false)
    }
}
