package cn.syvetix.yunji_app.ui.recycle

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Restore
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.anim.RecycleConfirmAction
import cn.syvetix.yunji_app.data.model.RecycleItem
import cn.syvetix.yunji_app.ui.common.AppBottomSheet
import cn.syvetix.yunji_app.ui.common.ConfirmSheet
import cn.syvetix.yunji_app.ui.common.TopToast
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

/** The forms a delete time comes in; the first that parses wins. */
@JvmField
val dateFormatters: List<DateTimeFormatter> = listOf(
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
    DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
    DateTimeFormatter.ISO_LOCAL_DATE_TIME,
)

/** A delete time read with [dateFormatters]; null when none fits. */
fun parseDateTime(text: String): LocalDateTime? =
    dateFormatters.firstNotNullOfOrNull { runCatching { LocalDateTime.parse(text.trim(), it) }.getOrNull() }

/**
 * The recycle bin: the list (RecycleScreenBody) under its top bar (RecycleScreenContent), a row's
 * sheet (view, restore, delete forever), the preview sheet, and the confirmations of a swiped row's
 * restore and of deleting forever.
 */
@Composable
fun RecycleScreen(onBack: () -> Unit, viewModel: RecycleViewModel = viewModel(factory = RecycleViewModelFactory())) {
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val preview by viewModel.preview.collectAsStateWithLifecycle()
    val clipboard = LocalClipboardManager.current
    // The row whose sheet is open; the titles waiting for the restore or delete-forever confirmation.
    val menuState = remember { mutableStateOf<RecycleItem?>(null) }
    val restoreState = remember { mutableStateOf<List<String>?>(null) }
    val deleteState = remember { mutableStateOf<List<String>?>(null) }
    LaunchedEffect(viewModel) { collectToasts(viewModel) }

    Scaffold(topBar = { RecycleScreenContent(viewModel, onBack, uiState, deleteState)() }) { padding ->
        RecycleScreenBody(viewModel, uiState, restoreState, deleteState, menuState)(padding)
    }
    menuState.value?.let { item ->
        AppBottomSheet(onDismiss = { menuState.value = null }) { RecycleScreenSheetContent(viewModel, item, menuState, deleteState) }
    }
    preview?.let { shown ->
        AppBottomSheet(onDismiss = viewModel::consumePreview) {
            with(RecyclePreviewSheetContent(shown) { clipboard.setText(AnnotatedString(it.content)); TopToast.show("内容已复制", false) }) { Content() }
        }
    }
    restoreState.value?.let { titles ->
        ConfirmSheet("恢复文档", "确定恢复「${titles.joinToString("、")}」吗？", "恢复", onDismiss = { restoreState.value = null }, onConfirm = RecycleConfirmAction(viewModel, titles, restoreState, 0))
    }
    deleteState.value?.let { titles ->
        ConfirmSheet(
            "永久删除", "永久删除后无法恢复，确定删除这 ${titles.size} 篇文档吗？", "永久删除", destructive = true,
            onDismiss = { deleteState.value = null }, onConfirm = RecycleConfirmAction(viewModel, titles, deleteState, 1),
        )
    }
}

/** A row's card: its icon and texts (RecycleCardContent); a tap and a long press go to the callbacks. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun recycleCard(item: RecycleItem, selected: Boolean, selecting: Boolean, onClick: () -> Unit, onLongClick: () -> Unit) {
    val colorScheme = MaterialTheme.colorScheme
    Card(Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick), shape = RoundedCornerShape(16.dp)) {
        with(RecycleCardContent(selected, selecting, colorScheme, item)) { Content() }
    }
}

/**
 * A row that can be swiped sideways when [enabled]: past the limit, [onToggle] gets true for a swipe
 * to the right (restore) and false for one to the left (delete forever); what it does shows behind.
 */
@Composable
internal fun swipeableRecycleRow(enabled: Boolean, onToggle: (Boolean) -> Unit, content: @Composable () -> Unit) {
    val view = LocalView.current
    val maxOffset = with(LocalDensity.current) { 96.dp.toPx() }
    val offset = remember { mutableFloatStateOf(0f) }
    val armed = remember { mutableStateOf(false) }
    val colors = MaterialTheme.colorScheme
    Box(Modifier.fillMaxWidth()) {
        if (offset.floatValue != 0f) {
            val right = offset.floatValue > 0f
            Box(
                Modifier.matchParentSize().background(if (right) colors.primaryContainer else colors.errorContainer, RoundedCornerShape(16.dp)).padding(horizontal = 20.dp),
                contentAlignment = if (right) Alignment.CenterStart else Alignment.CenterEnd,
            ) {
                Icon(if (right) Icons.Filled.Restore else Icons.Filled.DeleteForever, null, tint = if (right) colors.onPrimaryContainer else colors.onErrorContainer)
            }
        }
        Box(
            Modifier.offset { IntOffset(offset.floatValue.roundToInt(), 0) }
                .pointerInput(enabled, onToggle) { if (enabled) swipeableRecycleRowGesture(armed, maxOffset, onToggle, offset, view) },
        ) { content() }
    }
}
