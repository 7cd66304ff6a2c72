package cn.syvetix.yunji_app.data

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** App-wide requests to reload a screen's data after a change made elsewhere (a purchase, say). */
object DataRefreshBus {
    enum class Target { MALL, DOCS, IMAGES }

    private val requests = MutableSharedFlow<Target>(extraBufferCapacity = 8)
    val events: SharedFlow<Target> = requests

    fun request(target: Target) {
        requests.tryEmit(target)
    }
}
