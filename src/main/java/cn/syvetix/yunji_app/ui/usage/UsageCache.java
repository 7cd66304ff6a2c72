/*
 * Process-wide static slots for usage figures, document list, profile and coin summary; loaded is
 * volatile so its writes become visible across threads.
 */
package cn.syvetix.yunji_app.ui.usage;

import cn.syvetix.yunji_app.data.model.CoinSummary;
import cn.syvetix.yunji_app.data.model.DocMeta;
import cn.syvetix.yunji_app.data.model.UserProfile;

import java.util.List;

abstract class UsageCache {
    public static int usageCount;
    public static double usageRatio;
    public static List<DocMeta> usageList;
    public static UserProfile userProfile;
    public static CoinSummary coinSummary;
    public static volatile boolean loaded;
}
