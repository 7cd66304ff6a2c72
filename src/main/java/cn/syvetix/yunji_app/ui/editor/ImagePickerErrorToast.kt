package cn.syvetix.yunji_app.ui.editor

import cn.syvetix.yunji_app.ui.common.TopToast

internal suspend fun imagePickerErrorToast() {
    // Fixed message; the underlying error is not passed in.
    TopToast.show("读取图片失败", false)
}
