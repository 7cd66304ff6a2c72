/*
 * Builds the body of the invite share sheet: a titled column with three ShareRow entries whose
 * click handlers are created once with remember and rebuilt only when their keys change. The two
 * upper rows pass the link and clipboard to InviteCopyAction and differ only in the trailing
 * integer. The QQ row decides at click time whether to use QQShareManager or copy the link. The
 * caller supplies an activity that may be null, and every handler captures the link.
 */
package cn.syvetix.yunji_app.ui.invite

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import invite.callbacks.InviteCopyAction
import cn.syvetix.yunji_app.QQShareManager
import cn.syvetix.yunji_app.R
import cn.syvetix.yunji_app.ui.common.TopToast
import androidx.compose.ui.text.AnnotatedString

/** Content of the invite share bottom sheet (three share options). */
@Composable
internal fun ColumnScope.InviteShareSheetContent(
    activity: Activity?,
    context: Context,
    clipboard: ClipboardManager,
    inviteLink: String,
) {
    // Padding is set only on the sides and bottom, so the title sits at the top edge of this
    // column.
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 24.dp),
    ) {
        Text("\u5206\u4eab\u9080\u8bf7\u94fe\u63a5", style = MaterialTheme.typography.titleLarge)
        Spacer(modifier = Modifier.height(8.dp))
        // Wrapping each onClick in remember lets recomposition reuse the same handler object. A
        // new handler is made only when the context, link or clipboard changes, so a handler never
        // keeps an outdated link.
        ShareRow(
            label = "\u5206\u4eab\u5230\u5fae\u4fe1\u597d\u53cb",
            detail = "\u4ee5\u5361\u7247\u5f62\u5f0f\u53d1\u9001\u7ed9\u5fae\u4fe1\u597d\u53cb",
            icon = R.drawable.wechat_logo,
            onClick = remember(context, inviteLink, clipboard) {
                // The trailing 0 here and the 1 in the next row are the only difference between
                // the two WeChat handlers.
                InviteCopyAction(context, inviteLink, clipboard, 0)
            },
        )
        ShareRow(
            label = "\u5206\u4eab\u5230\u5fae\u4fe1\u670b\u53cb\u5708",
            detail = "\u53d1\u5e03\u5230\u5fae\u4fe1\u670b\u53cb\u5708",
            icon = R.drawable.wechat_logo,
            onClick = remember(context, inviteLink, clipboard) {
                InviteCopyAction(context, inviteLink, clipboard, 1)
            },
        )
        ShareRow(
            label = "\u5206\u4eab\u7ed9 QQ \u597d\u53cb",
            detail = "\u4ee5\u5361\u7247\u5f62\u5f0f\u53d1\u9001\u7ed9 QQ \u597d\u53cb",
            icon = R.drawable.qq_logo,
            onClick = remember(activity, context, clipboard, inviteLink) {
                // Activity is part of the key because this callback captures it; leaving it out
                // would keep a callback bound to an earlier activity after recreation. Without an
                // activity or QQ the link is copied instead (ShareActionRunner's kind 5, left out).
                {
                    // The activity is checked first, so isQqInstalled is not called when there is
                    // no activity. Both conditions must hold for the QQ path to run.
                    if (activity != null && QQShareManager.isQqInstalled(context)) {
                        QQShareManager.shareWebpage(activity, "示例笔记", "云端文档托管，一键生成外链分享", inviteLink, 48)
                    } else {
                        // In the fallback path the link goes to the clipboard and a top toast is
                        // shown, so the tap always gives the user some feedback.
                        clipboard.setText(AnnotatedString(inviteLink))
                        TopToast.show("未安装 QQ，已复制链接", false)
                    }
                }
            },
        )
    }
}
