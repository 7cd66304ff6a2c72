package cn.syvetix.yunji_app

import androidx.test.core.app.ApplicationProvider
import androidx.datastore.preferences.core.edit
import cn.syvetix.yunji_app.data.remote.SessionRenewer
import cn.syvetix.yunji_app.data.store.BackupStore
import cn.syvetix.yunji_app.data.store.settingsDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Base of the app's tests: the replacement server runs before the app first builds its HTTP client
 * and starts each test empty; the saved session of one test does not leak into the next.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    val app: YunjiApplication get() = ApplicationProvider.getApplicationContext()
    val store get() = TestServer.store

    @Before
    fun emptyServer() {
        TestServer.server.reset()
    }

    @After
    fun forgetSession() {
        runBlocking {
            app.authRepository.logout()
            // DataStore files outlive a test in this process: the saved accounts go too.
            app.authRepository.accounts.all().forEach { app.authRepository.accounts.remove(it.name) }
            app.settingsDataStore.edit { it.clear() }
            BackupStore(app).clear()
            // So is the cached document list of the last account.
            app.filesDir.resolve("docs_cache.json").delete()
            // And the editor's cached texts and local versions.
            listOf("doc_cache", "doc_versions").forEach { app.filesDir.resolve(it).deleteRecursively() }
        }
        SessionRenewer.onFailure = null
        cn.syvetix.yunji_app.ui.editor.SellerLiveViewArgs.liveView = null
        // The account centre's in-memory cache (package-private) is per process too.
        val cache = Class.forName("cn.syvetix.yunji_app.ui.account.AccountCache")
        listOf("token", "userProfile", "thirdPartyBind").forEach { cache.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        // And the invite page's.
        Class.forName("cn.syvetix.yunji_app.ui.invite.InviteCache").getDeclaredField("cachedFor").apply { isAccessible = true }.set(null, null)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }
}
