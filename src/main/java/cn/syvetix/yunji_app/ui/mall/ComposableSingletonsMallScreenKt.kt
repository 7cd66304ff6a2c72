/*
 * Holds eight ComposableLambda singletons for the mall screen, covering icons, tab labels and
 * button labels. Each is created once, when the object initializes, by passing the content of a
 * matching numbered object to composableLambdaInstance; callers read the @JvmField fields directly
 * and get the same instance on every read. Some of the wrapped lambdas take a RowScope receiver
 * and others take none, so each field only fits a slot of the matching type.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsMallScreenKt {
    @JvmField
    val backIcon: ComposableLambda = composableLambdaInstance(
        110306399,
        false,
        ComposableSingletonsMallScreenKt1.content
    )

    @JvmField
    val publishIcon: ComposableLambda = composableLambdaInstance(
        1461287747,
        false,
        ComposableSingletonsMallScreenKt2.content
    )

    @JvmField
    val mallTabContent: ComposableLambda = composableLambdaInstance(
        1428626998,
        false,
        ComposableSingletonsMallScreenKt3.content
    )

    @JvmField
    val mineTabContent: ComposableLambda = composableLambdaInstance(
        -875841377,
        false,
        ComposableSingletonsMallScreenKt4.content
    )

    @JvmField
    val retryLabel: ComposableLambda = composableLambdaInstance(
        1868156815,
        false,
        ComposableSingletonsMallScreenKt5.content
    )

    /**
     * retryLabel and secondRetryLabel wrap separate objects that render identical 重试 text, so
     * changing the wording means editing both.
     */
    @JvmField
    val secondRetryLabel: ComposableLambda = composableLambdaInstance(
        -1274410240,
        false,
        ComposableSingletonsMallScreenKt6.content
    )

    @JvmField
    val pasteRedeemCodeLabel: ComposableLambda = composableLambdaInstance(
        -235730969,
        false,
        ComposableSingletonsMallScreenKt7.content
    )

    @JvmField
    val redeemLabel: ComposableLambda = composableLambdaInstance(
        2058370728,
        false,
        ComposableSingletonsMallScreenKt8.content
    )
}
