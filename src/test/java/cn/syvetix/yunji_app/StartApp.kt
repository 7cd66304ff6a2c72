package cn.syvetix.yunji_app

import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (not a test; the normal test run leaves it out): the replacement server on a
 * loopback port, then MainActivity under Robolectric pointed at it. Accounts to start with come
 * from -Daccounts (`name:password[:coins]`, `,`-separated), invitees with their inviter's commission from
 * -Dinvites (`inviter:invitee:amount`), the donor list from -Ddonors (`name:amount`), redeem codes from
 * -Dredeem (`code:seller:title`). After the start and after each step of
 * -Dsteps (`;`-separated: `click:TEXT`, `type:LABEL=VALUE`, `wait:TEXT`, `back`, `wechat:CODE`, `open:URI`,
 * `expire:NAME`, `password:NAME=NEW`, `recreate`, `downloads`, `crash:TEXT`, `edit:TEXT`, `select:TEXT`,
 * `hold:TEXT`, `gone:TEXT`, `page`) it saves target/screens/NN.png and prints the texts. WeChat
 * counts as installed. The screen is a phone's, 360 × 800 dp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class StartApp {
    @get:Rule
    val rule = mainActivityRule()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
            System.getProperty("accounts", "").split(',').filter { it.contains(':') }.forEach {
                val (name, password) = it.split(':')
                TestServer.store.addAccount(name, password, coins = it.split(':').getOrNull(2)?.toInt() ?: 0)
            }
            // -Dinvites=INVITER:INVITEE:AMOUNT[,…]: INVITEE signed up with INVITER's code and paid, earning INVITER a commission.
            System.getProperty("invites", "").split(',').filter { it.contains(':') }.forEach {
                val (inviter, invitee, amount) = it.split(':')
                TestServer.store.invited(inviter, invitee, amount.toDouble())
            }
            // -Ddonors=NAME:AMOUNT[,…]: the donor list the server serves, in this order.
            System.getProperty("donors")?.let { donors ->
                TestServer.store.donorsJson = yunji.stub.ReplacementServer.toJson(donors.split(',').filter { it.contains(':') }
                    .map { mapOf("昵称" to it.substringBeforeLast(':'), "金额" to it.substringAfterLast(':')) }).toString()
            }
            // -Dredeem=CODE:SELLER:TITLE[,…]: a redeem code for SELLER's document TITLE.
            System.getProperty("redeem", "").split(',').filter { it.contains(':') }.forEach {
                val (code, seller, title) = it.split(':')
                TestServer.store.redeemCode(code, seller, title)
            }
            // -Dupdate=CODE:NAME[:force] publishes a newer version on the replacement server.
            System.getProperty("update")?.split(':')?.let { (code, name) ->
                TestServer.store.publishUpdate(code.toInt(), name, System.getProperty("update").endsWith(":force"), listOf("修复若干问题"))
            }
        }
    }

    @Test
    fun start() {
        val app = AppDriver(rule)
        val dir = File(System.getProperty("yunji.shots", "target/screens"))
        val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
        app.installWeChat()
        app.settle()
        show(app, dir, 0, "start")
        steps.forEachIndexed { i, step ->
            show(app, dir, i + 1, step) {
                app.step(step)
                app.settle()
            }
        }
    }

    /** Prints the step's header, runs it (what it prints falls in its block), then saves the PNG and prints the texts. */
    private fun show(app: AppDriver, dir: File, n: Int, what: String, run: () -> Unit = {}) {
        val file = File(dir, "%02d.png".format(n))
        println("== $n: $what  ($file)")
        run()
        app.screenshot(file)
        app.texts().forEach { println("   $it") }
    }
}
