package cn.syvetix.yunji_app.ui.groups

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.DragHandle
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.ConfirmSheet
import cn.syvetix.yunji_app.ui.common.InputSheet
import cn.syvetix.yunji_app.ui.common.TextAppButton
import cn.syvetix.yunji_app.ui.common.TopToast

/**
 * 分组管理：新建、重命名、删除，拖动右侧把手排序。拖动只改本地顺序，松手后整体提交给
 * [GroupsViewModel.reorderCommitted]。
 */
@Composable
fun GroupsScreen(onBack: () -> Unit, vm: GroupsViewModel = viewModel(factory = GroupsViewModelFactory())) {
    val state by vm.uiState.collectAsStateWithLifecycle()
    val haptics = LocalHapticFeedback.current
    // The order on screen; it follows the view model except while a row is being dragged.
    val order = remember { mutableStateListOf<String>() }
    var dragged by remember { mutableStateOf<String?>(null) }
    var dragOffset by remember { mutableFloatStateOf(0f) }
    var rowHeight by remember { mutableFloatStateOf(1f) }
    var adding by remember { mutableStateOf(false) }
    var renaming by remember { mutableStateOf<String?>(null) }
    var deleting by remember { mutableStateOf<String?>(null) }

    LaunchedEffect(state.groups) {
        if (dragged == null) { order.clear(); order.addAll(state.groups.keys) }
    }
    LaunchedEffect(state.toast) {
        state.toast?.let { TopToast.show(it, isError = false); vm.consumeToast() }
    }

    Scaffold(topBar = {
        AppTopBar("分组管理", onBack = onBack, actions = {
            IconButton(onClick = { adding = true }) { createFolderLambda() }
        })
    }) { padding ->
        val error = state.error
        if (error != null && order.isEmpty()) {
            Column(Modifier.fillMaxSize().padding(padding), Arrangement.Center, Alignment.CenterHorizontally) {
                Text(error, color = MaterialTheme.colorScheme.error)
                TextAppButton(onClick = vm::load) { retryButtonLambda() }
            }
            return@Scaffold
        }
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items(order, key = { it }) { name ->
                val isDragged = dragged == name
                GroupRow(
                    name,
                    state.groups[name] ?: 0,
                    Modifier
                        .zIndex(if (isDragged) 1f else 0f)
                        .graphicsLayer {
                            translationY = if (isDragged) dragOffset else 0f
                            if (isDragged) { scaleX = 1.02f; scaleY = 1.02f }
                        }
                        .onSizeChanged { rowHeight = it.height.toFloat() },
                    Modifier.pointerInput(name) {
                        detectDragGestures(
                            onDragStart = {
                                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                                dragged = name; dragOffset = 0f
                            },
                            onDrag = { change, amount ->
                                change.consume()
                                dragOffset += amount.y
                                // Past half a row the dragged row trades places with its neighbour.
                                val i = order.indexOf(name)
                                val step = rowHeight + 8.dp.toPx()
                                if (dragOffset > step / 2 && i < order.lastIndex) {
                                    order.add(i + 1, order.removeAt(i)); dragOffset -= step
                                } else if (dragOffset < -step / 2 && i > 0) {
                                    order.add(i - 1, order.removeAt(i)); dragOffset += step
                                }
                            },
                            onDragEnd = {
                                dragged = null; dragOffset = 0f
                                if (order.toList() != state.groups.keys.toList()) vm.reorderCommitted(order.toList())
                            },
                            onDragCancel = {
                                dragged = null; dragOffset = 0f
                                order.clear(); order.addAll(state.groups.keys)
                            },
                        )
                    },
                    onRename = { renaming = name },
                    onDelete = { deleting = name },
                )
            }
        }
    }

    if (adding) {
        InputSheet(title = "新建分组", label = "分组名称", initialValue = "", confirmText = "创建",
            onDismiss = { adding = false }, onConfirm = { vm.add(it); adding = false })
    }
    renaming?.let { old ->
        InputSheet(title = "重命名分组", label = "新名称", initialValue = old, confirmText = "确定",
            onDismiss = { renaming = null }, onConfirm = { vm.rename(old, it); renaming = null })
    }
    deleting?.let { name ->
        ConfirmSheet(title = "删除分组", content = "确定删除分组「$name」吗？", confirmText = "删除", destructive = true,
            onDismiss = { deleting = null }, onConfirm = { vm.delete(name); deleting = null })
    }
}

/** One group: folder icon, name and document count, rename and delete buttons, and the drag handle. */
@Composable
fun GroupRow(name: String, count: Int, modifier: Modifier, handleModifier: Modifier, onRename: () -> Unit, onDelete: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    Surface(modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), color = cs.surfaceContainerLow) {
        Row(Modifier.padding(start = 16.dp, end = 4.dp).height(64.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Outlined.Folder, contentDescription = null, tint = cs.primary)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(name, style = MaterialTheme.typography.titleMedium)
                Text("$count 篇文档", color = cs.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            IconButton(onClick = onRename) { renameIconLambda() }
            IconButton(onClick = onDelete) { Icon(Icons.Outlined.Delete, contentDescription = "删除", tint = cs.error) }
            Box(handleModifier.padding(12.dp)) {
                Icon(Icons.Outlined.DragHandle, contentDescription = "拖动排序 $name", tint = cs.onSurfaceVariant)
            }
        }
    }
}
