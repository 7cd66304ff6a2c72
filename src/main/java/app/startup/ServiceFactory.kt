/*
 * Builds one service object per call, chosen by the integer kind, and serves as a zero-argument
 * factory; nothing is cached, so each invoke returns a new instance.
 */
package app.startup

import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.AuthRepository
import cn.syvetix.yunji_app.data.store.AuthStore
import cn.syvetix.yunji_app.data.store.BackupStore
import cn.syvetix.yunji_app.data.store.SettingsStore

import coil.disk.DiskCache
import coil.memory.MemoryCache


/**
 * 按 [kind] 构造对象：0 内存缓存，1 设置存储，2 备份存储，3 磁盘缓存，其余为登录仓库。
 */
class ServiceFactory(
    val application: YunjiApplication,
    val kind: Int,
) : () -> Any? {
    /**
     * The return type is Any, not the interface's Any?, so the result is never null. Any kind
     * outside 0 to 3, negatives included, falls to the else branch.
     */
    override fun invoke(): Any = when (kind) {
        0 -> MemoryCache.Builder(application).maxSizePercent(0.25).build()
        1 -> SettingsStore(application)
        2 -> BackupStore(application)
        // 150 * 1024 * 1024 = 157,286,400 bytes. This is computed in Int, well within range, and
        // then widened to Long.
        3 -> DiskCache.Builder()
            .directory(application.cacheDir.resolve("image_cache"))
            .maxSizeBytes((150 * 1024 * 1024).toLong())
            .build()
        else -> AuthRepository(
            ApiClient.api,
            AuthStore(application),
            application,
        )
    }
}
