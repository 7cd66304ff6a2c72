/*
 * Builds a CodeEditor for a Context and applies display options, theme, language and initial text
 * to it. It then subscribes a ContentChangeListener and publishes the editor into editorState. The
 * theme pair and language name it applies are recorded in themeState and languageState.
 * EditorUpdater compares against those records so it only reapplies settings that changed. The
 * order of steps matters: the listener is attached only after the initial text is set.
 */
package app.editor

import android.content.Context
import android.graphics.Typeface
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.ui.editor.appliedThemes
import cn.syvetix.yunji_app.ui.editor.applyTheme
import cn.syvetix.yunji_app.ui.editor.createLanguage
import cn.syvetix.yunji_app.ui.editor.lock
import cn.syvetix.yunji_app.ui.editor.ready
import io.github.rosemoe.sora.event.ContentChangeEvent
import io.github.rosemoe.sora.langs.textmate.registry.FileProviderRegistry
import io.github.rosemoe.sora.langs.textmate.registry.provider.AssetsFileResolver
import io.github.rosemoe.sora.widget.CodeEditor

class EditorFactory(
    val textSize: Float,
    val editable: Boolean,
    val wordWrap: Boolean,
    val darkMode: Boolean,
    val themeId: Int?,
    val languageName: String,
    val loading: MutableState<Boolean>,
    val text: String,
    val editorState: MutableState<CodeEditor?>,
    val themeState: MutableState<Pair<Boolean, Int?>?>,
    val languageState: MutableState<String?>,
    val onTextChange: (String) -> Unit
) : (Context) -> CodeEditor {
    override fun invoke(ctx: Context): CodeEditor {
        appliedThemes
        val editor = CodeEditor(ctx)
        editor.isLineNumberEnabled = true
        editor.isHighlightCurrentLine = false
        editor.textSize = textSize
        editor.typefaceText = Typeface.MONOSPACE
        editor.isVerticalScrollBarEnabled = true
        editor.isScalable = false
        editor.isEditable = editable

        runCatching { editor.setWordwrap(wordWrap) }

        // Register the asset file provider only once per process
        if (!ready) {
            synchronized(lock) {
                if (!ready) {
                    runCatching {
                        FileProviderRegistry.getInstance()
                            .addFileProvider(AssetsFileResolver(ctx.applicationContext.assets))
                        ready = true
                    }
                }
            }
        }

        applyTheme(editor, darkMode, themeId, ctx)
        themeState.value = Pair(darkMode, themeId)

        editor.editorLanguage = createLanguage(ctx, languageName)
        languageState.value = languageName

        // `loading` is true around setText so the listener does not report the initial text. If
        // the two-argument setText fails, the one-argument form is tried.
        loading.value = true
        runCatching { editor.setText(text, null) }
            .recoverCatching { editor.setText(text) }
        loading.value = false

        editor.subscribeAlways(
            ContentChangeEvent::class.java,
            ContentChangeListener(loading, onTextChange, editor)
        )

        // The editor is published only after it is fully configured and subscribed.
        editorState.value = editor
        return editor
    }
}
