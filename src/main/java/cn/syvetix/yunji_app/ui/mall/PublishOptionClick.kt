/*
 * Shows a full-width, lazily laid out list of text options with a check mark on the current
 * choice. Tapping a row stores that option in the caller's selectedValue and sets expandedState to
 * false. Both values belong to the caller, so the caller's UI reacts to the new choice and the
 * collapsed flag.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
internal fun PublishSheetItemsContent(
    items: List<String>,
    selectedValue: MutableState<String>,
    expandedState: MutableState<Boolean>
) = LazyColumn(modifier = Modifier.fillMaxWidth()) {
    items(
        items = items
    ) { option ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The choice is written before the flag is cleared, so whatever reacts to the
                    // collapse already sees the new value.
                    selectedValue.value = option
                    expandedState.value = false
                }
                .padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) takes the leftover width, so long text is cut to one ellipsized line
            // instead of pushing the check icon out of the row.
            Text(
                option,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Each row reads selectedValue here, so a tap recomposes the rows and the check moves.
            // If items holds duplicate strings, every copy shows a check.
            if (selectedValue.value == option) {
                Icon(Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
