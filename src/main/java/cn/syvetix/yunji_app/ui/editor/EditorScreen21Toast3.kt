/*
 * Shows a top toast saying the text has been formatted.
 */
package cn.syvetix.yunji_app.ui.editor

import cn.syvetix.yunji_app.ui.common.TopToast

internal class EditorScreen21Toast3 {
    suspend fun invokeSuspend() {
        TopToast.show("已格式化", false)
    }
}
