/*
 * Presents a TextMate-highlighted code editor as a Flutter platform view and answers the Dart
 * side's method calls on the view's channel. The constructor configures the widget, applies the
 * colour scheme and then the optional background override, installs the language and loads the
 * initial text. Only after that does it register the call handler and the change listener that
 * sends onContentChanged back over the channel. Calls pass flat character offsets, which
 * indexToLineColumn turns into the line and column pairs the editor API takes. The name of the
 * last loaded theme is held in a companion field, so every editor instance in the process shares
 * it along with the global theme registry.
 */
package cn.syvetix.yunji_app

import android.content.Context
import android.graphics.Typeface
import android.view.View

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import io.github.rosemoe.sora.event.ContentChangeEvent
import io.github.rosemoe.sora.lang.EmptyLanguage
import io.github.rosemoe.sora.lang.Language
import io.github.rosemoe.sora.langs.textmate.TextMateColorScheme
import io.github.rosemoe.sora.langs.textmate.TextMateLanguage
import io.github.rosemoe.sora.langs.textmate.registry.ThemeRegistry
import io.github.rosemoe.sora.langs.textmate.registry.model.DefaultGrammarDefinition
import io.github.rosemoe.sora.langs.textmate.registry.model.ThemeModel
import io.github.rosemoe.sora.widget.CodeEditor
import io.github.rosemoe.sora.widget.schemes.EditorColorScheme

import org.eclipse.tm4e.core.registry.IGrammarSource
import org.eclipse.tm4e.core.registry.IThemeSource

class SoraEditorView(
    private val context: Context,
    private val channel: MethodChannel,
    language: String,
    dark: Boolean,
    initialContent: String,
    backgroundColor: Int?,
    initialFontSize: Float,
) : PlatformView, MethodChannel.MethodCallHandler {

    companion object {
        /**
         * Name of the theme last loaded into the shared registry. The theme JSON is re-read only
         * when the requested name differs from this, so switching dark, then light, then dark
         * again reloads each time.
         */
        private var sLoadedThemeName: String? = null
    }

    /**
     * Public so that EditorContainer can add it as its child and drive its scrolling.
     */
    val editor: CodeEditor = CodeEditor(context)

    private val editorContainer: EditorContainer

    private var currentDark: Boolean = dark
    /**
     * Null means no override, so the scheme's own background is used; applyTheme stores whatever
     * it receives, including null.
     */
    private var backgroundColor: Int? = backgroundColor

    init {
        editor.apply {
            isLineNumberEnabled = true
            isHighlightCurrentLine = false
            setTextSize(initialFontSize)
            setTypefaceText(Typeface.MONOSPACE)
            isVerticalScrollBarEnabled = true
            // Disable pinch-zoom
            setScalable(false)
        }

        // Scheme first, override second: the override writes into whatever scheme is on the
        // editor, so reversing these would let the new scheme replace the override.
        setupColorScheme(dark)
        applyBackgroundOverride()
        editor.setEditorLanguage(buildLanguage(language))

        // Set initial content
        try {
            // The two-argument setText is tried first; if it throws, the single-argument form is
            // tried, and a failure there is ignored.
            editor.setText(initialContent, null)
        } catch (_: Exception) {
            try { editor.setText(initialContent) } catch (_: Exception) {}
        }

        channel.setMethodCallHandler(this)

        try {
            // Subscribed after the initial setText, so loading the starting content does not send
            // onContentChanged; later edits send it with null arguments, so Dart must call getText
            // to see the text.
            editor.subscribeAlways(ContentChangeEvent::class.java) {
                channel.invokeMethod("onContentChanged", null)
            }
        } catch (_: Exception) {}

        // Built last because the container adds this view's editor as its child; getView hands
        // Flutter the container rather than the bare editor.
        editorContainer = EditorContainer(this, initContext = context)
    }

    override fun getView(): View = editorContainer

    /**
     * Most branches catch editor errors and still reply success(null), so the Dart side cannot
     * tell a failed call from one that worked.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "setContent" -> {
                val text = call.argument<String>("text") ?: ""
                try {
                    // Same two-argument-then-one-argument setText fallback as in init, but here a
                    // failure in the fallback is not caught.
                    editor.setText(text, null)
                } catch (_: Exception) {
                    editor.setText(text)
                }
                result.success(null)
            }
            "getText" -> {
                result.success(editor.text.toString())
            }
            "getSelection" -> {
                // Left and right are flat character offsets; with no selection they are equal.
                result.success(
                    mapOf(
                        "start" to editor.cursor.left,
                        "end" to editor.cursor.right,
                    )
                )
            }
            "setSelection" -> {
                val start = call.argument<Int>("start") ?: 0
                // A missing end collapses the selection to start, so start 7 alone places the
                // caret at offset 7 with nothing selected; out-of-range values are clamped by
                // indexToLineColumn.
                val end = call.argument<Int>("end") ?: start
                try {
                    val startPos = indexToLineColumn(start)
                    val endPos = indexToLineColumn(end)
                    editor.setSelectionRegion(startPos.first, startPos.second, endPos.first, endPos.second)
                } catch (_: Exception) {}
                result.success(null)
            }
            "toggleWrap" -> {
                val before = call.argument<String>("before") ?: ""
                val after = call.argument<String>("after") ?: before
                try {
                    val text = editor.text
                    val docLen = text.length
                    // Both offsets are clamped to the document and end is kept at or after start,
                    // so the substring below never gets a reversed or out-of-bounds range.
                    val start = editor.cursor.left.coerceIn(0, docLen)
                    val end = editor.cursor.right.coerceIn(start, docLen)
                    val content = text.toString()
                    val selected = content.substring(start, end)
                    // The selection counts as wrapped only if before is non-empty and the
                    // selection starts with before, ends with after and is long enough to hold
                    // both; with "*" as both markers, a lone "*" is therefore not treated as
                    // wrapped.
                    val isWrapped = before.isNotEmpty() && selected.startsWith(before) && selected.endsWith(after) && selected.length >= before.length + after.length

                    val newText: String
                    val newStart: Int
                    val newEnd: Int

                    // With "**" as both markers, selecting "**hi**" at 5..11 leaves "hi" selected
                    // at 5..7, while selecting "hi" at 5..7 yields "**hi**" with 7..9 selected,
                    // still on the inner word.
                    if (isWrapped) {
                        val unwrapped = selected.substring(before.length, selected.length - after.length)
                        newText = unwrapped
                        newStart = start
                        newEnd = start + unwrapped.length
                    } else {
                        newText = before + selected + after
                        newStart = start + before.length
                        newEnd = start + before.length + selected.length
                    }

                    // newStart and newEnd are measured from start, which this replacement leaves
                    // in place, so they stay valid after the edit.
                    text.replace(start, end, newText)

                    // Update cursor/selection
                    val newStartPos = indexToLineColumn(newStart)
                    val newEndPos = indexToLineColumn(newEnd)
                    editor.setSelectionRegion(newStartPos.first, newStartPos.second, newEndPos.first, newEndPos.second)

                    // Returns the new selection offsets so the Dart side can update its own copy.
                    result.success(mapOf("start" to newStart, "end" to newEnd))
                } catch (e: Exception) {
                    // Fallback: report no change
                    result.success(null)
                }
            }
            "undo" -> {
                try { editor.undo() } catch (_: Exception) {}
                result.success(null)
            }
            "redo" -> {
                try { editor.redo() } catch (_: Exception) {}
                result.success(null)
            }
            "getCursor" -> {
                // Reports only the left edge, which is the start of the range when text is
                // selected.
                result.success(
                    mapOf(
                        "index" to editor.cursor.left,
                        "line" to editor.cursor.leftLine,
                        "column" to editor.cursor.leftColumn,
                    )
                )
            }
            "setCursor" -> {
                val index = call.argument<Int>("index") ?: 0
                try {
                    val pos = indexToLineColumn(index)
                    editor.setSelection(pos.first, pos.second)
                } catch (_: Exception) {}
                result.success(null)
            }
            "setWordWrap" -> {
                val enabled = call.argument<Boolean>("enabled")?.let { if (it) 1 else 0} ?: 0
                try { editor.isWordwrap = (enabled != 0) } catch (_: Exception) {}
                result.success(null)
            }
            "setFontSize" -> {
                val size = (call.argument<Double>("size") ?: 14.0).toFloat()
                try { editor.setTextSize(size) } catch (_: Exception) {}
                result.success(null)
            }
            "setLanguage" -> {
                val scope = call.argument<String>("scope") ?: "plaintext"
                try { editor.setEditorLanguage(buildLanguage(scope)) } catch (_: Exception) {}
                result.success(null)
            }
            "applyTheme" -> {
                val dark = call.argument<Boolean>("dark") ?: currentDark
                val bgArg = call.argument<Number>("backgroundColor")
                val bg = bgArg?.toInt()
                currentDark = dark
                backgroundColor = bg
                try {
                    setupColorScheme(dark)
                    applyBackgroundOverride()
                } catch (_: Exception) {}
                result.success(null)
            }
            "scrollCursorVisible" -> {
                try {
                    // Re-select the cursor position so the editor brings it into view
                    val pos = editor.cursor
                    editor.setSelection(pos.leftLine, pos.leftColumn)
                } catch (_: Exception) {}
                result.success(null)
            }
            "insertText" -> {
                val textArg = call.argument<String>("text") ?: ""
                try {
                    val text = editor.text
                    // Inserts at the left edge of the cursor, so any selected text is kept rather
                    // than replaced and ends up after the inserted text.
                    val start = editor.cursor.left.coerceIn(0, text.length)
                    val startPos = indexToLineColumn(start)
                    text.insert(startPos.first, startPos.second, textArg)
                    // Computed from the offset before the insert: inserting "ab" at 10 places the
                    // caret at 12 and returns 12.
                    val newEnd = (start + textArg.length)
                    val endPos = indexToLineColumn(newEnd)
                    editor.setSelection(endPos.first, endPos.second)
                    result.success(newEnd)
                } catch (_: Exception) {
                    // On failure the caret offset is reported as it stands.
                    result.success(editor.cursor.left)
                }
            }
            else -> result.notImplemented()
        }
    }

    /**
     * Picks darcula or onelight from the dark flag and loads that theme from the app assets into
     * the process-wide ThemeRegistry only if it is not the theme loaded last. It then builds a
     * fresh TextMate scheme from the registry. Any exception before the assignment, such as a
     * missing asset, leaves the editor's current scheme in place.
     */
    private fun setupColorScheme(dark: Boolean) {
        try {
            val registry = ThemeRegistry.getInstance()
            val (themeName, themePath) = if (dark) {
                "darcula" to "textmate/darcula.json"
            } else {
                "onelight" to "textmate/onelight.json"
            }
            if (sLoadedThemeName != themeName) {
                val themeStream = context.assets.open(themePath)
                val theme = ThemeModel(
                    IThemeSource.fromInputStream(themeStream, themePath, null),
                    themeName
                )
                registry.loadTheme(theme)
                // Recorded only after loadTheme returns, so a failed load is tried again on the
                // next call.
                sLoadedThemeName = themeName
            }
            val scheme = TextMateColorScheme.create(registry)
            editor.colorScheme = scheme
        } catch (_: Exception) {
            // leave current scheme
        }
    }

    /**
     * Writes the stored colour into the whole-background and line-number-background slots of the
     * scheme now on the editor and onto the view itself; with no stored colour it does nothing.
     */
    private fun applyBackgroundOverride() {
        val bg = backgroundColor ?: return
        try {
            // Override the background color slots of the current scheme
            editor.colorScheme.setColor(EditorColorScheme.WHOLE_BACKGROUND, bg)
            editor.colorScheme.setColor(EditorColorScheme.LINE_NUMBER_BACKGROUND, bg)
            // Also set top-level editor background
            editor.setBackgroundColor(bg)
        } catch (_: Exception) {
        }
    }

    /**
     * Maps the scope to an asset folder and reads grammar.json from it, attaching
     * language-configuration.json when the folder has one. For example, "source.json" reads
     * textmate/json/grammar.json under the scope name source.json. Any exception yields
     * EmptyLanguage, which has no highlighting.
     */
    private fun buildLanguage(scope: String): Language {
        return try {
            val lang = langDir(scope)
            val grammarPath = "textmate/$lang/grammar.json"
            val languageConfigPath = "textmate/$lang/language-configuration.json"

            val grammarStream = context.assets.open(grammarPath)
            val grammarSource = IGrammarSource.fromInputStream(grammarStream, grammarPath, null)

            val grammarDefinition = if (assetExists(languageConfigPath)) {
                DefaultGrammarDefinition.withLanguageConfiguration(grammarSource, languageConfigPath, lang, mapScope(scope))
            } else {
                DefaultGrammarDefinition.withGrammarSource(grammarSource, lang, mapScope(scope))
            }
            TextMateLanguage.create(grammarDefinition, true)
        } catch (_: Exception) {
            EmptyLanguage()
        }
    }

    private fun indexToLineColumn(index: Int): Pair<Int, Int> {
        val content = editor.text
        val lines = content.lineCount
        if (lines <= 0) return 0 to 0
        val i = index.coerceIn(0, content.toString().length)
        var acc = 0
        for (line in 0 until lines) {
            val lineLen = content.getColumnCount(line)
            if (i <= acc + lineLen) {
                return line to (i - acc)
            }
            acc += lineLen + 1 // account for line break
        }
        // Fallback to end of document
        val last = lines - 1
        return last to content.getColumnCount(last)
    }

    /**
     * Probes by opening the asset and closing it at once; any exception, not only a missing file,
     * reads as absent.
     */
    private fun assetExists(path: String): Boolean {
        return try {
            context.assets.open(path).close()
            true
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Substring checks in this order, and the first match wins, so a scope such as
     * "text.html.markdown" matches html before markdown is checked; anything unmatched becomes
     * source.plaintext.
     */
    private fun mapScope(scope: String): String {
        return when {
            scope.contains("javascript") -> "source.js"
            scope.contains("json") -> "source.json"
            scope.contains("html") -> "text.html.basic"
            scope.contains("css") -> "source.css"
            scope.contains("lua") -> "source.lua"
            scope.contains("markdown") -> "text.html.markdown"
            scope.contains("php") -> "source.php"
            else -> "source.plaintext"
        }
    }

    /**
     * Tests the same substrings in the same order as mapScope, so the asset folder and the scope
     * name agree for any input.
     */
    private fun langDir(scope: String): String {
        return when {
            scope.contains("javascript") -> "javascript"
            scope.contains("json") -> "json"
            scope.contains("html") -> "html"
            scope.contains("css") -> "css"
            scope.contains("lua") -> "lua"
            scope.contains("markdown") -> "markdown"
            scope.contains("php") -> "php"
            else -> "plaintext"
        }
    }

    /**
     * Detaches the handler first so no further Dart calls reach the editor while it is released;
     * an error from release is ignored.
     */
    override fun dispose() {
        channel.setMethodCallHandler(null)
        try { editor.release() } catch (_: Exception) {}
    }
}
