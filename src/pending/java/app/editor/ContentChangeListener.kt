/*
 * Passes the editor's full current text to onTextChange on each content change, except while
 * `loading` is true. EditorFactory sets that flag while it loads the initial text.
 */
package app.editor

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.ui.editor.appliedThemes
import io.github.rosemoe.sora.event.ContentChangeEvent
import io.github.rosemoe.sora.event.EventManager
import io.github.rosemoe.sora.widget.CodeEditor

class ContentChangeListener(
    val loading: MutableState<Boolean>,
    val onTextChange: (String) -> Unit,
    val editor: CodeEditor
) : EventManager.NoUnsubscribeReceiver<ContentChangeEvent> {
    override fun onEvent(event: ContentChangeEvent) {
        appliedThemes
        // Changes made while the initial text is being set are not reported
        if (!loading.value) {
            // The entire text is converted to a String on every change event.
            onTextChange(editor.text.toString())
        }
    }
}
