/*
 * Keeps the metadata of one backup in the yunji_backup DataStore and enforces its lifetime
 * locally. save stamps an absolute deadline from the device clock, and load returns the data only
 * while that deadline lies ahead, wiping the store once it has passed.
 */
package cn.syvetix.yunji_app.data.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import cn.syvetix.yunji_app.data.model.BackupInfo
import kotlinx.coroutines.flow.first

private val Context.backupDataStore: DataStore<Preferences> by preferencesDataStore(name = "yunji_backup")

/**
 * 备份信息本地持久化，带过期时间。
 */
class BackupStore(private val context: Context) {

    private val KEY_ZIP_NAME = stringPreferencesKey("backup.zipName")
    private val KEY_CREATED_AT = stringPreferencesKey("backup.createdAt")
    private val KEY_EXPIRE_AT = stringPreferencesKey("backup.expireAt")
    private val KEY_VALID_SECONDS = intPreferencesKey("backup.validSeconds")
    private val KEY_EXPIRE_MS = longPreferencesKey("backup.expireMs") // 计算好的过期时间戳(ms)

    /** 保存备份元信息；expireMs = now + validSeconds*1000 */
    suspend fun save(info: BackupInfo) {
        // Multiplying by a Long keeps the product from overflowing Int; for validSeconds = 1800
        // the deadline is now + 1,800,000 ms.
        val expireMs = System.currentTimeMillis() + info.validSeconds * 1000L
        context.backupDataStore.edit {
            it[KEY_ZIP_NAME] = info.zipName
            it[KEY_CREATED_AT] = info.createdAt
            it[KEY_EXPIRE_AT] = info.expireAt
            it[KEY_VALID_SECONDS] = info.validSeconds
            it[KEY_EXPIRE_MS] = expireMs
        }
    }

    suspend fun clear() {
        context.backupDataStore.edit { it.clear() }
    }

    /**
     * 读取未过期的备份信息；无/已过期返回 null。
     * 过期则顺手清掉。
     */
    suspend fun load(): StoredBackup? {
        val p = context.backupDataStore.data.first()
        val expireMs = p[KEY_EXPIRE_MS] ?: 0L
        // With no stored deadline (never saved, or cleared), load returns null without touching
        // the store.
        if (expireMs <= 0L) return null
        if (System.currentTimeMillis() >= expireMs) {
            // Clears every key, not just the deadline, so an expired backup cannot be read again.
            clear()
            return null
        }
        // Missing string keys become empty strings, and a missing validSeconds falls back to 1800.
        val info = BackupInfo(
            zipName = p[KEY_ZIP_NAME].orEmpty(),
            createdAt = p[KEY_CREATED_AT].orEmpty(),
            expireAt = p[KEY_EXPIRE_AT].orEmpty(),
            validSeconds = p[KEY_VALID_SECONDS] ?: 1800,
        )
        return StoredBackup(info, expireMs)
    }
}
