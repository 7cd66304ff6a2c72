/*
 * Persists the saved-account list as one JSON string in a Preferences DataStore. Save and remove
 * read the whole list, rebuild it in memory and write it all back, matching entries by name.
 */
package cn.syvetix.yunji_app.data.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** 已保存账号（DataStore Preferences，key "yunji_saved_accounts"）—— 展示层字段 + 密码（明文存储） */
private val Context.accountsDataStore: DataStore<Preferences> by preferencesDataStore(name = "yunji_accounts")

class AccountsStore(private val context: Context) {

    private val ACCOUNTS = stringPreferencesKey("yunji_saved_accounts")
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun all(): List<SavedAccount> {
        val s = context.accountsDataStore.data.first()[ACCOUNTS] ?: return emptyList()
        // Stored JSON that cannot be decoded yields an empty list, so the next save or remove
        // overwrites it.
        return runCatching { json.decodeFromString<List<SavedAccount>>(s) }.getOrDefault(emptyList())
    }

    suspend fun save(account: SavedAccount) {
        // An account without a name or password is ignored silently, without raising an error.
        if (account.name.isEmpty() || account.password.isEmpty()) return
        val list = all()
        // 继承旧的 email/avatar（本次新传空 → 沿用旧值）
        val old = list.firstOrNull { it.name == account.name }
        val merged = if (old == null) {
            account
        } else {
            // For example, old email "a@b" and new email "" merge to "a@b", while a non-empty new
            // value replaces the old one.
            account.copy(
                email = if (account.email.isEmpty()) old.email else account.email,
                avatar = if (account.avatar.isEmpty()) old.avatar else account.avatar,
            )
        }
        val rest = all().filter { it.name != account.name }
        // The merged entry is appended last, so saving an existing account again moves it to the
        // end of the list.
        write(rest + merged)
    }

    suspend fun remove(name: String) {
        write(all().filter { it.name != name })
    }

    private suspend fun write(list: List<SavedAccount>) {
        context.accountsDataStore.edit { it[ACCOUNTS] = json.encodeToString(list) }
    }
}
