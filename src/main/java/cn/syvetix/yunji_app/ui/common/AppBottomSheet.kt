/*
 * Provides one shared modal bottom sheet shell and four prompts built on it: a confirm prompt, a
 * text input prompt, a notice, and an option picker. Each prompt passes its onDismiss to
 * AppBottomSheet, which hands it to ModalBottomSheet as the dismiss request, so swiping the sheet
 * away or tapping the scrim calls the same callback as the prompt's own cancel or close path. The
 * sheets never hide themselves: the caller owns visibility and must stop composing the sheet when
 * onDismiss (or, where needed, onConfirm) fires.
 */
package cn.syvetix.yunji_app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The default state skips the partially expanded stop, so the sheet opens fully expanded; the
 * default is remembered per call, so each sheet gets its own state unless one is passed in.
 */
@Composable
fun AppBottomSheet(
    onDismiss: () -> Unit,
    state: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    scrollable: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = state,
        shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
        containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        // imePadding keeps content above the keyboard; because verticalScroll comes after padding,
        // the 24dp margins stay fixed outside the scrolling region while the inner content
        // scrolls.
        val sheetModifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 24.dp)
            .then(if (scrollable) Modifier.verticalScroll(rememberScrollState()) else Modifier)
        Column(
            modifier = sheetModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) { content() }
    }
}

@Composable
fun ConfirmSheet(
    title: String,
    content: String,
    confirmText: String,
    cancelText: String = "取消",
    destructive: Boolean = false,
    stacked: Boolean = false,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    // onConfirm does not close the sheet; the caller must dismiss it after handling the
    // confirmation.
    AppBottomSheet(onDismiss = onDismiss) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(12.dp))
        Text(content, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(20.dp))
        // Stacked puts a full-width confirm button above a full-width text cancel button;
        // otherwise cancel sits on the left and confirm on the right in one row.
        if (stacked) {
            // Destructive swaps the confirm button to the error and onError colors; the cancel
            // button is never recoloured.
            AppButton(
                onClick = onConfirm,
                modifier = Modifier.fillMaxWidth(),
                colors = if (destructive) ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.error,
                    contentColor = MaterialTheme.colorScheme.onError,
                ) else ButtonDefaults.buttonColors(),
            ) { Text(confirmText) }
            Spacer(Modifier.height(8.dp))
            TextAppButton(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(cancelText) }
        } else {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Both buttons use weight(1f), so they split the width left after the 12dp spacer
                // equally, e.g. a 312dp row gives each (312 - 12) / 2 = 150dp.
                OutlinedAppButton(onClick = onDismiss, modifier = Modifier.weight(1f)) { Text(cancelText) }
                Spacer(Modifier.width(12.dp))
                AppButton(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f),
                    colors = if (destructive) ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.error,
                        contentColor = MaterialTheme.colorScheme.onError,
                    ) else ButtonDefaults.buttonColors(),
                ) { Text(confirmText) }
            }
        }
    }
}

@Composable
fun InputSheet(
    title: String,
    label: String,
    initialValue: String,
    confirmText: String,
    singleLine: Boolean = true,
    maxLines: Int = 1,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Keyed on initialValue, so typed text survives recomposition but resets when the caller
    // passes a different initial value.
    var input by remember(initialValue) { mutableStateOf(initialValue) }
    // Scrolling is on so a multi-line field plus the button still fits when the keyboard shrinks
    // the sheet.
    AppBottomSheet(onDismiss = onDismiss, scrollable = true) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(16.dp))
        // singleLine and maxLines are forwarded separately; with the defaults the field stays on
        // one line.
        OutlinedTextField(
            value = input,
            onValueChange = { input = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(label) },
            singleLine = singleLine,
            maxLines = maxLines,
            shape = RoundedCornerShape(16.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                disabledContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = MaterialTheme.colorScheme.outlineVariant,
                disabledBorderColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
            ),
        )
        Spacer(Modifier.height(20.dp))
        // Passes the current text exactly as typed, including an empty string, and leaves
        // dismissal to the caller.
        AppButton(
            onClick = { onConfirm(input) },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(confirmText) }
    }
}

@Composable
fun NoticeSheet(
    title: String,
    content: String,
    confirmText: String,
    onDismiss: () -> Unit,
) {
    // The only button calls onDismiss, so to the caller acknowledging and swiping away look the
    // same.
    AppBottomSheet(onDismiss = onDismiss) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(12.dp))
        Text(content, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.height(20.dp))
        AppButton(
            onClick = onDismiss,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(confirmText) }
    }
}

@Composable
fun OptionSheet(
    title: String,
    options: List<String>,
    onDismiss: () -> Unit,
    onSelect: (Int) -> Unit,
    selectedIndex: Int = -1,
) {
    // This scope is cancelled when OptionSheet leaves composition, so if the caller removes the
    // sheet during the delay the delayed onDismiss never runs.
    val scope = rememberCoroutineScope()
    val colors = MaterialTheme.colorScheme
    // Set once on the first pick and never reset here, so all rows stay disabled until this
    // OptionSheet is recreated.
    var isDismissing by remember { mutableStateOf(false) }
    AppBottomSheet(onDismiss = onDismiss, scrollable = true) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(12.dp))
        options.forEachIndexed { index, option ->
            val selected = index == selectedIndex
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = !isDismissing) {
                        // Catches a second tap that lands before recomposition has applied enabled
                        // = false to the rows.
                        if (isDismissing) return@clickable
                        isDismissing = true
                        // onSelect runs before the delay so the caller can update selectedIndex,
                        // letting the new highlight and check mark show while the sheet is still
                        // open.
                        onSelect(index)
                        // Let the selection show briefly before closing the sheet
                        scope.launch {
                            // 250ms is how long the updated selection stays visible before
                            // onDismiss is called.
                            delay(250L)
                            onDismiss()
                        }
                    }
                    .padding(vertical = 14.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = option,
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge,
                    color = if (selected) colors.primary else colors.onSurface,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                )
                if (selected) {
                    // The check mark only repeats the highlight, so it has no content description
                    // and screen readers rely on the option text.
                    Icon(
                        Icons.Filled.Check,
                        contentDescription = null,
                        tint = colors.primary,
                    )
                }
            }
        }
    }
}
