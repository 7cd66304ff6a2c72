/*
 * Shows the body of the document-picker sheet: a heading, a search field and the user's document
 * names from PublishViewModel.UiState, filtered by the search text. The class holds no state of
 * its own, so all state lives in caller-owned holders. Typing writes searchText, recomposition
 * reads it together with uiState, and the filtered list goes to PublishSheetItemsContent with
 * selectedDoc and showDocSheet. An empty result shows a centred message instead of the list.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class PublishSheetContent(
    private val searchText: MutableState<String>,
    private val selectedDoc: MutableState<String>,
    private val showDocSheet: MutableState<Boolean>,
    private val uiState: State<PublishViewModel.UiState>,
) {
    /**
     * A member extension on ColumnScope, so it can be called only where both this object and a
     * ColumnScope are in scope as receivers.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.92f)
                .padding(bottom = 12.dp),
        ) {
            Text(
                "选择要售卖的文档",
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, bottom = 8.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            OutlinedTextField(
                value = searchText.value,
                onValueChange = { searchText.value = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                placeholder = { Text("搜索我上传的文档") },
                leadingIcon = { Icon(Icons.Outlined.Search, null) },
                singleLine = true,
                shape = RoundedCornerShape(24.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.surface,
                    unfocusedContainerColor = MaterialTheme.colorScheme.surface,
                    focusedBorderColor = MaterialTheme.colorScheme.primary,
                    unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant,
                ),
            )
            Spacer(Modifier.height(8.dp))

            // A blank query, such as "   ", shows every document. Otherwise the query is trimmed
            // and matched as a case-insensitive substring, so " Note " matches "my notes.pdf". The
            // filter runs again on each recomposition.
            val docs = if (searchText.value.isBlank()) uiState.value.docs else {
                uiState.value.docs.filter { it.contains(searchText.value.trim(), ignoreCase = true) }
            }

            // The same message covers having no documents at all and having no matches, including
            // while the first load is still running with nothing cached.
            if (docs.isEmpty()) {
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text("没有匹配的文档", color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            } else {
                PublishSheetItemsContent(docs, selectedDoc, showDocSheet)
                // The bottom gap appears only under a non-empty list.
                Spacer(Modifier.height(12.dp))
            }
        }
    }
}
