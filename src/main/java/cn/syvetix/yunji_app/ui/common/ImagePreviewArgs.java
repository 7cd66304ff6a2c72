package cn.syvetix.yunji_app.ui.common;

import java.util.List;

import kotlin.collections.EmptyList;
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
    public static boolean visible;
    public static boolean zoomable;
    public static Function1 onIndexChanged;
    public static final ImagePreviewArgs INSTANCE = new ImagePreviewArgs();
    public static List images = EmptyList.INSTANCE;
    public static String title = "";
}
