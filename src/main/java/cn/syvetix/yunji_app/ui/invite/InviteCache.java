package cn.syvetix.yunji_app.ui.invite;

import cn.syvetix.yunji_app.data.model.InviteData;

/**
 * Process-wide static slots. Both start null and are shared by every reader until overwritten.
 */
abstract class InviteCache {
    // The account the cached data belongs to (its name), and the data.
    public static String cachedFor;
    public static InviteData cachedData;
}
