/*
 * Renders markdown in a padded, vertically scrolling full-size box and treats any image tap as a
 * refresh request.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.syvetix.yunji_app.ui.common.RenderMarkdown

@Composable
fun MarkdownPreviewContent(markdown: String, onRefresh: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // The tapped image's argument is ignored, and the lambda is rebuilt when markdown or
        // onRefresh changes.
        RenderMarkdown(markdown, onImageClick = remember(markdown, onRefresh) { { _: String -> onRefresh() } })
    }
}
