/*
 * Shows the search-and-replace bar for the current editor inside an animated visibility scope.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import io.github.rosemoe.sora.widget.CodeEditor

@Composable
fun AnimatedVisibilityScope.EditorSearchOverlay(
    editorState: MutableState<CodeEditor?>,
    showSearch: MutableState<Boolean>
) {
    SearchReplaceBar(
        editor = editorState.value,
        onClose = remember { { showSearch.value = false } }
    )
}
