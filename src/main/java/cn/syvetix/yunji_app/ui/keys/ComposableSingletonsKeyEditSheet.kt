/*
 * Holds fixed composable lambdas that fill the slots of the key editing sheet: field labels,
 * placeholders, leading and trailing icons, and the bodies of two buttons. Keeping them on an
 * object means each lambda is created once, and the same instance is passed on every
 * recomposition. None takes parameters or keeps state; only the copy icon reads anything, the
 * theme colors.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.Link
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsKeyEditSheet {
    @JvmField
    val `keyContentLabel`: @Composable () -> Unit = {
        Text("内容密钥")
    }

    @JvmField
    val `enterContentEncryptionKeyLabel`: @Composable () -> Unit = {
        Text("输入内容加密密钥")
    }

    /**
     * Icons in this sheet pass a null content description, so screen readers skip them and rely on
     * the neighbouring label text.
     */
    @JvmField
    val `keyIcon`: @Composable () -> Unit = {
        Icon(Icons.Outlined.Key, contentDescription = null)
    }

    @JvmField
    val `encryptionModeLabel`: @Composable () -> Unit = {
        Text("加密模式")
    }

    @JvmField
    val `shieldIcon`: @Composable () -> Unit = {
        Icon(Icons.Outlined.Shield, contentDescription = null)
    }

    @JvmField
    val `arrowDropDownIcon`: @Composable () -> Unit = {
        Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
    }

    /**
     * The RowScope receiver fits a button's content slot, where icon, 6dp spacer and text are laid
     * out side by side.
     */
    @JvmField
    val `viewDecryptCodeButton`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Code, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text("查看解密代码")
    }

    @JvmField
    val `linkKeyLabel`: @Composable () -> Unit = {
        Text("链接密钥")
    }

    @JvmField
    val `enterLinkAccessKeyLabel`: @Composable () -> Unit = {
        Text("输入链接访问密钥")
    }

    @JvmField
    val `linkIcon`: @Composable () -> Unit = {
        Icon(Icons.Outlined.Link, contentDescription = null)
    }

    /**
     * This is the only icon here with a content description, "复制", so it is announced. It is drawn
     * at 15dp and tinted with onSurfaceVariant, which is read during composition so it follows
     * theme changes.
     */
    @JvmField
    val `copyIcon`: @Composable () -> Unit = {
        Icon(Icons.Outlined.ContentCopy, contentDescription = "复制", Modifier.size(15.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
    }

    /**
     * Uses the filled copy icon, unlike the outlined one above, at the same 18dp size as the
     * decrypt-code button.
     */
    @JvmField
    val `copyCodeButton`: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.ContentCopy, contentDescription = null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(6.dp))
        Text("复制代码")
    }
}
