/*
 * Shows a non-success top toast saying the JSON is malformed and cannot be formatted.
 */
package cn.syvetix.yunji_app.ui.editor

import cn.syvetix.yunji_app.ui.common.TopToast

internal class EditorScreen21Toast1 {
    suspend fun invokeSuspend() {
        TopToast.show("JSON 格式有误，无法格式化", false)
    }
}
