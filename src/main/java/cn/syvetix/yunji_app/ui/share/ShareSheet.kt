/*
 * Shows a bottom sheet for sharing a note by link. It builds one base URL from the name held in
 * AuthHolder and the note title, then offers a copy row for each file extension, a QR code sheet,
 * and QQ and WeChat share rows. Every row reuses the base URL with a suffix, and the QR code and
 * the QQ and WeChat cards all use the .html variant. One local Boolean state drives the QR sheet:
 * the header button sets it and the QR sheet's dismiss clears it. When the WeChat launch returns
 * false, the link is put on the clipboard with a toast, the same clipboard-plus-toast pattern that
 * copyLink applies.
 */
package cn.syvetix.yunji_app.ui.share

import cn.syvetix.yunji_app.data.remote.ApiClient
import app.gallery.ShareQqAction
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.DataObject
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.R
import cn.syvetix.yunji_app.WeChatShareManager
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.ui.common.TopToast
import java.net.URLEncoder

/**
 * title is both the last path segment of the URL and the text shown in the header and passed to
 * each share target. onDismiss runs only when this sheet is dismissed, not when the QR sheet
 * closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareSheet(title: String, onDismiss: () -> Unit) {
    val clipboard = LocalClipboardManager.current

    // This line re-runs on every recomposition, so the URL follows whatever AuthHolder.name holds
    // at that moment.
    val author = AuthHolder.name
    // Both segments are form-encoded as UTF-8 before joining, so a title such as "My Note" becomes
    // "My+Note" and a slash in a name cannot add a path level. The joined string is then passed
    // through ApiClient.url.
    val shareUrl = ApiClient.url("https://share.example/" +
        URLEncoder.encode(author, "UTF-8") + "/" +
        URLEncoder.encode(title, "UTF-8"))

    // The rows read label, ext, caption and icon from each entry. ext becomes both the URL suffix
    // and the "(.ext)" part of the row title. The LUA entry has no icon, and its row draws a text
    // fallback instead.
    val formats = listOf(
        ShareFormat("HTML", "html", "网页渲染",  Icons.Filled.Public),
        ShareFormat("TXT",  "txt",  "纯文本",    Icons.Filled.Description),
        ShareFormat("CSS",  "css",  "样式表",    Icons.Filled.Palette),
        ShareFormat("JS",   "js",   "JavaScript",Icons.Filled.Code),
        ShareFormat("JSON", "json", "数据",      Icons.Filled.DataObject),
        ShareFormat("LUA",  "lua",  "Lua 脚本",  null),
    )

    // remember keeps this across recompositions. While it is true, QrShareSheet is composed after
    // the bottom sheet, and QrShareSheet's dismiss sets it back to false.
    var qrVisible by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The as? cast yields null when the composition's context is not an Activity, and the QQ
    // action receives that value as it is.
    val activity = context as? Activity
    // All card and QR shares point at this .html variant, which is the same URL the HTML copy row
    // produces.
    val shareUrlHtml = "$shareUrl.html"
    // Used as the card description for QQ and WeChat: the title followed by a fixed suffix.
    val shareTitleText = "$title · 示例笔记文档分享"

    // skipPartiallyExpanded makes the sheet open straight to full height instead of stopping at a
    // half-expanded state. The scrim is drawn at 32% opacity.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
        scrimColor = MaterialTheme.colorScheme.scrim.copy(alpha = 0.32f),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 12.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1f lets the title take the width left beside the QR button. maxLines = 1
                // clips a long title to one line, so it cannot push the rows down.
                Text(
                    text = "分享链接 · $title",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge,
                )
                // This only flips state. The QR sheet itself is composed at the end of ShareSheet.
                IconButton(onClick = { qrVisible = true }) {
                    Icon(
                        imageVector = Icons.Filled.QrCode2,
                        contentDescription = "二维码",
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }

            // Every action row shares this vertical padding, so the format, QQ and WeChat rows
            // line up evenly.
            val vertical = 13.dp
            formats.forEach { f ->
                val url = "$shareUrl.${f.ext}"
                // The whole row is the click target. ShareCopyAction is built from this row's URL,
                // format and clipboard, then passed directly as the onClick handler. clickable
                // comes before padding, so the padded area also takes taps.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = ShareCopyAction(url, f, clipboard))
                        .padding(horizontal = 20.dp, vertical = vertical),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // An entry without an icon gets a bold letter in the same 24 dp box and
                    // primary colour, so the text columns stay aligned across rows.
                    if (f.icon != null) {
                        Icon(
                            imageVector = f.icon,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = MaterialTheme.colorScheme.primary,
                        )
                    } else {
                        // The 3 dp top padding moves the letter down inside its 24 dp box so it
                        // sits closer to where an icon would be drawn.
                        Text(
                            text = "L",
                            modifier = Modifier
                                .size(24.dp)
                                .padding(top = 3.dp),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    Spacer(Modifier.width(14.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = "${f.label} (.${f.ext})",
                            color = MaterialTheme.colorScheme.onSurface,
                            fontSize = 15.sp,
                        )
                        Spacer(Modifier.height(2.dp))
                        Text(
                            text = f.caption,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 13.sp,
                        )
                    }
                    Icon(
                        imageVector = Icons.Filled.ContentCopy,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.outline,
                    )
                }
            }

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 4.dp),
                thickness = 0.5.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
            )

            // 分享给 QQ 好友
            val tencentQQ = remember(
                activity,
                clipboard,
                shareUrlHtml,
                context,
                title,
                shareTitleText,
            ) {
                // The object is rebuilt only when one of the remember keys changes. It receives
                // the Activity (possibly null), the .html link, the context, title, description
                // and clipboard.
                ShareQqAction(
                    activity,
                    shareUrlHtml,
                    context,
                    title,
                    shareTitleText,
                    clipboard,
                )
            }
            // The click handler is a lambda that calls tencentQQ(), so each tap invokes the
            // remembered object as a function.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { tencentQQ() })
                    .padding(horizontal = 20.dp, vertical = vertical),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.qq_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(6.dp)),
                )
                Spacer(Modifier.width(14.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = "分享给 QQ 好友", color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp)
                    Spacer(Modifier.height(2.dp))
                    Text(text = "以卡片形式发送给 QQ 好友", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
                }
                Icon(Icons.Rounded.Share, null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.outline)
            }
            // 分享给微信好友
            val wxFriend = remember(context, title, shareTitleText, shareUrlHtml, clipboard) {
                {
                    // This is the same call as the timeline row except for isTimeline = false.
                    // Remembering the lambda keeps one onClick instance across recompositions
                    // while the keys stay unchanged.
                    shareToWeChat(
                        context,
                        title,
                        shareTitleText,
                        shareUrlHtml,
                        clipboard,
                        isTimeline = false,
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = wxFriend).padding(horizontal = 20.dp, vertical = vertical),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.wechat_logo),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clip(RoundedCornerShape(6.dp)),
                )
                Spacer(Modifier.width(14.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = "分享到微信好友", color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp)
                    Spacer(Modifier.height(2.dp))
                    Text(text = "以卡片形式发送给微信好友", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
                }
                Icon(Icons.Rounded.Share, null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.outline)
            }

            // 分享到朋友圈
            val wxTimeline = remember(context, title, shareTitleText, shareUrlHtml, clipboard) {
                {
                    // isTimeline = true sends the same card, with the same link and description,
                    // to the timeline target instead of a single chat.
                    shareToWeChat(
                        context,
                        title,
                        shareTitleText,
                        shareUrlHtml,
                        clipboard,
                        isTimeline = true,
                    )
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = wxTimeline).padding(horizontal = 20.dp, vertical = vertical),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.wechat_logo),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clip(RoundedCornerShape(6.dp)),
                )
                Spacer(Modifier.width(14.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = "分享到微信朋友圈", color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp)
                    Spacer(Modifier.height(2.dp))
                    Text(text = "发布到微信朋友圈", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
                }
                Icon(Icons.Rounded.Share, null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.outline)
            }
        }
    }

    // This is composed outside the ModalBottomSheet, so both sheets can be present at once.
    // Dismissing the QR sheet only clears qrVisible and leaves the share sheet open.
    if (qrVisible) {
        QrShareSheet(
            url = shareUrlHtml,
            title = title,
            onDismiss = { qrVisible = false },
        )
    }
}

/**
 * Puts the link on the clipboard as AnnotatedString text, then shows a non-error toast. label is
 * inserted into the toast message, so it should name the kind of link that was copied.
 */
internal fun copyLink(
    clipboard: ClipboardManager,
    link: String,
    label: String,
) {
    clipboard.setText(AnnotatedString(link))
    TopToast.show("已复制${label}链接", isError = false)
}

/**
 * Returns nothing, so the case where the WeChat launch fails is handled here rather than by
 * callers.
 */
private fun shareToWeChat(
    context: Context,
    title: String,
    description: String,
    link: String,
    clipboard: ClipboardManager,
    isTimeline: Boolean,
) {
    // launched holds the Boolean that shareWebpage returns, and description becomes the card text.
    val launched =
        WeChatShareManager.shareWebpage(
            context,
            title,
            description,
            link,
            isTimeline,
        )
    // Fall back to copying the link when WeChat could not be launched
    if (!launched) {
        // The fallback toast is also shown with isError = false, so it appears as a normal notice
        // rather than an error.
        clipboard.setText(AnnotatedString(link))
        TopToast.show("未安装微信，已复制链接", isError = false)
    }
}
