/*
 * Renders the body of the new-document dialog inside a caller's Column: a title field, a row of
 * group chips and a cancel/create button pair. Title and chosen group live in MutableState objects
 * supplied by the caller, so edits are written straight into them and survive recomposition of
 * this content. Create hands both values to vm.createDoc and, only once that call invokes its
 * callback with an id, closes the dialog and then passes the id on through onDone.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.docs.DocsScreenKt.documentTitleText
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton

/**
 * 新建文档对话框内容。
 * 名称输入、分组选择、底部取消/创建。
 */
@Composable
internal fun ColumnScope.NewDocDialogContent(
    groups: List<String>,
    newGroup: MutableState<String?>,
    newTitle: MutableState<String>,
    vm: DocsViewModel,
    onDone: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    Text(
        "新建文档",
        style = MaterialTheme.typography.titleLarge,
    )
    Spacer(Modifier.height(16.dp))
    // Each keystroke replaces newTitle.value; nothing here trims or validates the text, so
    // whatever is typed is exactly what createDoc receives.
    OutlinedTextField(
        value = newTitle.value,
        onValueChange = { newTitle.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = documentTitleText,
        singleLine = true,
        shape = RoundedCornerShape(16.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            disabledContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            cursorColor = MaterialTheme.colorScheme.primary,
            unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant,
            disabledBorderColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
        ),
    )
    Spacer(Modifier.height(14.dp))
    Text(
        "所属分组",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 11.sp,
    )
    Spacer(Modifier.height(8.dp))
    // With an empty group list an empty row is still composed, so no chip can be tapped and
    // newGroup keeps whatever value the caller put there.
    if (groups.isEmpty()) {
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
        }
    } else {
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // One chip per group name; a chip reads as selected when its name equals
            // newGroup.value, and tapping sets that value, so with groups A and B, tapping B marks
            // only B. Tapping the selected chip again leaves it selected, as nothing here sets the
            // value back to null.
            items(groups) { g ->
                FilterChip(
                    selected = newGroup.value == g,
                    onClick = { newGroup.value = g },
                    label = { Text(g) },
                    modifier = Modifier.height(36.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = androidx.compose.material3.FilterChipDefaults.filterChipColors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                        labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        selectedContainerColor = MaterialTheme.colorScheme.primary,
                        selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
                    ),
                    border = androidx.compose.material3.FilterChipDefaults.filterChipBorder(
                        enabled = true,
                        selected = newGroup.value == g,
                        borderColor = MaterialTheme.colorScheme.outlineVariant,
                        selectedBorderColor = MaterialTheme.colorScheme.primary,
                        borderWidth = 1.dp,
                        selectedBorderWidth = 1.dp,
                    ),
                )
            }
        }
    }
    Spacer(Modifier.height(20.dp))
    // Both buttons take weight 1f, so they split the width left after the 12dp spacer evenly.
    Row {
        OutlinedAppButton(
            onClick = onDismiss,
            modifier = Modifier.weight(1f),
        ) { Text("取消") }
        Spacer(Modifier.width(12.dp))
        // A group of null is sent as the empty string via orEmpty. The dialog stays open until
        // createDoc calls back; onDismiss runs before onDone, so the dialog is closed before the
        // caller reacts to the new id.
        AppButton(
            onClick = {
                vm.createDoc(
                    newTitle.value,
                    newGroup.value.orEmpty(),
                ) { id ->
                    onDismiss()
                    onDone(id)
                }
            },
            modifier = Modifier.weight(1f),
        ) { Text("创建") }
    }
}
