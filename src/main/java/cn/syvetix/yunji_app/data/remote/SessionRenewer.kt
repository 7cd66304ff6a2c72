/*
 * Merges concurrent session renewals into one shared job. renewOnce starts renewAction on a
 * private IO scope when nothing is pending. Later callers await that same Deferred, and each
 * caller clears it once it finishes, so the next batch starts a new job. A failed result or a
 * cancelled wait fires onFailure at most once per job, through a flag that is reset only when a
 * new job starts.
 */
package cn.syvetix.yunji_app.data.remote

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

/**
 * 全局“会话续期”协调器 —— **单飞（single-flight）**。
 *
 * 这里保证任意时刻只有一次 [renewAction] 在执行。
 * 需要续期的调用方调用 [renewOnce]：
 *  - 第一个调用方真正触发续期；
 *  - 并发调用方 `await` 同一个进行中的 [Deferred]；
 *  - 一旦完成（成功或失败）就清空，下一批调用会重新发起续期。
 *
 * 未注册 [renewAction] 时，[renewOnce] 返回 false。
 */
internal object SessionRenewer {

    // 续期回调。返回 true 表示续期成功；抛出异常按 false 处理。
    @Volatile
    internal var renewAction: (suspend () -> Boolean)? = null

    /**
     * Guarded by the object's monitor; it stays set after the job completes until a waiter clears
     * it, so callers in that gap get the finished result.
     */
    @Volatile
    private var pending: Deferred<Boolean>? = null

    // 续期在独立作用域中执行，不随单个调用方的取消而取消。
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 续期失败或等待被取消时触发的回调；每发起一次新的续期最多触发一次。
     */
    @Volatile
    internal var onFailure: (() -> Unit)? = null

    private val failureReported = AtomicBoolean(false)

    /**
     * 并发调用共享同一次续期，返回续期是否成功。
     * 若 [renewAction] 未注册，返回 false。
     * 续期失败会触发 [onFailure] 回调。
     */
    internal suspend fun renewOnce(): Boolean {
        val action = renewAction ?: return false
        val deferred: Deferred<Boolean>
        synchronized(this) {
            deferred = pending ?: run {
                // Reset only here, so a job seen failing by many callers still reports its failure
                // once.
                failureReported.set(false)
                scope.async { runCatching { action() }.getOrDefault(false) }.also {
                    pending = it
                }
            }
        }
        return try {
            val ok = deferred.await()
            if (!ok) reportFailure()
            ok
        } catch (e: CancellationException) {
            reportFailure()
            false
        } finally {
            clearPending(deferred)
        }
    }

    /**
     * 阻塞当前线程直到 [renewOnce] 完成。
     */
    internal fun renewBlocking(): Boolean = runBlocking { renewOnce() }

    private fun reportFailure() {
        if (failureReported.compareAndSet(false, true)) {
            onFailure?.invoke()
        }
    }

    private fun clearPending(deferred: Deferred<Boolean>) {
        synchronized(this) {
            // Compares by identity so that a waiter of an older job cannot clear a newer job
            // started in the meantime.
            if (pending === deferred) pending = null
        }
    }
}
