package cn.syvetix.yunji_app.ui.common;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 全局图片预览共享状态。
 */
public final class ImagePreviewArgs {
    /**
     * Every field is static, so one preview setup exists per process. INSTANCE holds no state of
     * its own.
     */
    public static int currentIndex;
    public static boolean showActions;
    public static boolean showDelete;
    public static Function1<? super Integer, ?> onDelete;
    public static final ImagePreviewArgs INSTANCE = new ImagePreviewArgs();
    public static List<String> images = java.util.Collections.emptyList();
    public static String title = "";

    /** Empties what the preview shows; the callback stays until the next opener sets its own, since a delete confirmed in the preview runs it after closing. */
    public static void clear() {
        images = java.util.Collections.emptyList();
        currentIndex = 0;
        title = "";
        showActions = false;
        showDelete = false;
    }
}
