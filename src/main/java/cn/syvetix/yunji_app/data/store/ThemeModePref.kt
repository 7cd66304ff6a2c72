/*
 * Maps stored theme strings to modes; missing or unknown keys resolve to SYSTEM.
 */
package cn.syvetix.yunji_app.data.store

enum class ThemeModePref(val key: String) {
    SYSTEM("system"),
    LIGHT("light"),
    DARK("dark");

    companion object {
        fun fromKey(key: String?): ThemeModePref = entries.firstOrNull { it.key == key } ?: SYSTEM
    }
}
