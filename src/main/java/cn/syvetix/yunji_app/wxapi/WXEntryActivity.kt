/*
 * Receives results that the WeChat SDK delivers by intent. Each incoming intent is passed to
 * WeChatShareManager.api together with this activity, and the SDK calls back through onReq and
 * onResp. onResp either hands a login authorization code to the pending callback or shows a
 * share-result toast, and then closes the activity.
 */
package cn.syvetix.yunji_app.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cn.syvetix.yunji_app.WeChatShareManager
import cn.syvetix.yunji_app.ui.common.TopToast

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatShareManager.api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent see the newest delivery rather than
        // the launch intent.
        setIntent(intent)
        WeChatShareManager.api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        when (resp.type) {
            // 微信登录授权回调
            1 -> {
                // The callback is cleared before it runs, so each pending login is answered at
                // most once and any later response finds null.
                val cb = WeChatShareManager.loginCallback
                WeChatShareManager.loginCallback = null
                val code = if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    resp.code
                } else null
                // 授权未成功时 code 为 null
                cb?.invoke(code)
            }
            // 分享到微信的回调
            2 -> {
                TopToast.show(when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> "已分享到微信"
                    BaseResp.ErrCode.ERR_USER_CANCEL -> "已取消分享"
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> "分享被拒绝"
                    else -> "分享失败（code=${resp.errCode}）"
                }, false)
            }
        }
        // Runs for every response type, including types that neither branch handles.
        finish()
    }
}
