package cn.syvetix.yunji_app

import android.app.DownloadManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import io.github.rosemoe.sora.widget.CodeEditor
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.click
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.swipe
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import cn.syvetix.yunji_app.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.Shadows.shadowOf
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.time.Duration

/**
 * Drives MainActivity the way a person would: click a text, type into the field with a label,
 * go back; reads the texts on screen and draws every window into a PNG.
 */
class AppDriver(private val rule: AndroidComposeTestRule<*, MainActivity>) {
    init {
        // Robolectric's package manager knows no icon for the app until one is given, as a device's does.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).setApplicationIcon(app.packageName, app.getDrawable(R.mipmap.ic_launcher))
        // Public folders such as Downloads lie inside external storage, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath(),
        )
    }

    /** Every text on screen, in tree order, across all windows (dialogs and sheets included), and the source editor's text. */
    fun texts(): List<String> {
        rule.waitForIdle()
        val out = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
            node.children.forEach(::walk)
        }
        rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        // The source editor draws its text itself, and rendered Markdown is a TextView: they are read from the views.
        findEditor()?.let { out += it.text.toString() }
        findViews(android.widget.TextView::class.java).filter { it.isShown && it.text.isNotEmpty() }.forEach { out += it.text.toString() }
        return out
    }

    /** Waits until [text] is on screen (a part of a text counts). */
    fun waitFor(text: String, timeoutMillis: Long = 10_000) {
        rule.waitUntil(timeoutMillis) { texts().any { it.contains(text) } }
    }

    /** Waits until background work (network, DataStore) has settled: the texts stop changing. */
    fun settle(maxMillis: Long = 5_000) {
        val end = System.currentTimeMillis() + maxMillis
        var last = texts()
        var stableSince = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100)
            rule.mainClock.advanceTimeBy(100)
            val now = texts()
            if (now != last) { last = now; stableSince = System.currentTimeMillis() }
            else if (System.currentTimeMillis() - stableSince >= 600) return
        }
    }

    /** Clicks what shows [text], or the icon button described by it. */
    fun click(text: String) {
        val target = (hasText(text) or hasContentDescription(text)) and hasClickAction()
        // A menu or sheet that is still opening gets a moment to show.
        runCatching { rule.waitUntil(2_000) { rule.onAllNodes(target).fetchSemanticsNodes().isNotEmpty() || rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() } }
        // A row of a lazy list that is not composed yet is scrolled to first.
        if (rule.onAllNodes(target).fetchSemanticsNodes().isEmpty()) {
            rule.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach { i ->
                runCatching { rule.onAllNodes(hasScrollToNodeAction())[i].performScrollToNode(hasText(text)) }
            }
        }
        // A switch without a text of its own is found beside its label.
        // Of several, the last inside the window: a sheet or menu opened on top comes after the
        // screen below it, and a pager's pages off screen are left out.
        val matches = rule.onAllNodes(target).fetchSemanticsNodes()
        val shown = matches.indexOfLast { onScreen(it) }.coerceAtLeast(0)
        val beside = hasClickAction() and hasAnySibling(hasText(text))
        val node = when {
            matches.isNotEmpty() -> rule.onAllNodes(target)[shown]
            rule.onAllNodes(beside, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() -> rule.onAllNodes(beside, useUnmergedTree = true)[0]
            // A picture that takes taps through its own gesture detector is tapped where it shows.
            else -> { rule.onAllNodes(shows(text))[0].performTouchInput { click() }; return }
        }
        // A node below the fold of a scrolling column is brought into view first.
        runCatching { node.performScrollTo() }
        node.performClick()
    }

    /** Scrolls the page to the last thing showing [text] that takes a click (an entry below the fold whose text a card above also shows), as a person scrolls down to it. */
    fun scrollTo(text: String) {
        rule.onAllNodes(hasText(text) and hasClickAction()).onLast().performScrollTo()
    }

    private fun onScreen(node: SemanticsNode): Boolean {
        val root = rule.activity.window.decorView
        val b = node.boundsInWindow
        return b.right > 0 && b.left < root.width && b.bottom > 0 && b.top < root.height
    }

    /** Types into the field labelled [label], or the field beside a placeholder that shows it. */
    fun type(label: String, value: String) {
        val beside = hasSetTextAction() and hasAnySibling(hasText(label))
        runCatching { rule.waitUntil(5_000) { rule.onAllNodes(hasSetTextAction() and hasText(label)).fetchSemanticsNodes().isNotEmpty() || rule.onAllNodes(beside, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() } }
        val labelled = rule.onAllNodes(hasSetTextAction() and hasText(label))
        val field = if (labelled.fetchSemanticsNodes().isNotEmpty()) labelled[0]
        else rule.onAllNodes(beside, useUnmergedTree = true)[0]
        field.performTextReplacement(value)
    }

    fun back() {
        // What is on screen first catches up with the last change (a sheet just closed leaves its window until then).
        rule.waitForIdle()
        // A sheet or dialog on top has its own window, which takes the key (a popup's window does not).
        val top = windows().lastOrNull { (it.layoutParams as? android.view.WindowManager.LayoutParams)?.type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION && it.isShown }
        rule.runOnUiThread {
            if (top != null) {
                listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            } else rule.activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    /** Opens [uri] in the running MainActivity, as the system delivers a link (onNewIntent). */
    fun open(uri: String) = deliver(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))

    /** Hands [intent] to the running MainActivity, as the system does for a new intent. */
    private fun deliver(intent: Intent) = rule.runOnUiThread {
        MainActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(rule.activity, intent)
    }

    /**
     * The system downloader finishes every queued download: it fetches each and writes it to its
     * destination; an HTTP error marks the download failed, as the system downloader does.
     */
    fun finishDownloads() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val manager = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        (0L..1000L).mapNotNull { manager.getRequest(it) }.map { shadowOf(it) }
            .filter { it.status != DownloadManager.STATUS_SUCCESSFUL && it.status != DownloadManager.STATUS_FAILED }.forEach { request ->
                val bytes = OkHttpClient().newCall(Request.Builder().url(request.uri.toString()).build()).execute()
                    .use { if (it.isSuccessful) it.body!!.bytes() else null }
                if (bytes == null) { request.status = DownloadManager.STATUS_FAILED; return@forEach }
                File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
                request.totalSize = bytes.size.toLong()
                request.bytesSoFar = bytes.size.toLong()
                request.status = DownloadManager.STATUS_SUCCESSFUL
            }
        // A second passes on the main thread, so whoever follows a download sees it finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Logs in on the login screen with [name] and [password]. */
    fun logIn(name: String, password: String) {
        waitFor("登录账号")
        type("用户名", name)
        type("密码", password)
        click("登录")
    }

    /** Makes WeChat look installed on this device, signed the way the WeChat SDK checks. */
    fun installWeChat() {
        val signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
            .getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(rule.activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(signature))
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
    }

    /** WeChat's answer to a login request (authorisation [code]), sent the way WeChat sends it to WXEntryActivity. */
    fun answerWeChat(code: String) {
        val app = rule.activity.application
        val weChat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID"
            bundle = Bundle().also { SendAuth.Resp().apply { this.code = code; state = "bind" }.toBundle(it) }
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        })
        val intent = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == WXEntryActivity::class.java.name }
        // Once it has handled the answer it finishes, and is destroyed: its empty window goes.
        rule.runOnUiThread { Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().apply { if (get().isFinishing) close() } }
    }

    /** The source editor's view (a Sora CodeEditor inside the screen's composition). */
    fun codeEditor(): CodeEditor {
        rule.waitUntil(10_000) { findEditor() != null }
        return findEditor()!!
    }

    private fun findEditor(): CodeEditor? = findView(CodeEditor::class.java)

    /** The last view of [type] attached to the window (Compose hosts them inside its own views). */
    fun <T : View> findView(type: Class<T>): T? = findViews(type).lastOrNull()

    /** The views of [type] in every window of the app (a sheet's window included), bottom to top. */
    fun <T : View> findViews(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        rule.runOnUiThread {
            fun walk(v: View) {
                if (type.isInstance(v) && v.isAttachedToWindow) found += type.cast(v)
                if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
            }
            windows().forEach(::walk)
        }
        return found
    }

    /** Types [text] at the source editor's caret through its input connection, as the keyboard would (a read-only editor gives none). */
    fun edit(text: String) {
        val editor = codeEditor()
        rule.runOnUiThread { editor.onCreateInputConnection(android.view.inputmethod.EditorInfo())?.commitText(text.replace("\\n", "\n"), 1) }
        rule.waitForIdle()
    }

    /** Selects the first [text] in the source editor. */
    fun select(text: String) {
        val editor = codeEditor()
        rule.runOnUiThread {
            val at = editor.text.toString().indexOf(text)
            val start = editor.text.indexer.getCharPosition(at)
            val end = editor.text.indexer.getCharPosition(at + text.length)
            editor.setSelectionRegion(start.line, start.column, end.line, end.column)
        }
        rule.waitForIdle()
    }

    /** The text of the page last loaded into a WebView (tags dropped), as a reader would see it. */
    fun page(): String =
        findView(android.webkit.WebView::class.java)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }.orEmpty()

    /** Shares [files] into MainActivity as the system does (ACTION_SEND for one, ACTION_SEND_MULTIPLE for several). */
    fun share(files: List<java.io.File>) {
        val uris = ArrayList(files.map { Uri.fromFile(it) })
        val intent = if (uris.size == 1) Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        else Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        deliver(intent.setType("image/png"))
    }

    /** What shows [text]: a text, or a picture whose description holds it. */
    private fun shows(text: String) = hasText(text) or hasContentDescription(text, substring = true)

    /** A long press on what shows [text] (a clickable one first, else a picture described by it). */
    fun hold(text: String) {
        runCatching { rule.waitUntil(5_000) { rule.onAllNodes(shows(text)).fetchSemanticsNodes().isNotEmpty() } }
        val clickable = rule.onAllNodes(hasText(text) and hasClickAction())
        (if (clickable.fetchSemanticsNodes().isNotEmpty()) clickable else rule.onAllNodes(shows(text)))[0]
            .performTouchInput { longClick() }
    }

    /** Swipes what shows [text] (a text, or a picture described by it) sideways by 300 dp, to the right or (with [toLeft]) to the left. */
    fun swipe(text: String, toLeft: Boolean) {
        rule.waitUntil(10_000) { rule.onAllNodes(shows(text)).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(shows(text))[0].performTouchInput {
            swipe(center, center + Offset((if (toLeft) -300 else 300).dp.toPx(), 0f), durationMillis = 400)
        }
        settle()
    }

    /**
     * Leaves the app for another (the browser a payment opens, say) and comes back to it; then 10
     * seconds pass on the main thread, so what the return starts (a payment's status poll) runs its course.
     */
    fun leaveAndReturn() {
        val scenario = (rule.activityRule as androidx.test.ext.junit.rules.ActivityScenarioRule<*>).scenario
        scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED)
        scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        repeat(20) {
            rule.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
            // The server's answers (on OkHttp's threads) get a moment to arrive.
            Thread.sleep(100)
        }
        settle()
    }

    /** Answers the file picker the app opened last with [file], as the system's picker does. */
    fun pick(file: File) {
        rule.runOnUiThread {
            val activity = shadowOf(rule.activity)
            val request = activity.nextStartedActivityForResult ?: error("no picker open")
            activity.receiveResult(request.intent, android.app.Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        settle()
    }

    /** Hands [value] (as a JSON string) to the callback of the last evaluateJavascript call. */
    fun answerScript(value: String) {
        val web = findView(android.webkit.WebView::class.java) ?: error("no WebView on screen")
        rule.runOnUiThread {
            @Suppress("UNCHECKED_CAST")
            (shadowOf(web).lastEvaluatedJavascriptCallback as android.webkit.ValueCallback<String>)
                .onReceiveValue(kotlinx.serialization.json.JsonPrimitive(value).toString())
        }
        shadowOf(Looper.getMainLooper()).idle()
        settle()
    }

    /** Runs one step: `click:TEXT`, `type:LABEL=VALUE`, `wait:TEXT`, `back`, `wechat:CODE`, `open:URI`,
     *  `expire:NAME`, `password:NAME=NEW`, `recreate`, `downloads`, `crash:TEXT`, `edit:TEXT`,
     *  `select:TEXT`, `hold:TEXT`, `gone:TEXT`, `js:VALUE`, `share:PATHS`, `pick:PATH`, `swipe:TEXT=left|right` or `page`. */
    fun step(step: String) {
        val verb = step.substringBefore(':').trim()
        val arg = step.substringAfter(':', "")
        when (verb) {
            "click" -> click(arg)
            "scroll" -> scrollTo(arg)
            // What the app opened last (a pay URL, say) is printed: the app that is left for.
            "return" -> { shadowOf(rule.activity).nextStartedActivity?.let { println("   (left for ${it.action} ${it.dataString})") }; leaveAndReturn() }
            // Picks the tab or segment showing TEXT (a segment can share its text with the bottom bar).
            "tab" -> rule.onAllNodes(hasText(arg) and isSelectable())[0].performClick()
            // A label may hold '=' itself (an instruction as the field's label): the value follows the last one.
            "type" -> type(arg.substringBeforeLast('='), arg.substringAfterLast('='))
            "wait" -> waitFor(arg)
            // Waits until no text on screen holds TEXT (a notice that covers the top bar, say).
            "gone" -> rule.waitUntil(10_000) { texts().none { it.contains(arg) } }
            "back" -> back()
            "wechat" -> answerWeChat(arg)
            "open" -> open(arg)
            "downloads" -> finishDownloads()
            // Typed into the source editor at its caret; \n stands for a new line.
            "edit" -> edit(arg)
            "select" -> select(arg)
            // A long press on what shows TEXT.
            "hold" -> hold(arg)
            // Answers the page's last script call with the text VALUE, as the WebView's JavaScript
            // would (Robolectric runs none): for the WYSIWYG editor's save, the edited HTML.
            "js" -> answerScript(arg)
            // Image files (`,`-separated paths) shared into the app, as another app's share would.
            // What shows TEXT swiped sideways (`swipe:TEXT=left` or `swipe:TEXT=right`).
            "swipe" -> swipe(arg.substringBefore('='), arg.substringAfter('=') == "left")
            // An image file chosen in the file picker the app opened.
            "pick" -> pick(File(arg.trim()))
            "share" -> share(arg.split(',').map { java.io.File(it.trim()) })
            // Prints the page the preview's WebView holds.
            "page" -> println("page (long lines such as a bundled script left out):\n" + page().lines().filter { it.length < 300 }.joinToString("\n"))
            // A worker thread dies of an uncaught exception with the message TEXT.
            "crash" -> Thread { throw IllegalStateException(arg) }.apply { start(); join() }
            // The server ends NAME's session, as when its token runs out.
            "expire" -> TestServer.store.expireToken(arg)
            // A reader opens AUTHOR/TITLE's share page; the server counts a view.
            "visit" -> okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
                .url(cn.syvetix.yunji_app.data.remote.ApiClient.url("https://share.example/$arg")).build()).execute().close()
            // NAME's password is changed elsewhere, so a silent re-login with the saved one fails.
            "password" -> TestServer.store.accounts.getValue(arg.substringBefore('=')).password = arg.substringAfter('=')
            // The activity is created again (as after a configuration change); home reloads its documents.
            // Navigation settles first: an entry still being created cannot be torn down.
            "recreate" -> { settle(); (rule.activityRule as ActivityScenarioRule<*>).scenario.recreate() }
            else -> error("unknown step: $step")
        }
    }

    /** Robolectric's drawing of a window with its hardware renderer (the mode it needs is set once). */
    private val takeScreenshot by lazy {
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        Class.forName("org.robolectric.shadows.HardwareRenderingScreenshot")
            .getDeclaredMethod("takeScreenshot", View::class.java, Bitmap::class.java).apply { isAccessible = true }
    }

    /** Draws every window of the app, bottom to top, into [file]. */
    fun screenshot(file: File) {
        rule.waitForIdle()
        lateinit var bitmap: Bitmap
        rule.runOnUiThread {
            val root = rule.activity.window.decorView
            bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            for (view in rootViews().ifEmpty { listOf(root) }) {
                if (view.width == 0 || view.height == 0) continue
                val at = IntArray(2).also(view::getLocationOnScreen)
                canvas.save()
                canvas.translate(at[0].toFloat(), at[1].toFloat())
                // Drawn as the screen's hardware renderer draws it (a shared image element draws
                // through a hardware layer, which a bitmap's own canvas cannot take).
                runCatching {
                    val window = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    takeScreenshot.invoke(null, view, window)
                    canvas.drawBitmap(window, 0f, 0f, null)
                }.onFailure { println("   (picture incomplete: ${it.cause ?: it})") }
                canvas.restore()
            }
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The windows of this test's activity (its own and its dialogs'), bottom to top; other tests' activities may linger. */
    private fun windows(): List<View> = listOf(rule.activity.window.decorView) + rootViews().filter { root ->
        generateSequence(root.context) { (it as? android.content.ContextWrapper)?.baseContext }.any { it === rule.activity }
    }

    @Suppress("UNCHECKED_CAST", "PrivateApi")
    private fun rootViews(): List<View> = runCatching {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val field = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }
        (field.get(global) as List<View>).toList()
    }.getOrDefault(emptyList())
}
