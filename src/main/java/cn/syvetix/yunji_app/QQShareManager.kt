/*
 * Wraps the Tencent QQ SDK for QQ login and webpage sharing through one Tencent instance that this
 * object creates lazily. Each public call first runs initTencent, then checks that QQ is installed
 * before sending a request. Login and share each install a fresh IUiListener in shareListener, so
 * a later request replaces the listener of an earlier one. Login also parks the caller's callback
 * in loginCallback until the listener answers. Results reach the user through TopToast messages
 * and, for login, through that callback.
 */
package cn.syvetix.yunji_app

import android.app.Activity
import android.content.Context
import android.os.Bundle
import cn.syvetix.yunji_app.ui.common.TopToast
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

object QQShareManager {

    /**
     * Created once by initTencent from the application context, so it holds no Activity.
     */
    private var tencent: Tencent? = null
    /**
     * Replaced by every login that reaches the SDK and by every share; share callbacks set it back
     * to null, while login callbacks leave it set.
     */
    @JvmStatic
    var shareListener: IUiListener? = null
    /**
     * Set only while a login request is outstanding; each listener callback takes it and clears it
     * before invoking it.
     */
    private var loginCallback: ((QqLoginCredential?) -> Unit)? = null

    @JvmStatic
    fun initTencent(context: Context) {
        if (tencent == null) {
            // The permission flag is set before createInstance, and only on the call that creates
            // the instance.
            Tencent.setIsPermissionGranted(true)
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.applicationContext)
        }
    }

    @JvmStatic
    fun isQqInstalled(context: Context): Boolean {
        initTencent(context)
        // Any Throwable thrown by the SDK check is reported as not installed.
        return try {
            tencent?.isQQInstalled(context.applicationContext) == true
        } catch (_: Throwable) {
            false
        }
    }

    @JvmStatic
    fun login(activity: Activity, callback: (QqLoginCredential?) -> Unit) {
        initTencent(activity)
        val currentTencent = tencent
        // When there is no Tencent instance or QQ is missing, the callback still runs once, with
        // null; only the missing-QQ case shows a toast.
        if (currentTencent == null) {
            callback(null)
            return
        }
        if (!currentTencent.isQQInstalled(activity.applicationContext)) {
            TopToast.show("未安装 QQ", isError = true)
            callback(null)
            return
        }
        loginCallback = callback
        shareListener = object : IUiListener {
            override fun onComplete(p0: Any?) {
                // Clearing before invoking means a repeated SDK callback finds null and does
                // nothing.
                val cb = loginCallback
                loginCallback = null
                val obj = p0 as? JSONObject
                val openid = obj?.optString("openid", "").orEmpty()
                val token = obj?.optString("access_token", "").orEmpty()
                // Both fields must be non-empty: a response with an openid but an empty
                // access_token yields null, as does a response that is not a JSONObject.
                cb?.invoke(if (openid.isNotEmpty() && token.isNotEmpty()) QqLoginCredential(openid, token) else null)
            }

            override fun onError(p0: UiError?) {
                val cb = loginCallback
                loginCallback = null
                TopToast.show("QQ 登录失败" + "[" + p0?.errorCode + "]：" + (p0?.errorMessage ?: "未知错误"), isError = true)
                cb?.invoke(null)
            }

            override fun onCancel() {
                val cb = loginCallback
                loginCallback = null
                cb?.invoke(null)
            }

            override fun onWarning(p0: Int) {}
        }
        currentTencent.login(activity, "get_simple_userinfo", shareListener, false)
    }

    @JvmStatic
    fun shareWebpage(activity: Activity, title: String, summary: String, targetUrl: String, intShareType: Int) {
        initTencent(activity)
        val tencentInstance = tencent
        if (tencentInstance == null) {
            TopToast.show("QQ 分享初始化失败", isError = true)
            return
        }
        if (!tencentInstance.isQQInstalled(activity.applicationContext)) {
            TopToast.show("未安装 QQ，已为你复制链接", isError = true)
            return
        }

        // Title, summary and target URL pass through unchanged; the request type and app name are
        // fixed.
        val params = Bundle().apply {
            putInt("req_type", 1)
            putString("title", title)
            putString("summary", summary)
            putString("targetUrl", targetUrl)
            putString("appName", "示例笔记")
        }

        shareListener = object : IUiListener {
            override fun onComplete(response: Any?) {
                TopToast.show("已分享到 QQ", isError = false)
                shareListener = null
            }

            override fun onError(e: UiError?) {
                TopToast.show("分享失败：${e?.errorMessage ?: "未知错误"}", isError = true)
                shareListener = null
            }

            override fun onCancel() {
                TopToast.show("已取消分享", isError = false)
                shareListener = null
            }

            override fun onWarning(p0: Int) {}
        }

        // The listener just stored is handed to the SDK, which reports the outcome through it.
        tencentInstance.shareToQQ(activity, params, shareListener)
    }
}
