/*
 * Pairs backup info with an expiry time in epoch milliseconds.
 */
package cn.syvetix.yunji_app.data.store

import cn.syvetix.yunji_app.data.model.BackupInfo

data class StoredBackup(val info: BackupInfo, val expireMs: Long)
