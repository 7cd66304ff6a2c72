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
import app.ui.keyedit.KeySelectAction
import app.ui.keyedit.SetFlagState
import app.ui.keyedit.ToggleKeyProtection
import cn.syvetix.yunji_app.data.model.KeyItem
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.TextAppButton
import cn.syvetix.yunji_app.ui.common.TopToast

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
 * clear text. [onSave] gets (content key, link key, mode id, content key on, link key on). [onViewCode], given for VIP only, shows the decrypt code of the picked mode.
 * Changing the mode and turning a key on are for [isVip] only, as on the key card; a switch turned
 * is saved at once.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun KeyEditSheet(
    item: KeyItem,
    reveal: Boolean,
    isVip: Boolean,
    onSave: (String, String, String, Boolean, Boolean) -> Unit,
    onViewCode: ((EncMode) -> Unit)? = null,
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
        KeyRow(ComposableSingletonsKeyEditSheet.keyContentLabel, enablePlain,
            ToggleKeyProtection(isVip, enablePlain, onSave, plainKey, linkKey, title, mode, enableLink, 1) as (Boolean) -> Unit)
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
            modifier = Modifier.fillMaxWidth().clickable {
                if (isVip) SetFlagState(pickMode, 1).invoke() else TopToast.show("开通会员后可更改加密模式", true)
            },
        )
        // The decrypt code is for VIP: the caller passes onViewCode only then.
        onViewCode?.let { view ->
            TextAppButton(onClick = { view(encryptModeById(mode.value)) }) { ComposableSingletonsKeyEditSheet.viewDecryptCodeButton(this) }
        }
        Spacer(Modifier.height(12.dp))
        KeyRow(ComposableSingletonsKeyEditSheet.linkKeyLabel, enableLink,
            ToggleKeyProtection(isVip, enableLink, onSave, plainKey, linkKey, title, mode, enablePlain, 0) as (Boolean) -> Unit)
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
        // A pick is saved at once while the content key is on.
        val pick = KeySelectAction(mode, enablePlain, onSave, plainKey, linkKey, title, enableLink, pickMode)
        AppBottomSheet(onDismiss = SetFlagState(pickMode, 0) as () -> Unit) {
            with(EncModePickerSheetContent(mode.value) { picked -> pick(picked.id) }) { Content() }
        }
    }
}

@Composable
private fun KeyRow(label: @Composable () -> Unit, enabled: MutableState<Boolean>, onCheckedChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.weight(1f)) { label() }
        Switch(checked = enabled.value, onCheckedChange = onCheckedChange)
    }
}

/** The mode of a key's encrypt_mode id; an unknown id reads as the first mode. */
fun encryptModeById(id: String): EncMode = encModes.firstOrNull { it.id == id } ?: encModes[0]

/** The languages of the decrypt-code snippets, in [buildCodeSnippet]'s order. */
val snippetLanguages = listOf("JavaScript", "Python", "Java")

/**
 * Code that decrypts a content encrypted with [mode]: base64(version(1) + salt(16) + iv + ciphertext
 * [+ tag]), key = PBKDF2-SHA256(content key, salt). [index] picks the language of [snippetLanguages].
 */
fun buildCodeSnippet(mode: EncMode, index: Int): String {
    val iv = mode.ivSize; val n = mode.iterations; val body = 17 + iv
    return when (index) {
        0 -> """async function decrypt(b64, key) {
  const d = Uint8Array.from(atob(b64), c => c.charCodeAt(0));
  const salt = d.slice(1, 17), iv = d.slice(17, $body);
  const base = await crypto.subtle.importKey("raw", new TextEncoder().encode(key), "PBKDF2", false, ["deriveKey"]);
  const k = await crypto.subtle.deriveKey({ name: "PBKDF2", salt, iterations: $n, hash: "SHA-256" },
    base, { name: "${mode.webCryptoAlgo}", length: 256 }, false, ["decrypt"]);
  const plain = await crypto.subtle.decrypt({ name: "${mode.webCryptoAlgo}", iv }, k, d.slice($body));
  return new TextDecoder().decode(plain);
}"""
        1 -> """import base64
from cryptography.hazmat.primitives import hashes, padding
from cryptography.hazmat.primitives.kdf.pbkdf2 import PBKDF2HMAC
from cryptography.hazmat.primitives.ciphers import Cipher, algorithms, modes
from cryptography.hazmat.primitives.ciphers.aead import AESGCM

def decrypt(b64, key):
    d = base64.b64decode(b64)
    salt, iv, body = d[1:17], d[17:$body], d[$body:]
    k = PBKDF2HMAC(hashes.SHA256(), 32, salt, $n).derive(key.encode())
""" + if (mode.hasTag) "    return AESGCM(k).decrypt(iv, body, None).decode()" else
"""    dec = Cipher(algorithms.AES(k), modes.CBC(iv)).decryptor()
    u = padding.PKCS7(128).unpadder()
    return (u.update(dec.update(body) + dec.finalize()) + u.finalize()).decode()"""
        else -> """static String decrypt(String b64, String key) throws Exception {
    byte[] d = java.util.Base64.getDecoder().decode(b64);
    byte[] salt = java.util.Arrays.copyOfRange(d, 1, 17), iv = java.util.Arrays.copyOfRange(d, 17, $body);
    javax.crypto.SecretKeyFactory f = javax.crypto.SecretKeyFactory.getInstance("${mode.keyAlgo}");
    byte[] k = f.generateSecret(new javax.crypto.spec.PBEKeySpec(key.toCharArray(), salt, $n, 256)).getEncoded();
    javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("${mode.javaCipher}");
    c.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(k, "AES"),
        ${if (mode.hasTag) "new javax.crypto.spec.GCMParameterSpec(128, iv)" else "new javax.crypto.spec.IvParameterSpec(iv)"});
    return new String(c.doFinal(d, $body, d.length - $body), java.nio.charset.StandardCharsets.UTF_8);
}"""
    }
}
