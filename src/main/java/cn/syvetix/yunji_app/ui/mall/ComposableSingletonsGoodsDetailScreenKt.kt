/*
 * Holds six ComposableLambda singletons for the goods detail screen, each built once when the
 * object initializes by passing the content lambda of a matching numbered object to
 * composableLambdaInstance. Every read of a field returns that same instance, so callers never
 * allocate a new lambda when they read it.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsGoodsDetailScreenKt {
    @JvmField
    val shareIcon: ComposableLambda = composableLambdaInstance(
        1811916732,
        false,
        ComposableSingletonsGoodsDetailScreenKt1.content
    )

    @JvmField
    val deleteIcon: ComposableLambda = composableLambdaInstance(
        1076911255,
        false,
        ComposableSingletonsGoodsDetailScreenKt2.content
    )

    @JvmField
    val deliverySection: ComposableLambda = composableLambdaInstance(
        -420592597,
        false,
        ComposableSingletonsGoodsDetailScreenKt3.content
    )

    @JvmField
    val viewDocumentContent: ComposableLambda = composableLambdaInstance(
        1773147468,
        false,
        ComposableSingletonsGoodsDetailScreenKt4.content
    )

    @JvmField
    val qqLogo: ComposableLambda = composableLambdaInstance(
        1891459231,
        false,
        ComposableSingletonsGoodsDetailScreenKt5.content
    )

    @JvmField
    val wechatLogo: ComposableLambda = composableLambdaInstance(
        1773822462,
        false,
        ComposableSingletonsGoodsDetailScreenKt6.content
    )
}
