/*
 * Renders a floating action button inside an AnimatedVisibilityScope, so it can appear inside an
 * AnimatedVisibility block. Tapping it only sets the shared menuExpanded state to true; opening
 * the menu is left to whatever reads that state.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.DocsFabContent(menuExpanded: MutableState<Boolean>) {
    FloatingActionButton(
        onClick = remember { { menuExpanded.value = true } },
        shape = RoundedCornerShape(18.dp),
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        content = { Icon(Icons.Filled.EditNote, contentDescription = "新建文档") },
    )
}
