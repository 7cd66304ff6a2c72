package cn.syvetix.yunji_app.ui.keys

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.model.KeyItem
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.AppButton

/**
 * The encryption modes a content key can use; a key's encrypt_mode is one of their ids. All derive
 * the key with PBKDF2-SHA256 and draw a random IV and salt per encryption.
 */
val encModes: List<EncMode> = listOf(
    EncMode("gcm", "AES-GCM", "推荐：加密并校验完整性", "AES-256-GCM · 12 字节 IV · 128 位认证标签 · PBKDF2 100000 次",
        1, "AES/GCM/NoPadding", "PBKDF2WithHmacSHA256", 100_000, 12, true, "AES-GCM"),
    EncMode("cbc", "AES-CBC", "兼容：只加密，不校验", "AES-256-CBC · 16 字节 IV · PKCS5 填充 · PBKDF2 100000 次",
        1, "AES/CBC/PKCS5Padding", "PBKDF2WithHmacSHA256", 100_000, 16, false, "AES-CBC"),
)

/** The labels of [encModes], in order. */
val OPTIONS: List<String> = encModes.map { it.label }

/**
 * Saves the sheet's current values: content key, link key, mode id, and the two switches. [title]
 * is the sheet's document and goes with the call's owner, not to [onSave].
 */
fun invokeSave(
    onSave: (String, String, String, Boolean, Boolean) -> Unit,
    plainKey: MutableState<String>,
    linkKey: MutableState<String>,
    title: MutableState<String>,
    mode: MutableState<String>,
    enablePlain: MutableState<Boolean>,
    enableLink: MutableState<Boolean>,
) {
    onSave(plainKey.value, linkKey.value, mode.value, enablePlain.value, enableLink.value)
}

/**
 * Edits the keys of one document: the content key (encrypts the content) and the link key (asked
 * for by the link), the encryption mode, and whether each key is on. [reveal] shows the keys in
 * clear text. [onSave] gets (content key, link key, mode id, content key on, link key on).
 */
@Composable
fun KeyEditSheet(
    item: KeyItem,
    reveal: Boolean,
    onSave: (String, String, String, Boolean, Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    val plainKey = remember(item) { mutableStateOf(item.plainKey) }
    val linkKey = remember(item) { mutableStateOf(item.linkKey) }
    val title = remember(item) { mutableStateOf(item.title) }
    val mode = remember(item) { mutableStateOf(item.encryptMode.ifEmpty { encModes[0].id }) }
    val enablePlain = remember(item) { mutableStateOf(item.enablePlain) }
    val enableLink = remember(item) { mutableStateOf(item.enableLink) }
    val pickMode = remember { mutableStateOf(false) }
    val hidden = if (reveal) VisualTransformation.None else PasswordVisualTransformation()

    AppBottomSheet(onDismiss = onDismiss) {
        Text(item.title, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(12.dp))
        KeyRow(ComposableSingletonsKeyEditSheet.keyContentLabel, enablePlain)
        OutlinedTextField(
            value = plainKey.value, onValueChange = { plainKey.value = it },
            label = ComposableSingletonsKeyEditSheet.keyContentLabel,
            placeholder = ComposableSingletonsKeyEditSheet.enterContentEncryptionKeyLabel,
            leadingIcon = ComposableSingletonsKeyEditSheet.keyIcon,
            visualTransformation = hidden, singleLine = true, modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = encModes.firstOrNull { it.id == mode.value }?.label ?: mode.value, onValueChange = {},
            readOnly = true, enabled = false,
            label = ComposableSingletonsKeyEditSheet.encryptionModeLabel,
            leadingIcon = ComposableSingletonsKeyEditSheet.shieldIcon,
            trailingIcon = ComposableSingletonsKeyEditSheet.arrowDropDownIcon,
            modifier = Modifier.fillMaxWidth().clickable { pickMode.value = true },
        )
        Spacer(Modifier.height(12.dp))
        KeyRow(ComposableSingletonsKeyEditSheet.linkKeyLabel, enableLink)
        OutlinedTextField(
            value = linkKey.value, onValueChange = { linkKey.value = it },
            label = ComposableSingletonsKeyEditSheet.linkKeyLabel,
            placeholder = ComposableSingletonsKeyEditSheet.enterLinkAccessKeyLabel,
            leadingIcon = ComposableSingletonsKeyEditSheet.linkIcon,
            visualTransformation = hidden, singleLine = true, modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(16.dp))
        AppButton(
            onClick = { invokeSave(onSave, plainKey, linkKey, title, mode, enablePlain, enableLink) },
            modifier = Modifier.fillMaxWidth(),
        ) { Text("保存") }
    }

    if (pickMode.value) {
        AppBottomSheet(onDismiss = { pickMode.value = false }) {
            with(EncModePickerSheetContent(mode.value) { picked ->
                mode.value = picked.id
                pickMode.value = false
            }) { Content() }
        }
    }
}

@Composable
private fun KeyRow(label: @Composable () -> Unit, enabled: MutableState<Boolean>) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.weight(1f)) { label() }
        Switch(checked = enabled.value, onCheckedChange = { enabled.value = it })
    }
}

/** The mode of a key's encrypt_mode id; an unknown id reads as the first mode. */
fun encryptModeById(id: String): EncMode = encModes.firstOrNull { it.id == id } ?: encModes[0]
