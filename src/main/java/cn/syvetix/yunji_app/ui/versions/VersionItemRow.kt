/*
 * Draws one tappable row of the version history list for the version at a given index: a history
 * icon, the save time, the character count and a trailing icon button, followed by a thin divider.
 * Tapping the row body writes the version into the selected-version state, and tapping the button
 * writes it into the pending-delete state. The row never reads either state, so whatever observes
 * them decides what happens next.
 */
package cn.syvetix.yunji_app.ui.versions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.store.DocVersion
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class VersionItemRow(
    private val versions: List<DocVersion>,
    private val selectedVersionState: MutableState<DocVersion?>,
    private val pendingDeleteState: MutableState<DocVersion?>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within versions; the caller passes the same list whose size set the
        // item count.
        val version = versions[index]
        // Padding is applied after clickable, so the touch target and ripple include the 8/14 dp
        // padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { selectedVersionState.value = version }
                .padding(horizontal = 8.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                imageVector = Icons.Filled.History,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(modifier = Modifier.padding(start = 12.dp))
            // weight(1f) lets the text column take all width left after the icon and button, which
            // pushes the button to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The timestamp is read as epoch milliseconds and shown to the minute in the
                // device's default time zone and locale, so two versions saved within the same
                // minute show the same text.
                Text(
                    text = SimpleDateFormat(
                        "yyyy-MM-dd HH:mm",
                        Locale.getDefault()
                    ).format(Date(version.timestamp)),
                    style = MaterialTheme.typography.bodyLarge
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = "${version.charCount} 字",
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // This only marks the version for deletion; nothing is deleted here.
            IconButton(onClick = { pendingDeleteState.value = version }, content = moreVertIconLambda)
        }
        Divider(
            modifier = Modifier.padding(horizontal = 8.dp),
            color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
        )
    }
}
