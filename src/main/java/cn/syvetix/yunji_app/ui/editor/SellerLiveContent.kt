/*
 * Builds the body of a read-only screen for a seller's live document as a composable lambda that
 * takes the padding it is handed. A lock banner sits above a content area. The content area reads
 * the loading, error and content states (filled by a loader such as loadSellerLiveContent) and
 * shows exactly one of a spinner, an error message or a Sora code editor, in that order of
 * priority.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.github.rosemoe.sora.widget.CodeEditor

/** 内容：锁徽标 + 状态/错误/只读编辑器。 */
@Composable
internal fun SellerLiveContent(
    editorState: MutableState<CodeEditor?>,
    readOnly: Boolean,
    lineLimit: Int?,
    liveView: SellerLiveView,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    content: MutableState<String?>,
    fontSize: MutableFloatState,
    // 折行
    wrapText: MutableState<Boolean>,
): @Composable (PaddingValues) -> Unit = { pad ->
    Column(Modifier.fillMaxSize().padding(pad)) {
        // The banner row is drawn on every recomposition, whatever the load state.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The icon has no content description, so the text beside it carries the meaning.
            Icon(Icons.Filled.Lock, null, Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.primary)
            Text("卖家实时文档 · 只读", fontSize = 13.sp, fontWeight = FontWeight.Medium,
                color = MaterialTheme.colorScheme.primary)
        }
        Box(Modifier.fillMaxSize()) {
            // Loading is checked before error, so a spinner wins while both are set.
            if (loading.value) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else if (error.value != null) {
                Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
                    // The elvis fallback is needed because error.value is a property read that
                    // Kotlin cannot smart-cast to non-null after the check above.
                    Text(error.value ?: "加载失败", color = MaterialTheme.colorScheme.error)
                }
            } else {
                // Positional arguments are the editor holder, the text with null turned into an
                // empty string, a no-op change callback so edits never flow back into content, the
                // caller's readOnly and lineLimit, the current font size and wrap flag, a language
                // detected from the document name and text, and a final false.
                SoraEditorHost(
                    editorState,
                    content.value.orEmpty(),
                    {},
                    readOnly,
                    lineLimit,
                    fontSize.floatValue,
                    wrapText.value,
                    detectLanguage(liveView.sellerDocName, content.value.orEmpty()).toHighlightLanguage(),
                    false,
                )
            }
        }
    }
}
