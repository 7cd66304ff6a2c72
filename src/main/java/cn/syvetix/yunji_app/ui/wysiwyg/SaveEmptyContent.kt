/*
 * Shows a top toast telling the user that empty content was not saved.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import cn.syvetix.yunji_app.ui.common.TopToast

internal fun saveEmptyContent() {
    TopToast.show("内容为空，未保存", false)
}
