/*
 * Top bar for the images screen, titled "图片". A back arrow appears in the navigation slot only
 * when showNavIcon is true, and tapping it calls onNavClick.
 */
package cn.syvetix.yunji_app.ui.images

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import cn.syvetix.yunji_app.ui.common.AppTopBar

internal class ImagesTitleContent(
    private val showNavIcon: Boolean,
    private val onNavClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When showNavIcon is false the navigation lambda still runs but emits nothing, leaving
        // only the title.
        AppTopBar(
            title = "图片",
            navigationIcon = {
                if (showNavIcon) {
                    IconButton(onClick = onNavClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "返回"
                        )
                    }
                }
            }
        )
    }
}
