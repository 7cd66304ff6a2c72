/*
 * Adds a loading spinner and a filled-or-outlined choice on top of AppButton and
 * OutlinedAppButton, plus AppInput, which passes its options straight to OutlinedTextField.
 */
package cn.syvetix.yunji_app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Primary is a filled button, Secondary an outlined one. */
enum class AppButtonStyle { Primary, Secondary }

/** A button with [label] (or [content]), in [style]; while [loading] it shows a spinner instead. */
@Composable
fun AppButtonWithContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    label: String = "",
    enabled: Boolean = true,
    loading: Boolean = false,
    style: AppButtonStyle = AppButtonStyle.Primary,
    content: @Composable RowScope.() -> Unit = { Text(label) },
) {
    // While loading, an 18dp spinner takes the place of the content. The enabled flag is passed on
    // unchanged, so taps during loading depend only on the caller's enabled value.
    val inner: @Composable RowScope.() -> Unit = {
        if (loading) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp) else content()
    }
    // Primary goes to the filled button, and any other style, that is Secondary, goes to the
    // outlined one.
    if (style == AppButtonStyle.Primary) AppButton(onClick, modifier, enabled, content = inner)
    else OutlinedAppButton(onClick, modifier, enabled, content = inner)
}

/** The app's text field. */
@Composable
fun AppInput(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = true,
) = OutlinedTextField(value, onValueChange, modifier, placeholder = placeholder, keyboardOptions = keyboardOptions, singleLine = singleLine)
