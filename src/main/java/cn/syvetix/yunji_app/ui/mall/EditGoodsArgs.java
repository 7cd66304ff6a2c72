/*
 * Shared static slot that holds the goods item for the edit-goods page.
 */
package cn.syvetix.yunji_app.ui.mall;

import cn.syvetix.yunji_app.data.model.MallGoodsItem;

/**
 * 编辑商品页的入参(静态承载)。
 */
public abstract class EditGoodsArgs {
    public static MallGoodsItem goods;
}
