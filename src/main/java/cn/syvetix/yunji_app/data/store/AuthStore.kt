/*
 * Persists login credentials in a Preferences DataStore named yunji_auth. load reads one snapshot,
 * save writes name and token together in one edit, and clear removes all three keys.
 */
package cn.syvetix.yunji_app.data.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

// 登录信息本地持久化：用户名、token、密码三个 key。
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "yunji_auth")

class AuthStore(private val context: Context) {
    // Snapshot returned by load; any key that was never saved comes back as an empty string rather
    // than null.
    data class Stored(val name: String, val token: String, val password: String)

    private val KEY_NAME = stringPreferencesKey("yunji_name")
    private val KEY_TOKEN = stringPreferencesKey("yunji_token")
    // 密码以明文本地持久化，仅在非空时写入。
    private val KEY_PASSWORD = stringPreferencesKey("yunji_password")

    suspend fun load(): Stored {
        /**
         * first() reads the current stored value once instead of observing later changes.
         */
        val p = context.dataStore.data.first()
        return Stored(
            name = p[KEY_NAME].orEmpty(),
            token = p[KEY_TOKEN].orEmpty(),
            password = p[KEY_PASSWORD].orEmpty(),
        )
    }

    suspend fun save(name: String, token: String, password: String = "") {
        context.dataStore.edit {
            it[KEY_NAME] = name
            it[KEY_TOKEN] = token
            // An empty password leaves any earlier stored password in place, so only clear removes
            // it.
            if (password.isNotEmpty()) it[KEY_PASSWORD] = password
        }
    }

    suspend fun clear() {
        context.dataStore.edit {
            it.remove(KEY_NAME); it.remove(KEY_TOKEN); it.remove(KEY_PASSWORD)
        }
    }
}
