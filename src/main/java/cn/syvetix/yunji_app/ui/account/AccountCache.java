/*
 * Holds the current login token, user profile and third-party binding as static fields that any
 * caller can read or replace.
 */
package cn.syvetix.yunji_app.ui.account;

import cn.syvetix.yunji_app.data.model.ThirdPartyBindData;
import cn.syvetix.yunji_app.data.model.UserProfile;

/**
 * 账号缓存。
 */
abstract class AccountCache {
    public static String token;
    public static UserProfile userProfile;
    public static ThirdPartyBindData thirdPartyBind;
}
