/*
 * Draws one centered statistic tile: a primary-tinted icon above a large bold value and a smaller
 * muted label, filling the available width with 12dp padding on every side.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun StatChipContent(icon: ImageVector, value: String, label: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With contentDescription set to null, accessibility services skip the icon and rely on
        // the value and label text.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.primary
        )
        Spacer(Modifier.height(4.dp))
        // The value is the emphasised line at 18sp ExtraBold, while the label below it uses 12sp
        // in onSurfaceVariant so it reads as a caption.
        Text(value, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
        Text(
            label,
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
