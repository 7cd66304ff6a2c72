/*
 * Defines six stored composable lambdas: an 18 dp outlined icon and a text label for each of
 * BrightnessAuto, LightMode and DarkMode. Because they are top-level values, callers pass the same
 * instances on every recomposition.
 */
package cn.syvetix.yunji_app.ui.settings

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BrightnessAuto
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.LightMode
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The null contentDescription makes accessibility services treat this icon as decorative. The same
 * treatment applies to the light and dark icons below.
 */
private val autoIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.BrightnessAuto,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
}

private val autoTextLambda: @Composable () -> Unit = {
    Text("\u8ddf\u968f")
}

private val lightIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.LightMode,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
}

private val lightTextLambda: @Composable () -> Unit = {
    Text("\u6d45\u8272")
}

private val darkIconLambda: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.DarkMode,
        contentDescription = null,
        modifier = Modifier.size(18.dp)
    )
}

private val darkTextLambda: @Composable () -> Unit = {
    Text("\u6df1\u8272")
}
