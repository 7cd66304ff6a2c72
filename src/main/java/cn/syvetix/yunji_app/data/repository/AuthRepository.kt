/*
 * Handles sign-in, registration, session restore and renewal, account switching and third-party
 * binding, writing each successful login to AuthHolder, the persistent store and the saved-account
 * list. QQ and WeChat sign-in run in two steps: the login call either finishes at once or keeps a
 * pending identity that a later create or bind call consumes and then clears. Logout and account
 * switching wipe the per-account document caches and the cookie store before anything else
 * happens. The binding query keeps one cached result per user name, and any successful bind call
 * drops it.
 */
package cn.syvetix.yunji_app.data.repository

import android.content.Context
import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.model.ApiEnvelope
import cn.syvetix.yunji_app.data.model.ApiException
import cn.syvetix.yunji_app.data.model.ThirdPartyBindData
import cn.syvetix.yunji_app.data.model.ThirdPartyLoginData
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.remote.ApiService
import cn.syvetix.yunji_app.data.store.AccountsStore
import cn.syvetix.yunji_app.data.store.AuthStore
import cn.syvetix.yunji_app.data.store.DocCacheStore
import cn.syvetix.yunji_app.data.store.DocVersionStore
import cn.syvetix.yunji_app.data.store.SavedAccount
import cn.syvetix.yunji_app.ui.common.TopToast
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage

// 登录 / 注册 / 会话 / 第三方绑定 / 改密码 的仓库，持有账号管理与“批量清私有缓存”。
// 第三方流程：拿到临时凭证 -> 需要 onboarding 则暂存 pending 并返回 needOnboarding 结果，
//             由用户选 绑定已有 / 新建 决议；之后 applyThirdPartyToken 真正落地 token。
class AuthRepository(
    private val api: ApiService,
    private val store: AuthStore,
    private val context: Context,
) {
    /** 本地保存的账号列表（账号管理/切换账号用）。 */
    val accounts: AccountsStore = AccountsStore(context)

    // 第三方上下文暂存（onboarding 决议阶段需要回传 openid/accesstoken/名称/头像）
    private var _qqPending: PendingThirdParty? = null
    /**
     * Each platform has its own pending slot, so a QQ flow and a WeChat flow do not overwrite each
     * other.
     */
    private var _wechatPending: PendingThirdParty? = null

    /** The pending QQ / WeChat identity awaiting onboarding; onboarding reads it, cancel clears it. */
    var qqPending: PendingThirdParty?
        get() = _qqPending
        set(value) { _qqPending = value }
    /**
     * Public setters let callers set or clear the pending identity directly, for example to cancel
     * onboarding.
     */
    var wechatPending: PendingThirdParty?
        get() = _wechatPending
        set(value) { _wechatPending = value }

    // 当前用户的 bind 数据短缓存（键 = 用户名，账号一变自动失效）
    private var cachedBindKey: String? = null
    /**
     * The cache is valid only when cachedBindKey equals the current AuthHolder.name and
     * cachedBindData is non-null.
     */
    private var cachedBindData: ThirdPartyBindData? = null

    /** 从 ApiEnvelope 取 data，否则抛 ApiException(message) */
    private fun <T : Any> ApiEnvelope<T>.unwrapData(): T {
        // A "success" status with a null data field still counts as a failure, so callers never
        // receive a null payload.
        if (status != "success" || data == null) {
            // The server message is used when present, and the fixed text only when it is null.
            throw ApiException(message ?: "操作失败")
        }
        return data
    }

    /**
     * 第三方登录成功的统一收尾：把登录态 + 密码落到 AuthHolder 与持久化存储，
     * 并把账号登记进 [accounts]。传入的密码为空时使用接口返回的密码。
     */
    private suspend fun applyThirdPartyToken(data: ThirdPartyLoginData, password: String?) {
        val name = data.name
        val token = data.token
        // The check runs before any state is written, so a response with an empty name or token
        // leaves the session untouched.
        if (name.isEmpty() || token.isEmpty()) {
            throw ApiException("登录失败：未返回有效凭证")
        }
        // Both null and "" fall back to the password returned by the API. For example, password =
        // "" fails takeIf and gives data.password, while "abc" is kept as it is.
        val pwd = password?.takeIf { it.isNotEmpty() } ?: data.password
        // AuthHolder is updated before the store, and the account-list write runs last inside
        // runCatching, so a failed list write never undoes the login.
        AuthHolder.login(name, token, pwd)
        store.save(name, token, pwd)
        // 账号列表登记失败不影响登录
        runCatching { accounts.save(SavedAccount(name, pwd, data.email, data.figureurl)) }
    }

    // ============================================================
    // QQ
    // ============================================================
    suspend fun qqLogin(openId: String, accessToken: String): ThirdPartyLoginResult {
        val data = api.qqLogin(
            action = "login",
            openid = openId,
            accessToken = accessToken,
        ).unwrapData()

        // If no onboarding is needed, the token is applied at once with a null password, so the
        // saved password comes from the response.
        return if (data.needOnboarding) {
            val pending = PendingThirdParty(
                openid = openId, accessToken = accessToken,
                nickname = data.nickname, figureUrl = data.figureurl,
            )
            // The caller's openid and accessToken are kept so the later create or bind call can
            // send them back.
            _qqPending = pending
            ThirdPartyLoginResult(true, pending)
        } else {
            applyThirdPartyToken(data, null)
            ThirdPartyLoginResult()
        }
    }

    suspend fun qqCreate(nickname: String, password: String, email: String, phone: String) {
        // qqLogin must have stored a pending identity first; otherwise the call fails without
        // reaching the API.
        val pending = _qqPending ?: throw ApiException("QQ 登录状态已失效，请重试")
        // Empty email and phone strings are sent as null. Note that the phone value goes into the
        // inviteCode parameter.
        val data = api.qqLogin(
            action = "create",
            openid = pending.openid, accessToken = pending.accessToken,
            username = nickname, password = password,
            email = email.takeIf { it.isNotEmpty() }, inviteCode = phone.takeIf { it.isNotEmpty() },
        ).unwrapData()
        applyThirdPartyToken(data, password)
        // The pending identity is cleared only after applyThirdPartyToken returns. If the request
        // fails, it stays, so the user can retry create or bind.
        _qqPending = null
    }

    /**
     * This links the pending QQ identity to an existing account. The password the user typed is
     * stored instead of the one the server returns.
     */
    suspend fun qqBindExisting(username: String, password: String) {
        val pending = _qqPending ?: throw ApiException("QQ 登录状态已失效，请重试")
        val data = api.qqLogin(
            action = "bind",
            openid = pending.openid, accessToken = pending.accessToken,
            password = password, username = username,
        ).unwrapData()
        applyThirdPartyToken(data, password)
        _qqPending = null
    }

    // ============================================================
    // 微信
    // ============================================================
    suspend fun wechatLogin(code: String): ThirdPartyLoginResult {
        // WeChat sends only the authorization code, so openid and accessToken come from the
        // response rather than from the caller.
        val data = api.wechatLogin(
            action = "login",
            code = code,
        ).unwrapData()

        return if (data.needOnboarding) {
            val pending = PendingThirdParty(
                openid = data.openid, accessToken = data.accessToken,
                nickname = data.nickname, figureUrl = data.figureurl,
            )
            _wechatPending = pending
            ThirdPartyLoginResult(true, pending)
        } else {
            applyThirdPartyToken(data, null)
            ThirdPartyLoginResult()
        }
    }

    suspend fun wechatCreate(nickname: String, password: String, email: String, phone: String) {
        // The same precondition as qqCreate applies, but it uses the WeChat pending slot.
        val pending = _wechatPending ?: throw ApiException("微信登录状态已失效，请重试")
        val data = api.wechatLogin(
            action = "create",
            openid = pending.openid, accessToken = pending.accessToken,
            username = nickname, password = password,
            email = email.takeIf { it.isNotEmpty() }, inviteCode = phone.takeIf { it.isNotEmpty() },
        ).unwrapData()
        applyThirdPartyToken(data, password)
        _wechatPending = null
    }

    suspend fun wechatBindExisting(username: String, password: String) {
        val pending = _wechatPending ?: throw ApiException("微信登录状态已失效，请重试")
        val data = api.wechatLogin(
            action = "bind",
            openid = pending.openid, accessToken = pending.accessToken,
            password = password, username = username,
        ).unwrapData()
        applyThirdPartyToken(data, password)
        // The slot is cleared only on success, as in the QQ path.
        _wechatPending = null
    }

    // ============================================================
    // 注册 / 登录 / 找回密码
    // ============================================================
    /** 注册信息（发送验证码） */
    suspend fun sendRegisterCode(username: String, password: String, email: String, key: String) {
        // Only the status is checked, so any response data is ignored.
        val r = api.registerInfo(username, email, password, key)
        if (r.status != "success") {
            throw ApiException(r.message ?: "验证码发送失败")
        }
    }

    /** 注册（带验证码）。注册完自动登录。 */
    suspend fun register(username: String, password: String, email: String, key: String) {
        // The email is lowercased before it is sent. The username is not part of this request and
        // is used only by the login that follows.
        val emailLc = email.lowercase()
        val r = api.register(key, password, emailLc)
        if (r.status != "success") {
            throw ApiException(r.message ?: "注册失败")
        }
        // Login runs only after registration succeeds. If login throws, the account already exists
        // on the server but no session is stored.
        login(username, password)
    }

    /**
     * 登录。成功后持有 (name, token, password) 并写入持久化存储；
     * 同时把账号登记进本地列表（含密码，用于自动续签重登）。
     */
    suspend fun login(username: String, password: String) {
        val data = api.login(username, password).unwrapData()
        // The username and password typed by the user are stored, and only the token comes from
        // the response.
        AuthHolder.login(username, data.token, password)
        store.save(username, data.token, password)
        // The saved entry has only a name and password, unlike the third-party path, which also
        // records email and avatar.
        runCatching { accounts.save(SavedAccount(username, password)) }
    }

    suspend fun forgotPassword(username: String, password: String) {
        val r = api.forgotPassword(username, password)
        if (r.status != "success") {
            throw ApiException(r.message ?: "发送失败")
        }
    }

    // ============================================================
    // 修改密码
    // ============================================================
    suspend fun changePassword(username: String, key: String, email: String, newPwd: String) {
        val r = api.changePassword(username, key, newPwd, email)
        if (r.status != "success") {
            throw ApiException(r.message ?: "重置失败")
        }
    }

    // ============================================================
    // 会话恢复 / 续签 / 切换账号 / 登出
    // ============================================================
    /** 从本地恢复登录态。 */
    suspend fun restoreSession(): Boolean {
        val s = store.load()
        // A session is restored only when both name and token are non-empty. The password may be
        // empty, but then relogin cannot renew the token later.
        if (s.name.isNotEmpty() && s.token.isNotEmpty()) {
            AuthHolder.login(s.name, s.token, s.password)
            // 账号列表里至少保证当前账号登记在册，切换账号下拉才有可选项。
            runCatching {
                val accts = accounts.all()
                // The current account is added only when the list is empty and a password exists.
                // A non-empty list is left as it is, even if it lacks this account.
                if (accts.isEmpty() && s.password.isNotEmpty()) {
                    accounts.save(SavedAccount(s.name, s.password))
                }
            }
            return true
        }
        return false
    }

    /**
     * token 过期后用存的密码续签（login → 拿新 token）。
     * 返回是否成功；失败时提示并登出。
     */
    suspend fun relogin(): Boolean {
        val name = AuthHolder.name
        val password = AuthHolder.password
        // Missing credentials, a non-success response and an exception all end the same way: a
        // toast, a logout and a false result.
        if (name.isEmpty() || password.isEmpty()) {
            TopToast.show("登录态已过期，无法自动续签（本地凭据缺失），请重新登录", false)
            logout()
            return false
        }
        return try {
            val r = api.login(name, password)
            val data = r.data
            if (r.status == "success" && data != null) {
                // Renewal replaces only the token. The saved-account list is not touched here.
                AuthHolder.login(name, data.token, password)
                store.save(name, data.token, password)
                true
            } else {
                TopToast.show("自动续签失败：" + (r.message ?: "请重新登录"), false)
                logout()
                false
            }
        } catch (e: Exception) {
            TopToast.show("自动续签失败：" + e.toFriendlyMessage(), false)
            logout()
            false
        }
    }

    /** 切换账号。在账号列表里找到目标 → 用存的密码重新登录。 */
    suspend fun switchAccount(targetUsername: String): Boolean {
        // This returns false when no saved entry has exactly that name or when the entry's
        // credentials are empty. In both cases caches stay intact.
        val acct = accounts.all().firstOrNull { it.name == targetUsername } ?: return false
        if (acct.name.isEmpty() || acct.password.isEmpty()) return false
        // 切换账号：先清上一账号残留的私有缓存，避免串号；登录后新账号的会话 cookie 留着
        clearPrivateCaches()
        login(acct.name, acct.password)
        return true
    }

    /** 改名成功后：会话与已保存账号改用新名（token、密码、邮箱不变）。 */
    suspend fun renamed(newName: String) {
        // The old name is read before AuthHolder is overwritten, because it is the key used to
        // find the saved-account entry.
        val old = AuthHolder.name
        AuthHolder.login(newName, AuthHolder.token, AuthHolder.password)
        store.save(newName, AuthHolder.token, AuthHolder.password)
        // The entry is removed under the old name and saved again as a copy under the new name,
        // keeping its password and email. If no entry matches, the list is left unchanged.
        accounts.all().firstOrNull { it.name == old }?.let { accounts.remove(old); accounts.save(it.copy(name = newName)) }
    }

    suspend fun logout() {
        AuthHolder.logout()
        // The saved-account list is not cleared, so the user can switch back without typing the
        // password again.
        store.clear()
        // 删除当前账号登记的私有数据（账号列表留着，便于再次切换回来）
        clearPrivateCaches()
    }

    /**
     * 清空所有"按账号隔离"的私有缓存：文档缓存/版本记录、以及后端账号会话 cookie。
     * 每一项单独失败都不影响其余项。
     */
    private suspend fun clearPrivateCaches() {
        // Each store gets its own runCatching, so a failure in one still lets the later ones run.
        runCatching { DocCacheStore(context).clearAll() }
        runCatching { DocVersionStore(context).clearAll() }
        runCatching { ApiClient.cookieStore.clear() }
    }

    // ============================================================
    // 第三方绑定管理
    // ============================================================
    suspend fun thirdPartyBinding(force: Boolean): ThirdPartyBindData {
        val curUser = AuthHolder.name
        // With force = false and user "a" cached, a call as "a" returns the cache. After a switch
        // to "b", the key no longer matches, so the data is fetched again.
        if (!force && cachedBindKey == curUser) {
            val cached = cachedBindData
            if (cached != null) return cached
        }
        val data = api.thirdPartyBinding(true).unwrapData()
        // The key is taken from the name read before the request, so the result is tied to the
        // user who was signed in when the call started.
        cachedBindKey = curUser
        cachedBindData = data
        return data
    }

    suspend fun bindQq(openId: String, accessToken: String): ThirdPartyBindData {
        val data = api.qqBind(true, openId, accessToken, "app").unwrapData()
        // The cache is reset only after unwrapData succeeds. A failed bind keeps the earlier
        // cached data.
        cachedBindKey = null
        cachedBindData = null
        return data
    }

    /**
     * The WeChat binding sends only the code and resets the same cache after success.
     */
    suspend fun bindWechat(code: String): ThirdPartyBindData {
        val data = api.wechatBind(true, code).unwrapData()
        cachedBindKey = null
        cachedBindData = null
        return data
    }
}
