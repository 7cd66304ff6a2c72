package cn.syvetix.yunji_app.ui.docviewer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage

/**
 * A read-only viewer: the account's documents, and the text of the one picked. Back leaves the
 * text first, then the screen.
 */
@Composable
fun DocViewerScreen(repository: DocsRepository, onBack: () -> Unit) {
    val titles = remember { mutableStateOf<List<String>?>(null) }
    val error = remember { mutableStateOf<String?>(null) }
    val open = remember { mutableStateOf<String?>(null) }
    val text = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        runCatching { repository.loadGroups("time").values.flatten().map { it.title } }
            .onSuccess { titles.value = it }.onFailure { error.value = it.toFriendlyMessage() }
    }
    LaunchedEffect(open.value) {
        val title = open.value ?: return@LaunchedEffect
        text.value = null
        runCatching { repository.loadContent(title) }
            .onSuccess { text.value = it }.onFailure { error.value = it.toFriendlyMessage() }
    }
    // Leaving the text also drops its load error, so the list shows again.
    val closeText = { open.value = null; error.value = null }
    BackHandler(enabled = open.value != null, onBack = closeText)
    Scaffold(topBar = {
        AppTopBar(open.value ?: "文档查看", navigationIcon = {
            IconButton(onClick = { if (open.value != null) closeText() else onBack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
            }
        })
    }) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            val list = titles.value
            when {
                error.value != null -> Text(error.value!!, color = MaterialTheme.colorScheme.error, modifier = Modifier.align(Alignment.Center))
                open.value != null -> text.value?.let { DocViewerContent(it) } ?: CircularProgressIndicator(Modifier.align(Alignment.Center))
                list == null -> CircularProgressIndicator(Modifier.align(Alignment.Center))
                list.isEmpty() -> Text("还没有文档", modifier = Modifier.align(Alignment.Center))
                else -> LazyColumn(Modifier.fillMaxSize()) {
                    items(list) { title ->
                        Text(title, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.fillMaxWidth().clickable { open.value = title }.padding(20.dp))
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

/** A document's text, as stored, in a scrolling monospace block. */
@Composable
fun DocViewerContent(text: String) {
    Text(
        text,
        fontFamily = FontFamily.Monospace,
        style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
    )
}
