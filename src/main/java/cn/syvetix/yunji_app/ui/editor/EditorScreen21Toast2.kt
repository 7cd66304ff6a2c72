/*
 * Shows a top toast saying the text is already in canonical format.
 */
package cn.syvetix.yunji_app.ui.editor

import cn.syvetix.yunji_app.ui.common.TopToast

internal class EditorScreen21Toast2 {
    suspend fun invokeSuspend() {
        TopToast.show("已是规范格式", false)
    }
}
