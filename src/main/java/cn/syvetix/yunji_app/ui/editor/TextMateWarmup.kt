/*
 * Preloads the TextMate file provider, the darcula and onelight themes and one grammar for each
 * entry in languages into the library's global registries, so later editors find them already
 * registered. warmUp uses double-checked locking on the object with a volatile flag. The flag is
 * set only after every asset has loaded, so a failure is swallowed and the next call tries again.
 * The application context is taken from whatever Context is passed in.
 */
package cn.syvetix.yunji_app.ui.editor

import android.content.Context
import io.github.rosemoe.sora.langs.textmate.registry.FileProviderRegistry
import io.github.rosemoe.sora.langs.textmate.registry.GrammarRegistry
import io.github.rosemoe.sora.langs.textmate.registry.ThemeRegistry
import io.github.rosemoe.sora.langs.textmate.registry.model.DefaultGrammarDefinition
import io.github.rosemoe.sora.langs.textmate.registry.model.ThemeModel
import io.github.rosemoe.sora.langs.textmate.registry.provider.AssetsFileResolver
import org.eclipse.tm4e.core.registry.IGrammarSource
import org.eclipse.tm4e.core.registry.IThemeSource

object TextMateWarmup {
    /**
     * Asset folder names under textmate/; SoraEditorHost loads grammars for this same list.
     */
    internal val languages = listOf("css", "html", "javascript", "json", "lua", "markdown", "php")

    @Volatile
    private var loaded = false

    fun warmUp(context: Context) {
        if (loaded) return
        synchronized(this) {
            if (loaded) return
            val appContext = context.applicationContext
            try {
                FileProviderRegistry.getInstance().addFileProvider(AssetsFileResolver(appContext.assets))

                val themesToLoad = listOf(
                    "darcula" to "textmate/darcula.json",
                    "onelight" to "textmate/onelight.json",
                )
                val themeRegistry = ThemeRegistry.getInstance()
                for ((name, path) in themesToLoad) {
                    // Themes already registered, for instance by SoraEditorHost, are skipped.
                    if (themeRegistry.findThemeByThemeName(name) != null) continue
                    appContext.assets.open(path).use { input ->
                        themeRegistry.loadTheme(ThemeModel(IThemeSource.fromInputStream(input, path, null), name))
                    }
                }

                val grammarRegistry = GrammarRegistry.getInstance()
                for (lang in languages) {
                    val grammarPath = "textmate/$lang/grammar.json"
                    val configPath = "textmate/$lang/language-configuration.json"
                    // Each language needs textmate/<lang>/grammar.json; the language-configuration
                    // path is passed by name rather than opened here.
                    appContext.assets.open(grammarPath).use { input ->
                        grammarRegistry.loadGrammar(
                            DefaultGrammarDefinition.withLanguageConfiguration(
                                IGrammarSource.fromInputStream(input, grammarPath, null),
                                configPath,
                                lang,
                                scopeFor(lang),
                            )
                        )
                    }
                }

                loaded = true
            } catch (_: Throwable) {
            }
        }
    }

    private fun scopeFor(lang: String): String {
        // Maps exact names rather than substrings like scopeOf in SoraEditorHost, but gives the
        // same scope for every name in languages.
        return when (lang) {
            "lua" -> "source.lua"
            "php" -> "source.php"
            "javascript" -> "source.js"
            "json" -> "source.json"
            "html" -> "text.html.basic"
            "css" -> "source.css"
            "markdown" -> "text.html.markdown"
            else -> "source.plaintext"
        }
    }
}
