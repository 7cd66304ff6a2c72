/*
 * Hosts a sora CodeEditor inside Compose and keeps it in step with the caller's text, theme,
 * language, text size and word-wrap values. The view is built once in the AndroidView factory and
 * published through editorRef, which onRelease clears. On each update, theme, language and
 * whitespace flags are reapplied only when dark mode, themeId or language differ from what was
 * last applied, while text size and wrap are checked on their own. A LaunchedEffect pushes
 * incoming content into the editor, and edits go out through onContentChanged unless isSettingText
 * marks them as coming from here. TextMate themes and grammars live in registries shared by the
 * whole process and are loaded once behind a double-checked flag.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import io.github.rosemoe.sora.event.ContentChangeEvent
import io.github.rosemoe.sora.lang.EmptyLanguage
import io.github.rosemoe.sora.langs.textmate.TextMateColorScheme
import io.github.rosemoe.sora.langs.textmate.TextMateLanguage
import io.github.rosemoe.sora.langs.textmate.registry.FileProviderRegistry
import io.github.rosemoe.sora.langs.textmate.registry.GrammarRegistry
import io.github.rosemoe.sora.langs.textmate.registry.ThemeRegistry
import io.github.rosemoe.sora.langs.textmate.registry.model.DefaultGrammarDefinition
import io.github.rosemoe.sora.langs.textmate.registry.model.ThemeModel
import io.github.rosemoe.sora.langs.textmate.registry.provider.AssetsFileResolver
import io.github.rosemoe.sora.widget.CodeEditor
import java.util.concurrent.ConcurrentHashMap
import org.eclipse.tm4e.core.registry.IGrammarSource
import org.eclipse.tm4e.core.registry.IThemeSource

/**
 * Theme names already set up by applyTheme; shared by every editor in the process.
 */
private val APPLIED_THEMES = ConcurrentHashMap<String, Boolean>()
/**
 * Set only after every theme and grammar has loaded without error, so a failed attempt is retried
 * on the next call.
 */
@Volatile private var TEXTMATE_READY = false
private val TEXTMATE_READY_LOCK = Any()

@Composable
fun SoraEditorHost(
    editorRef: MutableState<CodeEditor?>,
    content: String,
    onContentChanged: (String) -> Unit,
    darkMode: Boolean,
    themeId: Int?,
    textSize: Float,
    wordWrap: Boolean,
    languageName: String,
    editable: Boolean = true,
) {
    val appContext = LocalContext.current
    // True while the LaunchedEffect writes content into the editor, so the change listener does
    // not send that text back to onContentChanged.
    val isSettingText = remember { mutableStateOf(false) }
    val lastLang = remember { mutableStateOf("") }
    // Dark mode and themeId as last applied. Because this starts at (true, null) and lastLang
    // starts empty, the first update with a non-empty language name always takes the apply path.
    val lastTheme = remember { mutableStateOf(true to null as Int?) }
    // The text size last applied to the editor; the factory applies the initial value.
    val lastTextSize = remember { mutableStateOf(textSize) }

    AndroidView(
        factory = { ctx ->
            CodeEditor(ctx).apply {
                ensureTextMateReady(ctx)
                try {
                    // The light theme is only checked for presence here; the color scheme is built
                    // from whichever theme the registry currently has set.
                    val oneLightTheme = ThemeRegistry.getInstance().findThemeByThemeName("onelight")
                    if (oneLightTheme != null) {
                        colorScheme = TextMateColorScheme.create(ThemeRegistry.getInstance())
                    }
                } catch (_: Throwable) {
                }
                setTextSize(textSize)
                isEditable = editable
                nonPrintablePaintingFlags =
                    CodeEditor.FLAG_DRAW_WHITESPACE_LEADING or
                        CodeEditor.FLAG_DRAW_WHITESPACE_INNER or
                        CodeEditor.FLAG_DRAW_WHITESPACE_TRAILING
                isWordwrap = wordWrap
                isCursorAnimationEnabled = false

                // Sends the whole text after each change, which is how the user's edits reach the
                // caller.
                subscribeEvent(ContentChangeEvent::class.java) { _, _ ->
                    if (!isSettingText.value) onContentChanged(text.toString())
                }

                editorRef.value = this
            }
        },
        modifier = Modifier.fillMaxSize(),
        onRelease = { editorRef.value = null },
        update = { editor ->
            val stateChanged = darkMode != lastTheme.value.first || themeId != lastTheme.value.second
            val langChanged = languageName != lastLang.value
            if (stateChanged || langChanged) {
                // Called again here because the factory's attempt may have failed; once the flag
                // is set it returns at once.
                ensureTextMateReady(appContext)
                applyTheme(editor, darkMode, themeId, appContext)
                // Whitespace flags are refreshed only on this path, so only together with a
                // theme or language change. Text size is also applied on its own below.
                editor.setTextSize(textSize)
                editor.nonPrintablePaintingFlags =
                    (CodeEditor.FLAG_DRAW_WHITESPACE_LEADING or
                        CodeEditor.FLAG_DRAW_WHITESPACE_INNER or
                        CodeEditor.FLAG_DRAW_WHITESPACE_TRAILING)
                try {
                    // If the TextMate language cannot be set, plain EmptyLanguage is tried; if
                    // that fails too, the previous language stays.
                    editor.setEditorLanguage(createLanguage(appContext, languageName))
                } catch (_: Throwable) {
                    try {
                        editor.setEditorLanguage(EmptyLanguage())
                    } catch (_: Throwable) {
                    }
                }
                // Recorded even when theme or language setup failed, so those values are not
                // retried until one of them changes.
                lastTheme.value = darkMode to themeId
                lastLang.value = languageName
            }
            // Word wrap follows its value at once (the toolbar's 自动换行), whatever else changed.
            if (editor.isWordwrap != wordWrap) editor.isWordwrap = wordWrap
            if (lastTextSize.value != textSize) {
                editor.setTextSize(textSize)
                lastTextSize.value = textSize
            }
        },
    )

    LaunchedEffect(content) {
        // With no editor registered the effect returns, and it runs again only when content
        // changes.
        val editor = editorRef.value ?: return@LaunchedEffect
        val current = editor.text.toString()
        // Text that already matches, such as what the editor itself just reported, is not set a
        // second time.
        if (current != content) {
            isSettingText.value = true
            try {
                // The two-argument setText is tried first; the one-argument form is used only if
                // that throws.
                editor.setText(content, null)
            } catch (_: Throwable) {
                try {
                    editor.setText(content)
                } catch (_: Throwable) {
                }
            }
            isSettingText.value = false
        }
    }
}

/**
 * Registers the asset file provider, both themes and each grammar in TextMateWarmup.languages. It
 * does the same work as TextMateWarmup.warmUp, but with its own flag and the caller's context.
 */
private fun ensureTextMateReady(context: android.content.Context) {
    // The first check skips the lock once loading is done; the volatile flag makes that visible to
    // every thread, and the second check inside the lock stops two threads from loading twice.
    if (TEXTMATE_READY) return

    synchronized(TEXTMATE_READY_LOCK) {
        if (TEXTMATE_READY) return

        try {
            FileProviderRegistry.getInstance().addFileProvider(AssetsFileResolver(context.assets))

            val themesToLoad = listOf(
                "darcula" to "textmate/darcula.json",
                "onelight" to "textmate/onelight.json",
            )
            val themeRegistry = ThemeRegistry.getInstance()
            for ((name, path) in themesToLoad) {
                // Themes already registered, for example by TextMateWarmup, are skipped.
                if (themeRegistry.findThemeByThemeName(name) != null) continue
                context.assets.open(path).use { input ->
                    themeRegistry.loadTheme(ThemeModel(IThemeSource.fromInputStream(input, path, null), name))
                }
            }

            val grammarRegistry = GrammarRegistry.getInstance()
            for (lang in TextMateWarmup.languages) {
                val grammarPath = "textmate/$lang/grammar.json"
                val configPath = "textmate/$lang/language-configuration.json"
                // Any missing asset throws, ends the loop and leaves TEXTMATE_READY false.
                context.assets.open(grammarPath).use { input ->
                    grammarRegistry.loadGrammar(
                        DefaultGrammarDefinition.withLanguageConfiguration(
                            IGrammarSource.fromInputStream(input, grammarPath, null),
                            configPath,
                            lang,
                            scopeOf(lang),
                        ),
                    )
                }
            }

            TEXTMATE_READY = true
        } catch (_: Throwable) {
        }
    }
}

/**
 * Switches the shared registry to darcula in dark mode or onelight otherwise, rebuilds the
 * editor's color scheme from it, then overrides colors with themeId.
 */
private fun applyTheme(
    editor: CodeEditor,
    darkMode: Boolean,
    themeId: Int?,
    context: android.content.Context,
) {
    try {
        val registry = ThemeRegistry.getInstance()
        val (name, path) =
            if (darkMode)
                "darcula" to "textmate/darcula.json"
            else
                "onelight" to "textmate/onelight.json"

        // The theme is loaded from assets only when neither this map nor the registry already has
        // it.
        if (APPLIED_THEMES[name] != true && registry.findThemeByThemeName(name) == null) {
            val input = context.assets.open(path)
            registry.loadTheme(ThemeModel(IThemeSource.fromInputStream(input, path, null), name))
        }
        APPLIED_THEMES[name] = true
        // setTheme changes the registry that all editors share, and the new color scheme is
        // created from that current theme.
        registry.setTheme(name)
        editor.colorScheme = TextMateColorScheme.create(registry)
    } catch (_: Throwable) {
    }

    try {
        // themeId is used as a color int for color slots 4 and 3 and for the background; when it
        // is null the !! throws, the catch swallows it and only the TextMate colors remain.
        editor.colorScheme.setColor(4, themeId!!)
        editor.colorScheme.setColor(3, themeId)
        editor.setBackgroundColor(themeId)
    } catch (_: Throwable) {
    }
}

/**
 * Builds a TextMate language for languageName, or returns EmptyLanguage when the grammar asset
 * cannot be opened or loading fails.
 */
private fun createLanguage(
    context: android.content.Context,
    languageName: String,
): EmptyLanguage {
    return try {
        val language = normalizeLanguage(languageName)
        val grammarPath = "textmate/$language/grammar.json"
        val configPath = "textmate/$language/language-configuration.json"
        val input = context.assets.open(grammarPath)
        val source = IGrammarSource.fromInputStream(input, grammarPath, null)
        // Only attach the language configuration when the asset exists
        val hasConfig =
            try {
                // Opening and closing the stream only checks that the asset exists.
                context.assets.open(configPath).close()
                true
            } catch (_: Throwable) {
                false
            }
        val definition =
            if (hasConfig) {
                DefaultGrammarDefinition.withLanguageConfiguration(
                    source,
                    configPath,
                    language,
                    scopeOf(languageName),
                )
            } else {
                DefaultGrammarDefinition.withGrammarSource(
                    source,
                    language,
                    scopeOf(languageName),
                )
            }
        TextMateLanguage.create(definition, true)
    } catch (_: Throwable) {
        EmptyLanguage()
    }
}

private fun normalizeLanguage(languageName: String): String {
    // Case-sensitive substring match where the first hit wins: "application/json" gives "json",
    // and a name that matches nothing gives "plaintext", whose grammar asset then decides whether
    // createLanguage falls back to EmptyLanguage.
    return when {
        languageName.contains("javascript") -> "javascript"
        languageName.contains("json") -> "json"
        languageName.contains("html") -> "html"
        languageName.contains("css") -> "css"
        languageName.contains("lua") -> "lua"
        languageName.contains("markdown") -> "markdown"
        languageName.contains("php") -> "php"
        else -> "plaintext"
    }
}

private fun scopeOf(languageName: String): String {
    // Uses the same tests in the same order as normalizeLanguage, so the folder and the scope
    // chosen for one name always agree; for example, "lua" gives "source.lua".
    return when {
        languageName.contains("javascript") -> "source.js"
        languageName.contains("json") -> "source.json"
        languageName.contains("html") -> "text.html.basic"
        languageName.contains("css") -> "source.css"
        languageName.contains("lua") -> "source.lua"
        languageName.contains("markdown") -> "text.html.markdown"
        languageName.contains("php") -> "source.php"
        else -> "source.plaintext"
    }
}
