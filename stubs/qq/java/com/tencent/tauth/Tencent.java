// Stand-in for the Tencent QQ SDK (not served), a sign-in service that is not rebuilt: just the
// members the app calls. QQ counts as installed; a login answers at once with the QQ identity set by
// the system property yunji.qq.openid (default "qq-openid-1") and the access token "qq-token-<openid>",
// which the replacement server in stubs/server treats as that QQ identity. A share completes at once.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static void setIsPermissionGranted(boolean granted) {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        return true;
    }

    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        String openid = System.getProperty("yunji.qq.openid", "qq-openid-1");
        JSONObject answer = new JSONObject();
        try {
            answer.put("openid", openid);
            answer.put("access_token", "qq-token-" + openid);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage(), null));
            return -1;
        }
        listener.onComplete(answer);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onComplete(new JSONObject());
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
