/*
 * Holds six ComposableLambda singletons for the publish screen: three form field labels, a coin
 * suffix, and a search field's placeholder and icon. Each wraps the content of a matching numbered
 * object through composableLambdaInstance once, at object initialization, so every read of a field
 * yields the same instance.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsPublishScreenKt {
    /**
     * Renders the same text as the my-goods titleLabel but through its own object, so editing one
     * leaves the other unchanged.
     */
    @JvmField
    val titleLabel: ComposableLambda = composableLambdaInstance(
        -1558720209,
        false,
        ComposableSingletonsPublishScreenKt1.content
    )

    @JvmField
    val descriptionLabel: ComposableLambda = composableLambdaInstance(
        -1939714330,
        false,
        ComposableSingletonsPublishScreenKt2.content
    )

    @JvmField
    val priceLabel: ComposableLambda = composableLambdaInstance(
        -110507993,
        false,
        ComposableSingletonsPublishScreenKt3.content
    )

    @JvmField
    val coinSuffix: ComposableLambda = composableLambdaInstance(
        -178516540,
        false,
        ComposableSingletonsPublishScreenKt4.content
    )

    @JvmField
    val searchPlaceholder: ComposableLambda = composableLambdaInstance(
        991096064,
        false,
        ComposableSingletonsPublishScreenKt5.content
    )

    @JvmField
    val searchIcon: ComposableLambda = composableLambdaInstance(
        -465316991,
        false,
        ComposableSingletonsPublishScreenKt6.content
    )
}
