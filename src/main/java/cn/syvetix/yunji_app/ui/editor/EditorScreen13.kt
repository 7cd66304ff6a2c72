/*
 * Renders the editor screen body from the current EditorUiState and the shared mutable states the
 * caller passes in. A search overlay slides in at the top, and below it a weighted box takes pinch
 * and drag gestures into dragOffset. The box shows a spinner, or an error with a retry, only while
 * nothing has been loaded yet. Otherwise expandedState picks between a preview chosen by language
 * and the Sora source editor. The Sora editor reads dragOffset and loadingState on each
 * recomposition, and its listener writes cursor and selection flags back through the shared
 * states.
 */
package cn.syvetix.yunji_app.ui.editor

import app.editor.EditorTextChangeListener
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.ui.common.TextAppButton
import io.github.rosemoe.sora.widget.CodeEditor

/** EditorScreen 的内容段：根据编辑器状态渲染搜索栏、加载/错误占位、Sora 编辑器或预览主体。 */
internal class EditorScreen13(
    private val content: String,
    private val visible: MutableState<Boolean>,
    private val expandedState: MutableState<Boolean>,
    private val editorRef: MutableState<CodeEditor?>,
    private val dragOffset: MutableFloatState,
    private val uiState: State<EditorUiState>,
    private val viewModel: EditorViewModel,
    private val language: String,
    private val fileName: String,
    private val docsRepository: DocsRepository,
    private val wordWrap: Boolean,
    private val tabSize: Int?,
    private val onExit: () -> Unit,
    private val cursorState: MutableState<Boolean>,
    private val selectionState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>,
) {
    @Composable
    fun Content(padding: PaddingValues) {
        // Reading uiState.value here makes Content recompose on every UI state change, and ui is
        // the snapshot used for this pass.
        val ui = uiState.value
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
        ) {
            // All three must hold: for example, search visible, preview collapsed and non-empty
            // content shows the overlay, while expanding the preview hides it even if search stays
            // on.
            AnimatedVisibility(
                visible = visible.value && !expandedState.value && content.isNotEmpty(),
                enter = fadeIn(tween(180)) + expandVertically(tween(200)),
                exit = fadeOut(tween(150)) + shrinkVertically(tween(180)),
            ) {
                EditorSearchOverlay(editorRef, visible)
            }

            // Keyed on Unit, so the gesture coroutine survives recompositions instead of
            // restarting; the offset it writes is read again at SoraEditorHost below.
            Box(
                Modifier
                    .weight(1f)
                    .pointerInput(Unit) {
                        // 顶层监听拖动，更新 dragOffset
                        pinchZoomInput(dragOffset)
                    },
            ) {
                // Branch order matters: once loadedContent is non-empty, neither the spinner nor
                // the error replaces the editor, so earlier content stays on screen during a
                // reload or after a failed one.
                when {
                    ui.loading && ui.loadedContent.isEmpty() -> {
                        Box(
                            Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) { CircularProgressIndicator() }
                    }
                    // This null check is what the `!!` on ui.error below relies on.
                    ui.error != null && ui.loadedContent.isEmpty() -> {
                        Box(
                            Modifier.fillMaxSize(),
                            contentAlignment = Alignment.Center,
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text(
                                    ui.error!!,
                                    style = MaterialTheme.typography.bodyLarge,
                                )
                                Spacer(Modifier.padding(8.dp))
                                // Retry simply calls viewModel.load again; the next uiState
                                // emission decides which branch shows.
                                TextAppButton(
                                    onClick = viewModel::load,
                                ) {
                                    Text("重试")
                                }
                            }
                        }
                    }
                    else -> {
                        Column(modifier = Modifier.fillMaxSize()) {
                            // Both views render the constructor's content parameter, not
                            // ui.loadedContent.
                            if (expandedState.value) {
                                // 展开：按语言类型选择预览
                                val kindName = when {
                                    // Only Markdown matches two casings; JSON and HTML match exact
                                    // case, so "json" falls to the codeLanguages check, and if
                                    // absent there becomes "text".
                                    language == "Markdown" || language == "markdown" -> "markdown"
                                    language == "JSON" -> "json"
                                    language == "HTML" -> "html"
                                    language in codeLanguages -> "code"
                                    else -> "text"
                                }
                                // "code" and "text" both reach PlainTextContent through else, so
                                // code gets no highlighted preview here.
                                when (kindName) {
                                    "markdown" -> ServerMarkdownPreview(
                                        content,
                                        fileName,
                                        docsRepository,
                                    ) {
                                        // The trailing lambda gives ServerMarkdownPreview a local
                                        // rendering of the same content, wired to onExit.
                                        MarkdownPreviewContent(content, onExit)
                                    }
                                    "json" -> JsonPreview(content, wordWrap)
                                    "html" -> HtmlPreview(content)
                                    else -> PlainTextContent(content)
                                }
                            } else {
                                // 折叠：源码视图（Sora）
                                val listener = remember(content, viewModel, language) {
                                    // Rebuilt only when content, viewModel or language change;
                                    // editorRef, cursorState and selectionState are captured from
                                    // the first build.
                                    EditorTextChangeListener(
                                        content,
                                        viewModel,
                                        editorRef,
                                        language,
                                        cursorState,
                                        selectionState,
                                    )
                                }
                                // dragOffset and loadingState are read as plain values here, so
                                // each change recomposes the host with the new zoom or loading
                                // flag.
                                SoraEditorHost(
                                    editorRef,
                                    content,
                                    listener,
                                    wordWrap,
                                    tabSize,
                                    dragOffset.floatValue,
                                    loadingState.value,
                                    language.toHighlightLanguage(),
                                )
                            }
                        }
                    }
                }
            }

        }
    }
}
