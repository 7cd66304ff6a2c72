package cn.syvetix.yunji_app.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import cn.syvetix.yunji_app.ui.docs.DocTag

/** A small pill with an icon and a text in [color] (a balance, a plan): the documents' [DocTag]. */
@Composable
fun TagChip(text: String, color: Color, icon: ImageVector, modifier: Modifier = Modifier) {
    Box(modifier) { DocTag(text, color, icon) }
}
