/*
 * Holds five ComposableLambda singletons for the my-goods screen: an add icon, a cancel label and
 * three form field labels. Each wraps the content of the matching numbered object through
 * composableLambdaInstance and is built once, when the object initializes.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsMyGoodsScreenKt {
    @JvmField
    val addIcon: ComposableLambda = composableLambdaInstance(
        -488772075,
        false,
        ComposableSingletonsMyGoodsScreenKt1.content
    )

    /**
     * Only cancelLabel's content takes a RowScope receiver; the other four take none, so this one
     * fits only row-typed slots such as button content.
     */
    @JvmField
    val cancelLabel: ComposableLambda =
        composableLambdaInstance(
            -1808857933,
            false,
            ComposableSingletonsMyGoodsScreenKt2.content
        )

    @JvmField
    val titleLabel: ComposableLambda = composableLambdaInstance(
        -1566958192,
        false,
        ComposableSingletonsMyGoodsScreenKt3.content
    )

    @JvmField
    val descriptionLabel: ComposableLambda = composableLambdaInstance(
        -1888975239,
        false,
        ComposableSingletonsMyGoodsScreenKt4.content
    )

    @JvmField
    val priceLabel: ComposableLambda = composableLambdaInstance(
        -937143400,
        false,
        ComposableSingletonsMyGoodsScreenKt5.content
    )
}
