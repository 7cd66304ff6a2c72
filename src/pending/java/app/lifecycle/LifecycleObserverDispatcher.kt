package app.lifecycle

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.savedstate.SavedStateRegistry
import app.callbacks.CoinSettledCallback
import app.lambdas.ItemMapper
import cn.syvetix.yunji_app.ui.coins.CoinsViewModel
import cn.syvetix.yunji_app.ui.vip.VipViewModel

/**
 * kind selects how owner is cast. A mismatched owner throws ClassCastException on the first event.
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
                    owner.pollVipActivation(ItemMapper(9))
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

            2 -> {
                val owner = owner as NavController
                // store the target state on the controller and, once it has a graph, on every back-stack entry
                owner.r = event.targetState
                if (owner.c != null) {
                    for (entry in owner.g) {
                        entry.d = event.targetState
                        entry.f()
                    }
                }
                return
            }

            3 -> {
                val owner = owner as SavedStateRegistry
                // flag is set while started and cleared on stop
                if (event == Lifecycle.Event.ON_START) {
                    owner.f = true
                } else if (event == Lifecycle.Event.ON_STOP) {
                    // Events other than start and stop leave f unchanged.
                    owner.f = false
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
