/*
 * Reapplies settings to an existing CodeEditor. Theme and language are applied only when the
 * (darkMode, themeId) pair or the language name differs from what themeState and languageState
 * hold. Text size and word wrap are set on every call.
 */
package app.editor

import android.content.Context
import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.ui.editor.appliedThemes
import cn.syvetix.yunji_app.ui.editor.applyTheme
import cn.syvetix.yunji_app.ui.editor.createLanguage
import io.github.rosemoe.sora.widget.CodeEditor

class EditorUpdater(
    val darkMode: Boolean,
    val themeId: Int?,
    val context: Context,
    val textSize: Float,
    val wordWrap: Boolean,
    val languageName: String,
    val themeState: MutableState<Pair<Boolean, Int?>?>,
    val languageState: MutableState<String?>
) : (CodeEditor) -> Unit {
    override fun invoke(editor: CodeEditor) {
        appliedThemes
        val currentNight = Pair(darkMode, themeId)
        // Pair equality compares both fields, so a change in either darkMode or themeId triggers
        // applyTheme.
        if (themeState.value != currentNight) {
            themeState.value = currentNight
            applyTheme(editor, darkMode, themeId, context)
        }

        runCatching { editor.textSize = textSize }
        runCatching { editor.setWordwrap(wordWrap) }

        // The recorded name is updated before the language is created. If creation fails, it is
        // not retried for the same name.
        if (languageState.value != languageName) {
            languageState.value = languageName
            runCatching { editor.editorLanguage = createLanguage(editor.context, languageName) }
        }
    }
}
