package cn.syvetix.yunji_app.ui.editor;

/**
 * 全局 seller 直播预览共享状态。
 */
public abstract class SellerLiveViewArgs {
    /**
     * A single static slot shared across the process. It stays null until something assigns it.
     */
    public static SellerLiveView liveView;
}
