/*
 * Saves and loads the set of collapsed limit-panel keys in a private SharedPreferences file, and
 * returns an empty set when nothing has been stored.
 */
package cn.syvetix.yunji_app.data.store

import android.content.Context

/** 限制面板的折叠状态持久化（记住用户的折叠/展开偏好）。 */
object LimitsPrefs {
    private const val FILE = "limits_prefs"
    private const val KEY_COLLAPSED = "collapsed"

    /**
     * toSet copies the result, because Android says the set returned by getStringSet must not be
     * modified.
     */
    fun loadCollapsed(context: Context): Set<String> =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
            .getStringSet(KEY_COLLAPSED, emptySet())?.toSet() ?: emptySet()

    fun saveCollapsed(context: Context, collapsed: Set<String>) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
            .edit().putStringSet(KEY_COLLAPSED, collapsed).apply()
    }
}
