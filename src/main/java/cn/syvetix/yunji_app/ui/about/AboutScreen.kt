/*
 * Renders the about page as a Compose scaffold holding a lazy list of a brand card, a group of
 * link tiles, a crash-log entry and a filing notice. Three bottom sheets sit outside the scaffold
 * and are shown by boolean state held in AboutScreen. Tiles only flip those flags or fire an
 * intent, and each sheet clears its own flag on dismiss or when an action runs. Crash logs load
 * once off the main thread when the screen enters composition and reload on every tile tap or
 * sheet change, so the tile subtitle follows that list. Outgoing intents go through openUrl and
 * shareToWeChat, which swallow launch failures or report them through TopToast.
 */
package cn.syvetix.yunji_app.ui.about

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Public
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.outlined.BugReport
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.crash.CrashLogFileFilter
import app.ui.editor.SaveImageTask
import cn.syvetix.yunji_app.R
import cn.syvetix.yunji_app.WeChatShareManager
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.SettingGroup
import cn.syvetix.yunji_app.ui.common.SettingTile
import cn.syvetix.yunji_app.ui.common.SettingTitle
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.settings.CrashLogSheet
import cn.syvetix.yunji_app.ui.settings.CrashLogs
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun AboutScreen(onBack: () -> Unit, onOpenDonate: () -> Unit) {
    val scheme = MaterialTheme.colorScheme
    // The context is captured by the click lambdas below to start activities and to read and clear
    // crash-log folders.
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // Each flag drives one sheet. remember keeps it across recompositions but not across activity
    // recreation, so a rotation closes any open sheet.
    var showShareSheet by remember { mutableStateOf(false) }
    var showWeChatQr by remember { mutableStateOf(false) }
    // Starts empty, so the crash tile reads "暂无崩溃记录" until the first load finishes, even when logs
    // exist.
    var crashLogs by remember { mutableStateOf<List<File>>(emptyList()) }
    var showCrashLogs by remember { mutableStateOf(false) }

    // With Unit as its key, the effect runs once per entry into composition. The file scan runs on
    // the IO dispatcher, and assigning the result recomposes the crash tile with the new count.
    LaunchedEffect(Unit) { crashLogs = withContext(Dispatchers.IO) { CrashLogs.loadCrashLogs(context) } }

    Scaffold(
        topBar = { AppTopBar(title = "关于", onBack = onBack) },
    ) { padding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 顶部品牌区
            item {
                // The brand card has no elevation. It is set apart only by a half-transparent
                // primaryContainer fill and a faint primary border.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.cardColors(containerColor = scheme.primaryContainer.copy(alpha = 0.5f)),
                    elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                    border = BorderStroke(0.5.dp, scheme.primary.copy(alpha = 0.15f)),
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // 应用图标只转换一次位图
                        val appIcon = remember {
                            // getApplicationIcon returns a Drawable, which may be adaptive and
                            // have no backing bitmap, so it is rasterised onto a new canvas.
                            val drawable = context.packageManager.getApplicationIcon(context.packageName)
                            // createBitmap throws on a zero or negative size, and drawables with
                            // no intrinsic size report -1. A width of -1 is therefore raised to 1,
                            // which gives a 1×1 bitmap instead of a crash.
                            val bitmap = Bitmap.createBitmap(
                                drawable.intrinsicWidth.coerceAtLeast(1),
                                drawable.intrinsicHeight.coerceAtLeast(1),
                                Bitmap.Config.ARGB_8888,
                            )
                            val canvas = Canvas(bitmap)
                            // A drawable paints only inside its bounds, which start out empty.
                            // Without this call nothing would reach the bitmap.
                            drawable.setBounds(0, 0, canvas.width, canvas.height)
                            drawable.draw(canvas)
                            bitmap.asImageBitmap()
                        }
                        // The 72dp size scales the bitmap whatever its pixel dimensions turned out
                        // to be.
                        Image(
                            bitmap = appIcon,
                            contentDescription = null,
                            modifier = Modifier.size(72.dp),
                        )
                        Spacer(Modifier.height(12.dp))
                        Text(
                            "示例笔记",
                            fontWeight = FontWeight.ExtraBold,
                            style = MaterialTheme.typography.titleLarge,
                        )
                        Spacer(Modifier.height(4.dp))
                        Text(
                            "轻松记录，随时分享",
                            color = scheme.onPrimaryContainer,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        Spacer(Modifier.height(8.dp))
                        Text(
                            "版本 4.3.1 (434)",
                            color = scheme.onPrimaryContainer.copy(alpha = 0.7f),
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            item {
                Column {
                    SettingTitle("更多")
                    // itemCount has to match the when branches 0 to 4. SettingGroup hands each
                    // tile its index plus groupIndex and groupSize for position-based styling, and
                    // an index with no branch draws nothing.
                    SettingGroup(itemCount = 5) { index, groupIndex, groupSize ->
                        when (index) {
                            // This tile opens the share sheet instead of a browser. The trailing
                            // share icon marks that difference.
                            0 -> SettingTile(
                                icon = Icons.Filled.Public,
                                title = "官网",
                                subtitle = "memo-site.example",
                                groupIndex,
                                groupSize,
                                trailingContent = {
                                    Icon(
                                        Icons.Filled.Share,
                                        contentDescription = null,
                                        modifier = Modifier.size(18.dp),
                                        tint = scheme.onSurfaceVariant,
                                    )
                                },
                                onClick = { showShareSheet = true },
                            )

                            // Opens the docs page through openUrl, so a device with no browser
                            // ignores the tap silently.
                            1 -> SettingTile(
                                icon = Icons.Filled.Public,
                                title = "网页版",
                                subtitle = "memo-site.example/docs.html",
                                groupIndex,
                                groupSize,
                                onClick = { openUrl(context, "https://memo-site.example/docs.html") },
                            )

                            // No onClick is passed, so this tile only displays the author line.
                            2 -> SettingTile(
                                icon = Icons.Filled.Person,
                                title = "作者",
                                subtitle = "示例作者 · QQ 10000001",
                                groupIndex,
                                groupSize,
                            )

                            // A custom-scheme URI that only an installed QQ client can handle.
                            // Without one, startActivity throws and openUrl drops the error, so
                            // nothing visible happens.
                            3 -> SettingTile(
                                icon = Icons.Filled.Star,
                                title = "官方 QQ 群",
                                subtitle = "10000002（点击加入）",
                                groupIndex,
                                groupSize,
                                onClick = {
                                    openUrl(
                                        context,
                                        "mqqapi://card/show_pslcard?src_type=internal&version=1&uin=10000002&card_type=group&source=qrcode",
                                    )
                                },
                            )

                            // Only sets the flag. The QR sheet and its save action are built
                            // further down when the flag is true.
                            4 -> SettingTile(
                                icon = Icons.Filled.ThumbUp,
                                title = "微信公众号",
                                subtitle = "示例笔记（点击查看二维码）",
                                groupIndex,
                                groupSize,
                                onClick = { showWeChatQr = true },
                            )
                        }
                    }
                }
            }
            item {
                Column {
                    SettingTitle("其他")
                    // A single-item group, so the index is ignored. The subtitle counts the
                    // current list; for example, three files give "共 3 条 · 点击查看并发送".
                    SettingGroup(itemCount = 1) { _, groupIndex, groupSize ->
                        SettingTile(
                            icon = Icons.Outlined.BugReport,
                            title = "崩溃日志",
                            subtitle = if (crashLogs.isEmpty()) "暂无崩溃记录" else "共 ${crashLogs.size} 条 · 点击查看并发送",
                            groupIndex,
                            groupSize,
                            onClick = {
                                crashLogs = CrashLogs.loadCrashLogs(context)
                                showCrashLogs = true
                            },
                        )
                    }
                }
            }
            // The filing number is plain text made clickable. It opens its lookup page through
            // openUrl.
            item {
                Text(
                    "ICP备00000000号",
                    modifier = Modifier
                        .clickable { openUrl(context, "https://beian.miit.gov.cn/") }
                        .padding(vertical = 4.dp),
                    color = scheme.onSurfaceVariant.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
    // Every row in this sheet sets showShareSheet to false, so any action also closes the sheet.
    if (showShareSheet) {
        AppBottomSheet(onDismiss = { showShareSheet = false }) {
            Text(text = "分享示例笔记", style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.height(8.dp))
            // Copies the site address as an AnnotatedString through the Compose clipboard manager,
            // then closes the sheet.
            SettingRow(
                title = "复制链接",
                subtitle = "复制官网地址到剪贴板",
                icon = {
                    Icon(
                        Icons.Filled.ContentCopy,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = scheme.primary,
                    )
                },
                onClick = {
                    clipboard.setText(AnnotatedString("https://memo-site.example"))
                    showShareSheet = false
                },
            )
            // The sheet is closed before the launch, so it is gone even when the launch fails.
            SettingRow(
                title = "分享到 QQ",
                subtitle = "以卡片形式发送给 QQ 好友",
                icon = {
                    Icon(
                        Icons.Filled.Share,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                },
                onClick = {
                    showShareSheet = false
                    runCatching {
                        // setPackage limits ACTION_SEND to the QQ package. If that app is absent,
                        // startActivity throws ActivityNotFoundException, and runCatching discards
                        // it without a toast, unlike the WeChat rows.
                        context.startActivity(
                            Intent(Intent.ACTION_SEND)
                                .setType("text/plain")
                                .putExtra(Intent.EXTRA_TEXT, "https://memo-site.example")
                                .setPackage("com.tencent.mobileqq")
                        )
                    }
                },
            )
            // Same call as the next row. timeline = false sends the card to a chat instead of the
            // moments feed.
            SettingRow(
                title = "分享到微信",
                subtitle = "以卡片形式发送给微信好友",
                icon = {
                    Icon(
                        Icons.Filled.Share,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                },
                onClick = {
                    showShareSheet = false
                    shareToWeChat(context, timeline = false)
                },
            )
            // timeline = true posts the card to the moments feed through the same shareToWeChat
            // path.
            SettingRow(
                title = "分享到朋友圈",
                subtitle = "以卡片形式发布到朋友圈",
                icon = {
                    Icon(
                        Icons.Filled.Share,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                },
                onClick = {
                    showShareSheet = false
                    shareToWeChat(context, timeline = true)
                },
            )
            Spacer(Modifier.height(8.dp))
        }
    }
    // 清空全部 deletes the crash files of every crash folder, then reloads so the list and count
    // show what is left.
    if (showCrashLogs) {
        // The sheet receives the list as last loaded. onChanged writes a freshly loaded list back
        // to crashLogs, which also updates the tile count.
        CrashLogSheet(
            files = crashLogs,
            onDismiss = { showCrashLogs = false },
            onChanged = {
                // Failures are caught per directory, so one failing directory doesn't stop the
                // others from being cleared. The reload still runs afterwards. A null listing is
                // skipped.
                CrashLogs.getCrashDirs(context).forEach { dir ->
                    runCatching {
                        // The Boolean that delete returns is ignored. A file that cannot be
                        // deleted stays on disk and shows up again in the reload below.
                        dir.listFiles(CrashLogFileFilter(1))?.forEach { it.delete() }
                    }
                }
                crashLogs = CrashLogs.loadCrashLogs(context)
            }
        )
    }

    if (showWeChatQr) {
        // Called inside the if block, so the remembered lambda lives only while the sheet is shown
        // and is rebuilt each time it reopens.
        val qrCodeAction = rememberQrCodeAction()
        AppBottomSheet(onDismiss = { showWeChatQr = false }) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text("微信公众号", style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(4.dp))
                Text(
                    "示例笔记 · 微信扫码关注",
                    color = scheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(16.dp))
                // The QR comes from a bundled drawable resource and is clipped to rounded corners
                // at a fixed 240dp.
                Image(
                    painter = painterResource(R.drawable.wechat_mp_qrcode),
                    contentDescription = "公众号二维码",
                    modifier = Modifier
                        .size(240.dp)
                        .clip(RoundedCornerShape(16.dp)),
                )
                Spacer(Modifier.height(16.dp))
                // Each press starts a new save thread. The result arrives later as a toast, and
                // the sheet stays open.
                AppButton(
                    onClick = { qrCodeAction(context) },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text("保存二维码")
                }
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}

// 分享面板中的一行：图标、标题与说明
@Composable
private fun SettingRow(
    title: String,
    subtitle: String,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
) {
    val scheme = MaterialTheme.colorScheme
    // Modifier order matters here. clip comes before clickable so the ripple follows the rounded
    // corners, and padding comes after it so the padded area also takes touches.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 26dp box centres icons of any size, which keeps titles aligned across rows.
        // The icons passed in are 22dp.
        Box(Modifier.size(26.dp), contentAlignment = Alignment.Center) {
            icon()
        }
        Spacer(Modifier.width(14.dp))
        // weight(1f) gives the text column all the width left after the icon and spacer.
        Column(Modifier.weight(1f)) {
            Text(title, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(2.dp))
            Text(subtitle, color = scheme.onSurfaceVariant, fontSize = 13.sp)
        }
    }
}

/**
 * Opens any URI with ACTION_VIEW. If no app handles the scheme, runCatching absorbs the launch
 * exception and the tap has no visible effect.
 */
private fun openUrl(context: Context, url: String) {
    runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

/**
 * Reports through TopToast in both failure cases: the share API is unavailable or the app is
 * missing, or the share call itself fails.
 */
private fun shareToWeChat(context: Context, timeline: Boolean) {
    val api = WeChatShareManager.api
    // A null api means WeChatShareManager has no client. That case shows the same "未安装微信" toast as
    // a missing app.
    if (api != null && api.isWXAppInstalled) {
        // shareWebpage returns whether the share could be handed off. Only a false result leads to
        // the toast below.
        val ok = WeChatShareManager.shareWebpage(
            context = context,
            title = "示例笔记",
            description = "文档一键托管为静态网页，生成可直链分享 · 个人笔记云存储",
            url = "https://memo-site.example",
            inTimeline = timeline
        )
        if (!ok) TopToast.show("未能唤起微信，请检查微信是否可用", false)
    } else {
        TopToast.show("未安装微信", false)
    }
}

/**
 * Saves the WeChat official-account QR to the gallery on a worker thread (SaveImageTask kind 5) and
 * reports the outcome as a toast.
 */
@Composable
private fun rememberQrCodeAction(): (Context) -> Unit = remember {
    { context -> Thread(SaveImageTask(5, context, { ok: Boolean, message: String -> TopToast.show(message, !ok) })).start() }
}
