package cn.syvetix.yunji_app.ui.invite;

import cn.syvetix.yunji_app.data.model.InviteData;

/**
 * Process-wide static slots. Both start null and are shared by every reader until overwritten.
 */
abstract class InviteCache {
    public static String inviteCode;
    public static InviteData inviteData;
}
