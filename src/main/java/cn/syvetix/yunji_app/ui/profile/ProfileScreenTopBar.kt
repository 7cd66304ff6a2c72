/*
 * Draws the profile screen's app bar with a fixed title. A back button is shown only when
 * showNavIcon is true.
 */
package cn.syvetix.yunji_app.ui.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import cn.syvetix.yunji_app.ui.common.AppTopBar

internal class ProfileScreenTopBar(
    val showNavIcon: Boolean,
    val onBack: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        AppTopBar(
            title = "我的",
            navigationIcon = {
                if (showNavIcon) {
                    // When showNavIcon is false the navigation slot emits nothing, so the bar has
                    // no leading icon.
                    IconButton(onClick = onBack) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "返回",
                        )
                    }
                }
            },
        )
    }
}
