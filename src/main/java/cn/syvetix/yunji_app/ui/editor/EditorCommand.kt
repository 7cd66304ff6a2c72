/*
 * Packs two editor toolbar actions into one no-argument callable: formatting the current editor
 * text and toggling word wrap. Each public constructor sets kind for its action, and invoke casts
 * the stored state and argument back to the types that constructor took. Formatting works on the
 * CodeEditor held in the state and replaces the whole text only when the result differs. Its
 * outcome is reported through TopToast on the given scope. The toggle flips the state at once and
 * saves the new value through SettingsStore in a coroutine.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.store.SettingsStore
import cn.syvetix.yunji_app.ui.common.TopToast
import io.github.rosemoe.sora.widget.CodeEditor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * kind 0 means format and any other value means toggle word wrap; the real types of stateRef and
 * arg depend on kind.
 */
class EditorCommand private constructor(
    private val kind: Int,
    private val scope: CoroutineScope,
    private val stateRef: MutableState<*>,
    private val arg: Any,
) : () -> Unit {

    /**
     * Format action: language chooses between JSON formatting and line-ending cleanup.
     */
    constructor(
        editorState: MutableState<CodeEditor?>,
        language: String,
        scope: CoroutineScope,
    ) : this(0, scope, editorState, language)

    /**
     * Word-wrap action: the state is flipped and its new value is handed to settings.
     */
    constructor(
        scope: CoroutineScope,
        wordWrapState: MutableState<Boolean>,
        settings: SettingsStore,
    ) : this(1, scope, wordWrapState, settings)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val editorState = stateRef as MutableState<CodeEditor?>
                val language = arg as String
                // With no editor attached, the command does nothing and shows no toast.
                val editor = editorState.value ?: return
                // Snapshot taken before any change, so the JSON branch can tell a format that
                // changed nothing from a real one.
                val before = editor.text.toString()
                // Case-sensitive match, so only the exact value "JSON" reaches the JSON formatter.
                if (language == "JSON") {
                    val formatted = try {
                        val formatted2 = EditorOps.formatJson(editor.text.toString())
                        // A null result from formatJson counts as failure, the same as a thrown
                        // exception, and leaves the text untouched.
                        if (formatted2 == null) {
                            false
                        } else {
                            editor.text.replace(0, editor.text.length, formatted2)
                            true
                        }
                    } catch (_: Exception) {
                        false
                    }
                    if (formatted) {
                        val after = editor.text.toString()
                        if (after == before) {
                            scope.launch {
                                TopToast.show("格式化完成（代码未变化）", false)
                            }
                        } else {
                            scope.launch {
                                TopToast.show("格式化完成（代码已格式化）", false)
                            }
                        }
                    } else {
                        scope.launch {
                            TopToast.show("格式化失败，请检查 JSON 语法", false)
                        }
                    }
                } else {
                    // Non-JSON text: CRLF and lone CR become LF, then trailing whitespace is
                    // stripped from each line.
                    val normalized = try {
                        val original = editor.text.toString()
                        // CRLF is replaced first so that "a\r\nb" becomes "a\nb" rather than
                        // "a\n\nb".
                        val next2 = original
                            .replace("\r\n", "\n")
                            .replace("\r", "\n")
                        // Example: "x  \ny\t" becomes "x\ny"; a final newline survives because
                        // lineSequence yields a trailing empty line that joinToString puts back.
                        val next3 = next2.lineSequence().joinToString("\n") { line ->
                            line.trimEnd()
                        }
                        // The editor is touched only on a real change, so unchanged text makes no
                        // edit.
                        if (next3 != original) {
                            editor.text.replace(0, editor.text.length, next3)
                            true
                        } else {
                            false
                        }
                    } catch (_: Exception) {
                        false
                    }
                    scope.launch {
                        TopToast.show(if (normalized) "格式化完成（代码已格式化）" else "格式化完成（代码未变化）", false)
                    }
                }
            }
            else -> {
                val settings = arg as SettingsStore
                val stateRef = stateRef as MutableState<Boolean>
                // The state flips at once so the UI updates before the setting is written; the
                // coroutine saves whatever value the state holds when it runs.
                stateRef.value = !stateRef.value
                scope.launch {
                    settings.setEditorWordWrap(stateRef.value)
                }
            }
        }
    }
}
