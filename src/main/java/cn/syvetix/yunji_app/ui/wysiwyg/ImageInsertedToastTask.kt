/*
 * Shows a top toast confirming that an image was inserted.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import cn.syvetix.yunji_app.ui.common.TopToast

internal class ImageInsertedToastTask {
    suspend operator fun invoke() { TopToast.show("图片已插入", false) }
}
