/*
 * Shows a bottom sheet that lists the crash log files the caller passes in; it does not scan any
 * directory itself. Each row shows a readable timestamp taken from the file name and the file's
 * size. Tapping a row reads the file's text and hands it to the system share chooser. The close
 * button calls onDismiss. When the list is non-empty, a second button calls onChanged, and the
 * caller decides what that does and supplies the new list.
 */
package cn.syvetix.yunji_app.ui.settings

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton
import java.io.File
import java.util.Locale

/**
 * 设置 → 崩溃日志面板：列出本地所有 crash 文件，点击条目可直接通过系统分享。
 *
 * 使用 [AppBottomSheet]。
 */
@Composable
fun CrashLogSheet(
    files: List<File>,
    onDismiss: () -> Unit,
    onChanged: () -> Unit,
) {
    // Captured during composition because click lambdas are not composable and cannot read
    // LocalContext themselves.
    val context = LocalContext.current

    AppBottomSheet(onDismiss = onDismiss) {
        Text("崩溃日志", style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(12.dp))

        // With an empty list, only the placeholder text appears, and the clear-all button further
        // down is hidden as well.
        if (files.isEmpty()) {
            Text(
                "暂无崩溃记录",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(vertical = 24.dp),
            )
        } else {
            Text(
                "点击任意一条即可通过微信 / QQ / 邮件发送给开发者，用于排查闪退问题",
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
            Spacer(Modifier.height(4.dp))

            // 列表 — 限制最大高度
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 320.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                // Keying rows by absolute path keeps each row's identity when the caller replaces
                // the list. Compose requires keys to be unique, so two entries with the same path
                // would throw.
                items(
                    items = files,
                    key = { it.absolutePath },
                ) { file ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // 分享失败（例如无可用应用）时静默忽略
                                runCatching {
                                    // 直接通过系统分享发送到 微信 / QQ / 邮件 等
                                    val content = runCatching { file.readText(Charsets.UTF_8) }
                                        .getOrElse { "（读取失败：${file.name}）" }
                                    // The log travels as plain text in the intent rather than as
                                    // an attached file. If reading fails, the placeholder naming
                                    // the file is sent instead, so a share still happens. Any
                                    // other failure, such as no app to receive it, is swallowed by
                                    // the outer runCatching.
                                    val intent = Intent(Intent.ACTION_SEND).apply {
                                        type = "text/plain"
                                        putExtra(
                                            Intent.EXTRA_SUBJECT,
                                            "示例应用崩溃日志 ${file.name}",
                                        )
                                        // 长文本走 EXTRA_TEXT
                                        putExtra(Intent.EXTRA_TEXT, content)
                                    }
                                    // Wrapping the intent in a chooser means the user picks a
                                    // target app on every tap instead of being sent to a
                                    // remembered default.
                                    context.startActivity(
                                        Intent.createChooser(intent, "发送崩溃日志"),
                                    )
                                }
                            }
                            .padding(vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // 文件名（已格式化）
                        Column(modifier = Modifier.weight(1f)) {
                            val name = file.name
                            // Only an exact crash_ prefix and .txt suffix are stripped; any other
                            // name passes through with those parts unchanged.
                            val ts = name.removePrefix("crash_").removeSuffix(".txt")
                            // If parsing fails, for example for log.txt where ts is "log", parse
                            // throws, getOrDefault catches it, and the raw file name is shown. The
                            // !! also routes a null result to that same fallback.
                            val readable = runCatching {
                                // crash_yyyyMMdd_HHmmss.txt → yyyy-MM-dd HH:mm:ss
                                val input =
                                    java.text.SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                                        .parse(ts)!!
                                java.text.SimpleDateFormat(
                                    "yyyy-MM-dd HH:mm:ss",
                                    Locale.US,
                                ).format(input)
                            }.getOrDefault(name)
                            Text(
                                readable,
                                style = MaterialTheme.typography.bodyMedium,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                            )
                            // 文件大小（KB / B）
                            val sizeKb = file.length() / 1024.0
                            // Files under 1024 bytes show their exact byte count, e.g. 512 bytes
                            // becomes "512 B". Larger files show one decimal place, e.g. 2048
                            // bytes becomes "2.0 KB". Locale.US keeps a dot as the decimal
                            // separator.
                            val sizeText = if (sizeKb < 1.0) {
                                "${file.length()} B"
                            } else {
                                "%.1f KB".format(Locale.US, sizeKb)
                            }
                            Text(
                                sizeText,
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 11.sp,
                            )
                        }
                        Text(
                            "发送",
                            style = MaterialTheme.typography.labelLarge,
                            color = MaterialTheme.colorScheme.primary,
                        )
                    }
                    // 条目分隔线 — 40% 透明度
                    HorizontalDivider(
                        color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
                    )
                }
            }
        }

        Spacer(Modifier.height(20.dp))
        // Both buttons use weight(1f), so they share the row width equally; when the clear button
        // is hidden, the close button takes the full width.
        Row {
            OutlinedAppButton(onClick = onDismiss, modifier = Modifier.weight(1f)) {
                Text("关闭")
            }
            if (files.isNotEmpty()) {
                // The padding adds 6dp on each side of an otherwise empty Spacer, which leaves a
                // 12dp gap between the two buttons.
                Spacer(Modifier.padding(horizontal = 6.dp))
                // Only onChanged is invoked; this sheet deletes no files, so the list shown stays
                // the same until the caller passes a new one.
                AppButton(
                    onClick = {
                        onChanged()
                    },
                    modifier = Modifier.weight(1f),
                ) { Text("清空全部") }
            }
        }
    }
}
