/*
 * Returns the backup-create data only when the status is "success" and data is present, and
 * otherwise throws ApiException.
 */
package cn.syvetix.yunji_app.data.repository

import cn.syvetix.yunji_app.data.model.ApiException
import cn.syvetix.yunji_app.data.remote.ApiService

class BackupRepository(
    private val api: ApiService,
) {
    suspend fun createBackup() =
        api.backupCreate(requireAuth = true).let { envelope ->
            if (envelope.status != "success" || envelope.data == null) {
                throw ApiException(envelope.message ?: "创建备份失败")
            }
            envelope.data
        }
}
