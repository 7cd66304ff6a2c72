/*
 * Wraps the remote API calls for the user's profile, email binding, VIP orders and invites, and
 * turns each response envelope into a result or an ApiException. The last fetched profile is kept
 * in memory with the AuthHolder.name it was loaded for. Calls that change the account clear that
 * cache, so the next loadProfile fetches again.
 */
package cn.syvetix.yunji_app.data.repository

import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.model.ApiEnvelope
import cn.syvetix.yunji_app.data.model.ApiException
import cn.syvetix.yunji_app.data.model.InviteData
import cn.syvetix.yunji_app.data.model.OrderData
import cn.syvetix.yunji_app.data.model.UserProfile
import cn.syvetix.yunji_app.data.remote.ApiService

class ProfileRepository(private val apiService: ApiService) {

    /**
     * The cache is only valid as a pair: cachedUserKey holds the AuthHolder.name that was current
     * when cachedProfile was fetched.
     */
    @Volatile var cachedProfile: UserProfile? = null
        private set
    @Volatile var cachedUserKey: String? = null
        private set

    suspend fun sendBindEmailCode(email: String) {
        checkSuccess(apiService.bindEmailSendCode(true, "send_code", email))
    }

    suspend fun verifyBindEmail(email: String, code: String) {
        checkSuccess(apiService.bindEmailVerify(true, "verify", email, email, code))
        // This is reached only if checkSuccess did not throw, so a failed verification keeps the
        // cache.
        cachedProfile = null
        cachedUserKey = null
    }

    suspend fun createVipOrder(vipId: String): OrderData {
        val env = apiService.createVipOrder(true, "vip", vipId, "wap")
        return unwrapData(env) as OrderData
    }

    suspend fun loadInvite(): InviteData {
        val env = apiService.myInvite(true)
        return unwrapData(env) as InviteData
    }

    suspend fun loadProfile(refresh: Boolean = false): UserProfile {
        val key = AuthHolder.name
        if (!refresh) {
            // The cache is reused only when a profile exists and the current name still matches,
            // so switching accounts forces a fetch.
            cachedProfile?.let { if (cachedUserKey == key) return it }
        }
        val data = unwrapData(apiService.profile(true)) as UserProfile
        cachedProfile = data
        cachedUserKey = key
        return data
    }

    suspend fun renameUser(name: String) {
        checkSuccess(apiService.renameUser(true, name))
        cachedProfile = null
        cachedUserKey = null
    }

    // ── private ───────────────────────────────────────────────────────────────

    private fun unwrapData(env: ApiEnvelope<*>): Any? {
        // A success status with null data still fails here, unlike checkSuccess, which checks only
        // the status.
        if (env.status != "success" || env.data == null)
            throw ApiException(env.message ?: "操作失败")
        return env.data
    }

    private fun checkSuccess(env: ApiEnvelope<*>) {
        if (env.status != "success") throw ApiException(env.message ?: "操作失败")
    }
}
