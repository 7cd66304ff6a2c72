package app.lifecycle

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.callbacks.CoinSettledCallback
import app.lambdas.showVipResult
import cn.syvetix.yunji_app.ui.coins.CoinsViewModel
import cn.syvetix.yunji_app.ui.vip.VipViewModel

/**
 * kind selects how owner is cast. A mismatched owner throws ClassCastException on the first event.
 * Kinds 2 and 3 (NavController's and SavedStateRegistry's own observers, on members private to those
 * libraries) are not here; any other kind is the coins poll.
 */
class LifecycleObserverDispatcher(
    val owner: Any,
    val kind: Int,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val owner = owner as VipViewModel
                // This polls on every resume while webPaying is set, and all other events are
                // ignored.
                if (event == Lifecycle.Event.ON_RESUME && owner.webPaying) {
                    owner.pollVipActivation(showVipResult)
                }
                return
            }

            1 -> {
                val owner = owner as ComponentActivity
                if (event == Lifecycle.Event.ON_STOP) {
                    // peekDecorView returns null before the decor exists, so no view is created
                    // just to cancel input.
                    owner.window?.peekDecorView()?.cancelPendingInputEvents()
                }
                return
            }

            else -> {
                val owner = owner as CoinsViewModel
                if (event == Lifecycle.Event.ON_RESUME && owner.webPaying) {
                    // This follows the same resume rule as kind 0, applied to the coins model.
                    owner.pollCoinSettled(CoinSettledCallback(owner, 0))
                }
                return
            }
        }
    }
}
