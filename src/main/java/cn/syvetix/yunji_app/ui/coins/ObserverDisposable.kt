/*
 * Disposal result that removes a lifecycle observer from its owner when the surrounding disposable
 * effect is disposed.
 */
package cn.syvetix.yunji_app.ui.coins

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

private class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val observer: LifecycleObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
