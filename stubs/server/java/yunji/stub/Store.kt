// The replacement server's data, kept in memory (see ReplacementServer): accounts and their
// documents, groups, recycle bin, images, keys, coins, goods, trades, orders, invites and backups.
package yunji.stub

import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import yunji.stub.ReplacementServer.Refused

class Store {
    var root = ""
    val accounts = LinkedHashMap<String, Account>()
    val pendingRegister = HashMap<String, PendingRegister>()
    val resetCodes = HashMap<String, String>()
    val bindCodes = HashMap<String, Pair<String, String>>()
    val wechatTokens = HashMap<String, String>()
    val goods = LinkedHashMap<String, Goods>()
    val redeemCodes = HashMap<String, String>()
    val trades = mutableListOf<Trade>()
    val orders = LinkedHashMap<String, Order>()
    val backups = LinkedHashMap<String, Backup>()
    /** The image host takes at most 3 uploads per account in this window (a minute; a test may shorten it). */
    var uploadWindowMillis = 60_000L
    /** Every mail sent: (to, subject, code). */
    val mails = mutableListOf<Triple<String, String, String>>()
    /** The update JSON served at updates.example; by default the running version, so no update. */
    var updateJson = """{"应用名称":"云迹","包名":"cn.syvetix.yunji_app","当前版本号":434,"当前版本名":"4.3.1","最低兼容版本":1,""" +
        """"更新标题":"","更新内容":"","强制更新":false,"下载直链":"","文件大小":"","MD5校验":"","更新时间":""}"""
    /** The installer of a published update, served at downloads.example/app/<apkName> (the JSON names this server). */
    var apk = ByteArray(0)
    var apkName = ""

    /** Publishes version [code] ([name]): a new installer and the update JSON that points at it with its MD5. */
    fun publishUpdate(code: Int, name: String, force: Boolean, notes: List<String>) {
        apkName = "yunji-$name.apk"
        apk = "installer of $name".toByteArray()
        val md5 = MessageDigest.getInstance("MD5").digest(apk).joinToString("") { "%02x".format(it) }
        updateJson = buildJsonObject {
            put("应用名称", JsonPrimitive("云迹")); put("包名", JsonPrimitive("cn.syvetix.yunji_app"))
            put("当前版本号", JsonPrimitive(code)); put("当前版本名", JsonPrimitive(name))
            put("最低兼容版本", JsonPrimitive(1)); put("更新标题", JsonPrimitive("发现新版本 $name"))
            put("更新内容", JsonArray(notes.map { JsonPrimitive(it) }))
            put("强制更新", JsonPrimitive(force)); put("下载直链", JsonPrimitive("$root/downloads.example/app/$apkName"))
            put("文件大小", JsonPrimitive("${apk.size} B")); put("MD5校验", JsonPrimitive(md5))
            put("更新时间", JsonPrimitive(time(System.currentTimeMillis())))
        }.toString()
    }

    /** The donate QR served at cdn.example/donate/qr.webp and downloads.example/donate/qrcode.webp: a plain dark square (PNG). */
    val donateQr: ByteArray by lazy {
        val image = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** The donor list served at files.example. */
    var donorsJson = "[]"
    /** How long a token lives. */
    var tokenLifetimeMillis = 7L * 24 * 3600 * 1000
    private var ids = 1000
    private val random = java.util.Random(7)

    fun nextId(): Int = ++ids

    // ── accounts ──

    class PendingRegister(val name: String, val password: String, val code: String, val invite: String)

    inner class Account(var name: String, var password: String, var email: String) {
        var token = ""
        var tokenExpiry = 0L
        val uploadTimes = ArrayDeque<Long>()
        var vipType = ""
        var vipExpire = ""
        /** The plan code of the membership paid for (the app's codes: monthly, yearly, permanent_500). */
        var vipPlan = ""
        var coins = 0
        var exchangePending = 0
        var exchangeCount = 0
        var inviteCode = "INV" + nextId()
        var invitedBy: String? = null
        var qqOpenid: String? = null
        var wechatOpenid: String? = null
        var nameChanges = 0
        val groups = mutableListOf(DEFAULT_GROUP)
        val docs = LinkedHashMap<String, Doc>()
        val recycle = LinkedHashMap<String, Recycled>()
        val images = LinkedHashMap<String, Image>()
        val staged = LinkedHashMap<String, Image>()
        val ledgerRows = mutableListOf<Map<String, Any?>>()
        val commissions = mutableListOf<Map<String, Any?>>()
        val withdraws = mutableListOf<Map<String, Any?>>()
        /** The quotas (文档, 图片, 回收站) granted to this account without a limit. */
        val unlimited = HashSet<String>()

        val isVip get() = vipType.isNotEmpty()
        fun docMax() = if (isVip) 500 else 50
        fun imageMax() = if (isVip) 1000 else 100
        fun recycleMax() = if (isVip) 100 else 20
        fun publishLimit() = if (isVip) 20 else 3

        fun doc(title: String): Doc = docs[title] ?: throw Refused("文档不存在")

        fun ledger(type: String, amount: Int, balanceAfter: Int, desc: String, ref: String?, fee: Int? = null) {
            ledgerRows += mapOf("type" to type, "amount" to amount, "balance_after" to balanceAfter, "desc" to desc,
                "ref" to ref, "created_at" to time(System.currentTimeMillis()), "fee" to fee)
        }

        fun coinSummary() = mapOf("balance" to coins, "frozen" to 0, "exchange_pending" to exchangePending,
            "available" to coins - exchangePending, "exchange_count" to exchangeCount)

        fun commissionAvailable(): Double = commissions.filter { it["status"] == "settled" }.sumOf { it["amount"] as Double } -
            withdraws.filter { it["status"] != "rejected" }.sumOf { it["amount"] as Double }

        fun profile() = mapOf(
            "name" to name, "email" to email,
            "vip_expire" to vipExpire.ifEmpty { "未开通会员" }, "vip_type" to vipType.ifEmpty { "普通用户" },
            "配额" to mapOf(
                "文档" to quota(docs.size, docMax()), "图片" to quota(images.size, imageMax()),
                "回收站" to quota(recycle.size, recycleMax()),
            ).mapValues { (name, q) -> q + ("unlimited" to (name in unlimited)) },
            "username_changes_used" to nameChanges, "username_changes_max" to NAME_CHANGES_MAX,
            "username_changes_remaining" to NAME_CHANGES_MAX - nameChanges,
        )

        fun binding() = mapOf(
            "qq_bound" to (qqOpenid != null), "qq_nickname" to (qqOpenid?.let { "QQ用户" + it.takeLast(4) } ?: ""), "qq_figureurl" to "",
            "wechat_bound" to (wechatOpenid != null), "wechat_nickname" to (wechatOpenid?.let { "微信用户" + it.takeLast(4) } ?: ""),
            "wechat_figureurl" to "",
        )
    }

    private fun quota(used: Int, max: Int) = mapOf("used" to used, "max" to max, "unlimited" to false)

    fun create(name: String, password: String, email: String, invite: String): Account {
        val a = Account(name, password, email)
        a.invitedBy = accounts.values.firstOrNull { it.inviteCode.equals(invite, ignoreCase = true) }?.name
        accounts[name] = a
        return a
    }

    fun issueToken(a: Account) {
        a.token = "tk" + nextId() + "x" + random.nextInt(1_000_000)
        a.tokenExpiry = System.currentTimeMillis() + tokenLifetimeMillis
    }

    fun rename(a: Account, new: String) {
        val old = a.name
        accounts.remove(old); a.name = new; a.nameChanges++; accounts[new] = a
        goods.values.filter { it.seller == old }.forEach { it.seller = new }
        goods.values.forEach { g -> if (g.buyers.remove(old)) g.buyers += new }
        trades.forEach { if (it.buyer == old) it.buyer = new; if (it.seller == old) it.seller = new }
        accounts.values.filter { it.invitedBy == old }.forEach { it.invitedBy = new }
    }

    /** Sends (prints) a mail with a fresh six-digit code and returns the code. */
    fun mail(to: String, subject: String): String {
        val code = (100000 + random.nextInt(900000)).toString()
        mails += Triple(to, subject, code)
        println("[replacement server] mail to $to: $subject $code")
        return code
    }

    fun lastCode(to: String): String? = mails.lastOrNull { it.first == to }?.third

    /** A WeChat authorisation code stands for the openid "wx-<code>"; an access token is issued with it. */
    fun wechatOpenid(code: String): String {
        if (code.isBlank()) throw Refused("微信授权无效")
        val openid = "wx-$code"
        wechatTokens.getOrPut(openid) { "wx-token-" + nextId() }
        return openid
    }

    // ── documents and images ──

    inner class Doc(var title: String, var group: String) {
        var content = ""
        /** A bought copy: the buyer's to edit, not to publish again. */
        var bought = false
        var seller = ""
        var time = System.currentTimeMillis()
        var views = 0
        var today = 0
        var private = false
        var htmlOnly = false
        var theme = "default"
        var plainKey = ""
        var linkKey = ""
        var enablePlain = false
        var enableLink = false
        var encryptMode = "gcm"

        fun meta() = mapOf("title" to title, "总访问量" to views, "今日访问量" to today,
            "html_access" to if (htmlOnly) "html" else "", "is_private" to private, "time_formatted" to time(time))

        fun key() = mapOf("title" to title, "plain_key" to plainKey, "link_key" to linkKey, "enable_plain" to enablePlain,
            "enable_link" to enableLink, "is_private" to private, "encrypt_mode" to encryptMode)
    }

    class Recycled(val doc: Doc, val at: Long)

    class Image(var name: String, val bytes: ByteArray, val time: Long)

    // ── mall, trades and orders ──

    inner class Goods(val id: String, var seller: String, val doc: String) {
        var title = ""
        var desc = ""
        var coins = 0
        var status = "on"
        val images = LinkedHashMap<String, ByteArray>()
        val buyers = mutableListOf<String>()
        var created = System.currentTimeMillis()

        fun item(viewer: String) = mapOf("id" to id, "seller" to seller, "title" to title, "desc" to desc, "coins" to coins,
            "fee_rate" to FEE_RATE, "doc" to doc, "status" to status, "sales" to buyers.size, "created_at" to time(created),
            "images" to images.keys.toList(), "buyers" to buyers.toList(),
            "my_doc" to (trades.lastOrNull { it.goodsId == id && it.buyer == viewer }?.doc ?: ""))
    }

    /** Gives [buyer] a copy of the goods' document (theirs to edit) and returns its title. */
    fun deliver(buyer: Account, g: Goods): String {
        val src = accounts[g.seller]?.docs?.get(g.doc) ?: throw Refused("卖家文档已不存在")
        val title = unique(g.title.ifBlank { g.doc }) { buyer.docs.containsKey(it) || buyer.recycle.containsKey(it) }
        if (BOUGHT_GROUP !in buyer.groups) buyer.groups += BOUGHT_GROUP
        buyer.docs[title] = Doc(title, BOUGHT_GROUP).apply { content = src.content; bought = true; seller = g.seller }
        g.buyers += buyer.name
        return title
    }

    inner class Trade(
        val order: String, val goodsId: String, val title: String, val coins: Int,
        var buyer: String, var seller: String, val doc: String, val at: Long, val type: String = "buy",
    ) {
        var status = "completed"
        var refund: Map<String, Any?> = emptyMap()

        fun row(viewer: String) = mapOf("order" to order, "type" to type, "goods_id" to goodsId, "title" to title,
            "coins" to coins, "status" to status, "role" to if (viewer == buyer) "buyer" else "seller",
            "peer" to if (viewer == buyer) seller else buyer, "doc" to if (viewer == buyer) doc else "",
            "buy_at" to time(at), "refund" to refund)
    }

    class Order(val id: String, val user: String, val type: String, val item: String, val amount: Double) {
        var paid = false
    }

    /**
     * Marks an order paid, as the payment provider would: coins are credited or VIP starts, and the
     * inviter of the payer earns a commission on VIP. Only a test's own call does this.
     */
    fun markPaid(orderId: String) {
        val o = orders[orderId] ?: error("no order $orderId")
        if (o.paid) return
        o.paid = true
        val a = accounts[o.user] ?: return
        if (o.type == "coin") {
            val coins = (o.amount * 10).toInt()
            a.coins += coins
            a.ledger("recharge", coins, a.coins, "充值 ${o.amount} 元", o.id)
        } else {
            a.vipType = if (o.item == "permanent_500") "永久会员" else "会员"
            a.vipPlan = o.item
            a.vipExpire = if (o.item == "permanent_500") "永久" else SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(Date(System.currentTimeMillis() + (if (o.item == "yearly") 365L else 31L) * 86_400_000))
            accounts[a.invitedBy]?.commissions?.add(mapOf("type" to "vip", "invitee" to a.name, "plan" to o.item,
                "amount" to o.amount * COMMISSION_RATE, "status" to "settled", "desc" to "邀请 ${a.name} 开通会员"))
        }
    }

    fun invite(me: Account): Map<String, Any?> {
        // The app's figures: commissions not yet settled are 待到账 (pending), withdrawals awaiting
        // review are 冻结中 (frozen).
        val pending = me.commissions.filter { it["status"] == "pending" }.sumOf { it["amount"] as Double }
        val withdrawn = me.withdraws.filter { it["status"] == "paid" }.sumOf { it["amount"] as Double }
        val frozen = me.withdraws.filter { it["status"] == "pending" }.sumOf { it["amount"] as Double }
        return mapOf(
            "invite_code" to me.inviteCode, "invite_link" to "syvetix://register?invite=${me.inviteCode}",
            "withdraw_threshold" to WITHDRAW_THRESHOLD,
            "summary" to mapOf("pending" to pending, "available" to me.commissionAvailable(), "frozen" to frozen, "withdrawn" to withdrawn),
            "invitees" to accounts.values.filter { it.invitedBy == me.name }.map { i ->
                mapOf("name" to i.name, "status" to if (i.isVip) "vip" else "registered", "plan" to i.vipPlan,
                    "commission" to me.commissions.filter { it["invitee"] == i.name }.sumOf { it["amount"] as Double })
            },
            "records" to me.commissions, "withdraws" to me.withdraws,
        )
    }

    class Backup(val owner: String, val zip: ByteArray, val expires: Long)

    /** A ZIP with one `<group>/<title>.md` entry per document of [a]. */
    fun backupZip(a: Account): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            a.docs.values.forEach { d ->
                zip.putNextEntry(ZipEntry("${d.group}/${d.title}.md"))
                zip.write(d.content.toByteArray())
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    // ── for tests and the start: what an administrator or another service would do ──

    /** [invitee] signed up with [inviter]'s code and paid, which earned [inviter] a settled commission of [amount]. */
    fun invited(inviter: String, invitee: String, amount: Double) {
        accounts.getValue(invitee).invitedBy = inviter
        accounts.getValue(inviter).commissions += mapOf("type" to "vip", "invitee" to invitee, "plan" to "monthly",
            "amount" to amount, "status" to "settled", "desc" to "邀请 $invitee 开通会员")
    }

    /**
     * A redeem code [code] for [seller]'s document [title] (an empty one is made where missing): it names the
     * goods item of that document, or a new one not on sale; redeeming it gives a copy, as a purchase does.
     */
    fun redeemCode(code: String, seller: String, title: String) {
        accounts.getValue(seller).docs.getOrPut(title) { Doc(title, DEFAULT_GROUP) }
        val g = goods.values.firstOrNull { it.seller == seller && it.doc == title }
            ?: Goods("G" + nextId(), seller, title).apply { this.title = title; status = "off" }.also { goods[it.id] = it }
        redeemCodes[code] = g.id
    }

    /** An account with [coins], ready to log in. */
    fun addAccount(name: String, password: String, email: String = "", coins: Int = 0): Account =
        create(name, password, email, "").also { it.coins = coins }

    /** Makes the token of [name] expire, so its next call is answered 401. */
    fun expireToken(name: String) {
        accounts[name]?.tokenExpiry = 0L
    }

    companion object {
        const val DEFAULT_GROUP = "默认分组"
        const val BOUGHT_GROUP = "已购文档"
        const val NAME_CHANGES_MAX = 3
        const val FEE_RATE = 0.1
        const val COMMISSION_RATE = 0.2
        /** The app's rules say 满 ¥8 可提现. */
        const val WITHDRAW_THRESHOLD = 8.0
        val VIP_PLANS = mapOf("monthly" to 9.9, "yearly" to 68.0, "permanent_500" to 198.0)
        val COIN_TIERS = mapOf("10" to 10.0, "30" to 30.0, "50" to 50.0, "100" to 100.0)

        fun time(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(ms))

        /** [name], or "name(2)", "name(3)"… — the first that [taken] does not hold. */
        fun unique(name: String, taken: (String) -> Boolean): String {
            if (!taken(name)) return name
            val base = name.substringBeforeLast('.'); val ext = name.substringAfterLast('.', "")
            var n = 2
            while (true) {
                val candidate = if (ext.isEmpty() || base == name) "$name($n)" else "$base($n).$ext"
                if (!taken(candidate)) return candidate
                n++
            }
        }
    }
}
