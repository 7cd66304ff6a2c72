/*
 * Manages keys through ApiService with authenticated calls for listing, creating, deleting and
 * enabling or disabling them. Listing throws unless the status is success and data is present,
 * then returns the list nested inside that data. The other calls check only the status through
 * checkEnvelope. Boolean options are turned into endpoint flag values before each request.
 */
package cn.syvetix.yunji_app.data.repository

import cn.syvetix.yunji_app.data.model.ApiEnvelope
import cn.syvetix.yunji_app.data.model.ApiException
import cn.syvetix.yunji_app.data.model.KeyItem
import cn.syvetix.yunji_app.data.remote.ApiService

/**
 * 密钥仓库。
 */
class KeysRepository(private val api: ApiService) {

    /** 加载密钥列表 */
    suspend fun loadKeys(): List<KeyItem> {
        val envelope = api.keyList(requireAuth = true)
        if (envelope.status != "success" || envelope.data == null) {
            throw ApiException(envelope.message ?: "加载密钥失败")
        }
        return envelope.data.data
    }

    /** 删除密钥 */
    suspend fun deleteKey(key: String, permanent: Boolean = false, rebuild: Boolean = false) {
        // A set option sends 1 and an unset one sends null, e.g. permanent = true, rebuild = false
        // gives plainKey = 1 and linkKey = null.
        val perm = if (permanent) 1 else null
        val rb = if (rebuild) 1 else null
        val envelope = api.keyDelete(requireAuth = true, title = key, plainKey = perm, linkKey = rb)
        checkEnvelope(envelope)
    }

    /** 启用/禁用密钥 */
    suspend fun toggleKey(key: String, enable: Boolean, rebuild: Boolean = false) {
        // Only one field is filled: enable with rebuild sends enablePlain "1" and enableLink null,
        // while disable without rebuild sends enablePlain null and enableLink "0".
        val disable = if (!enable) (if (rebuild) "1" else "0") else null
        val enableVal = if (enable) (if (rebuild) "1" else "0") else null
        val envelope = api.keyToggle(requireAuth = true, title = key, enablePlain = enableVal, enableLink = disable)
        checkEnvelope(envelope)
    }

    /** 创建密钥 */
    suspend fun saveKey(
        keyName: String,
        keyValue: String,
        keyType: String,
        remark: String,
        unique: Boolean = false,
        rebuild: Boolean = false,
    ) {
        // Here false is sent as "0" rather than left out.
        val u = if (unique) "1" else "0"
        val r = if (rebuild) "1" else "0"
        val envelope = api.keyCreate(
            requireAuth = true,
            title = keyName,
            plainKey = keyValue,
            linkKey = keyType,
            encryptMode = remark,
            enablePlain = u,
            enableLink = r,
        )
        checkEnvelope(envelope)
    }

    private fun checkEnvelope(envelope: ApiEnvelope<*>) {
        if (envelope.status != "success") {
            throw ApiException(envelope.message ?: "操作失败")
        }
    }
}
