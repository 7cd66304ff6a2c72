/*
 * Builds the sheet body that explains how content-key ciphertext is laid out for a given EncMode
 * and shows a matching decryption code sample. One selectedIndex state is shared by several parts:
 * the segmented row writes it, and the snippet text and both copy actions receive it, so picking a
 * segment re-renders the snippet. The copy-icon action and the full-width button action are each
 * remembered per clipboard and mode, so they are rebuilt only when one of those changes.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.ui.common.AppButton

@Composable
internal fun ColumnScope.DecryptCodeSheetContent(
    selectedIndex: MutableState<Int>,
    clipboard: ClipboardManager,
    mode: EncMode,
    items: List<String>,
) {
    // The column scrolls vertically so the description, code box and button stay reachable on
    // short screens.
    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 20.dp, end = 20.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "内容密钥解密代码",
            style = MaterialTheme.typography.titleLarge,
        )
        // Tagged (authenticated) modes call the random field a nonce and others an IV; this name
        // appears only in the format line below.
        val nonceOrIv = if (mode.hasTag) "nonce" else "iv"
        // %02X pads the version to two uppercase hex digits, so version 10 reads as 0x0A. With
        // hasTag and ivSize 12, the stated layout puts 1 + 16 + 12 = 29 bytes before the
        // ciphertext and 16 after it, 45 bytes of overhead in all. Without a tag, only the 1 + 16
        // + ivSize header is added.
        val body = if (mode.hasTag) {
            "协议 v${String.format("0x%02X", mode.version)}：${mode.label}（认证加密）\n" +
                    "密钥 = PBKDF2-SHA256(内容密钥, 随机盐, ${mode.iterations}次)\n" +
                    "IV = ${mode.ivSize} 字节随机 nonce（每次不同）\n" +
                    "格式 = base64( 版本(1) + 盐(16) + $nonceOrIv(${mode.ivSize}) + 密文 + 标签(16) )"
        } else {
            "协议 v${String.format("0x%02X", mode.version)}：${mode.label}\n" +
                    "密钥 = PBKDF2-SHA256(内容密钥, 随机盐, ${mode.iterations}次)\n" +
                    "IV = ${mode.ivSize} 字节随机 IV（每次不同）\n" +
                    "格式 = base64( 版本(1) + 盐(16) + $nonceOrIv(${mode.ivSize}) + 密文 )"
        }
        Text(
            text = body,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(12.dp))
        SingleChoiceSegmentedButtonRow(
            Modifier.fillMaxWidth(),
            content = { SegmentButtonsContent(items, selectedIndex) },
        )
        Spacer(Modifier.height(12.dp))
        // The minimum height keeps the code area from collapsing for short snippets. The box
        // aligns its content TopStart and the icon button TopEnd, so the copy icon sits over the
        // code box's corner.
        Box(Modifier.fillMaxWidth().heightIn(min = 280.dp), contentAlignment = Alignment.TopStart) {
            // Code box; the larger top padding leaves room for the copy button
            Column(
                Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(14.dp))
                    .background(MaterialTheme.colorScheme.surfaceContainerLow, RectangleShape)
                    .border(0.6.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(14.dp))
                    .horizontalScroll(rememberScrollState())
                    .padding(start = 14.dp, top = 14.dp + 26.dp, end = 14.dp, bottom = 14.dp),
            ) {
                // Lets the user select part of the snippet by hand, besides using the copy
                // buttons.
                SelectionContainer {
                    ModeSnippetText(mode, selectedIndex)
                }
            }
            // selectedIndex is passed as the state holder rather than its value, and it is not a
            // key, so switching segments reuses this same remembered action.
            val snippet = remember(clipboard, mode) {
                CopyDecryptedCodeAction(
                    clipboard,
                    mode,
                    selectedIndex
                )
            }
            IconButton(
                onClick = snippet,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .size(30.dp)
                    .clip(CircleShape) // 完全圆形
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh, RectangleShape),
            ) {
                ComposableSingletonsKeyEditSheet.copyIcon()
            }
        }
        Spacer(modifier = Modifier.height(12.dp))
        // This action is also keyed only on clipboard and mode. The items list is captured when
        // the action is built and is kept while those two keys stay the same.
        val codeCall = remember(clipboard, mode) {
            CopyKeyCodeAction(
                selectedIndex,
                clipboard,
                mode,
                items,
            )
        }
        AppButton(
            onClick = codeCall,
            modifier = Modifier.fillMaxWidth(),
        ) {
            ComposableSingletonsKeyEditSheet.copyCodeButton(this)
        }
    }
}
