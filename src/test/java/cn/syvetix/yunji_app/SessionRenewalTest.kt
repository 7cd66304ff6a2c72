/*
 * Calls the repositories directly, without UI, inside runBlocking. After a real login,
 * store.expireToken makes the held token stale, so loadProfile(refresh = true) has to renew it.
 * Success shows as a new token equal to the store's. Failure is forced by changing the password
 * first. It shows as a 401 HttpException, an empty AuthHolder.token and one call to
 * SessionRenewer.onFailure.
 */
package cn.syvetix.yunji_app

import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.remote.SessionRenewer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

/** The rules the session rests on: AuthInterceptor renews an expired token once and retries. */
class SessionRenewalTest : AppTest() {

    @Test
    fun expiredTokenIsRenewedAndTheCallRetried() = runBlocking {
        store.addAccount("alice", "secret123")
        app.authRepository.login("alice", "secret123")
        // Kept to show that renewal replaced the token.
        val first = AuthHolder.token
        store.expireToken("alice")

        val profile = app.profileRepository.loadProfile(refresh = true)

        assertEquals("alice", profile.name)
        assertNotEquals(first, AuthHolder.token)
        assertEquals(store.accounts.getValue("alice").token, AuthHolder.token)
    }

    @Test
    fun failedRenewalEndsTheSessionAndReportsIt() = runBlocking {
        store.addAccount("alice", "secret123")
        app.authRepository.login("alice", "secret123")
        var reported = 0
        // Counting the hook's calls shows it ran once, not once per attempt.
        SessionRenewer.onFailure = { reported++ }
        store.accounts.getValue("alice").password = "changed-elsewhere"
        store.expireToken("alice")

        // runCatching keeps the thrown error so its type and code can be checked.
        val error = runCatching { app.profileRepository.loadProfile(refresh = true) }.exceptionOrNull()

        assertTrue("expected HTTP 401, got $error", (error as? HttpException)?.code() == 401)
        assertEquals("", AuthHolder.token)
        assertEquals(1, reported)
    }
}
