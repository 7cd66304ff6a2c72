package cn.syvetix.yunji_app.ui.share

import androidx.compose.ui.graphics.vector.ImageVector

/** One link format of a shared document: its label, the extension added to the link, a caption, an icon (or none). */
data class ShareFormat(
    val label: String,
    val ext: String,
    val caption: String,
    val icon: ImageVector?,
)
