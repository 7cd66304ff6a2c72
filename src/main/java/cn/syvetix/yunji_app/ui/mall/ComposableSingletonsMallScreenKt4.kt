/*
 * Draws the 我的 (mine) tab label with the same layout as the mall tab: an 18 dp outlined Person
 * icon, a 4 dp gap, then the text, centered vertically. Changing sizes here without the mall tab
 * would make the two tabs differ.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsMallScreenKt4 {
    val content = @Composable {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.Person, null, Modifier.size(18.dp))
            Spacer(Modifier.width(4.dp))
            Text("我的")
        }
    }
}
