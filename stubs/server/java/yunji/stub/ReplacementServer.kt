// Replacement for the app's HTTP server, which cannot be had: written from the app's calls
// (data/remote/ApiService.kt, data/model and the other URLs the code builds). It keeps everything in
// memory and does the real work. It runs on a loopback port in the same JVM as the start command and
// the tests; the app reaches it through the system property yunji.server (ApiClient.url).
// Mail it would send is printed. Payment is a stand-in: VIP and coin orders stay unpaid until a
// test's own call to markPaid.
package yunji.stub

import java.net.URLDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class ReplacementServer {
    private val web = MockWebServer()
    private var root = ""

    /** The server's data; [reset] starts it again empty. */
    var store = Store()
        private set

    fun reset() {
        store = Store().also { it.root = root }
    }

    /** Starts on a loopback port; returns the server's root URL. */
    fun start(): String {
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                synchronized(this) { runCatching { route(request) }.getOrElse { fail(it.message ?: "服务器错误", 500) } }
        }
        web.start(java.net.InetAddress.getLoopbackAddress(), 0)
        root = web.url("/").toString().trimEnd('/')
        store.root = root
        return root
    }

    fun shutdown() = web.shutdown()

    // ───────────────────────────── plumbing ─────────────────────────────

    private class Req(val path: List<String>, val query: Map<String, List<String>>, val form: Map<String, List<String>>, val raw: RecordedRequest) {
        fun all(k: String): List<String> = form[k] ?: query[k] ?: emptyList()
        operator fun get(k: String): String? = all(k).firstOrNull()
        fun need(k: String): String = this[k] ?: throw Refused("缺少参数 $k")
    }

    class Refused(message: String, val code: Int = 200) : Exception(message)

    private fun parse(s: String): Map<String, List<String>> = s.split('&').filter { it.isNotEmpty() }.map {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }.groupBy({ it.first }, { it.second })

    private fun route(r: RecordedRequest): MockResponse {
        val url = r.requestUrl!!
        val path = url.pathSegments.filter { it.isNotEmpty() }
        val isForm = r.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true
        val form = if (isForm) parse(r.body.clone().readUtf8()) else emptyMap()
        val query = (0 until url.querySize).groupBy({ url.queryParameterName(it) }, { url.queryParameterValue(it) ?: "" })
        val req = Req(path, query, form, r)
        val host = path.firstOrNull() ?: return fail("未知地址", 404)
        return try {
            when (host) {
                "docs-service.example" -> api(path.getOrNull(1) ?: "", req)
                // The donate sheet loads the donate QR from the CDN, the save from downloads.example.
                "cdn.example" -> if (path.drop(1).joinToString("/") == "donate/qr.webp") donateQr() else image(path.getOrNull(1), path.getOrNull(2))
                "img-host.example" -> image(path.getOrNull(1), path.getOrNull(2))
                "cloud-service.example" -> goodsImage(req)
                "backup-host.example" -> backupDownload(req)
                "share.example", "docs-host.example" -> sharePage(path.getOrNull(1), path.getOrNull(2))
                "updates.example" -> MockResponse().setBody(store.updateJson)
                "downloads.example" -> when (path.drop(1).joinToString("/")) {
                    "app/${store.apkName}" -> MockResponse().setBody(okio.Buffer().write(store.apk))
                    "donate/qrcode.webp" -> donateQr()
                    else -> fail("文件不存在", 404)
                }
                "files.example" -> MockResponse().setBody(store.donorsJson)
                "pay.example" -> MockResponse().setBody("<html><body>订单 ${path.getOrNull(1)}：${store.orders[path.getOrNull(1)]?.let { if (it.paid) "已支付" else "未支付" } ?: "不存在"}</body></html>")
                else -> fail("未知地址", 404)
            }
        } catch (e: Refused) {
            fail(e.message ?: "操作失败", e.code)
        }
    }

    private fun ok(data: Any? = null): MockResponse = json(JsonObject(buildMap {
        put("status", JsonPrimitive("success"))
        if (data != null) put("data", toJson(data))
    }))

    private fun fail(message: String, code: Int = 200): MockResponse =
        json(JsonObject(mapOf("status" to JsonPrimitive("error"), "message" to JsonPrimitive(message)))).setResponseCode(code)

    private fun json(e: JsonElement) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(e.toString())

    // ───────────────────────────── auth ─────────────────────────────

    private fun user(req: Req): Store.Account {
        val name = req["name"] ?: throw Refused("登录已过期", 401)
        val acct = store.accounts[name] ?: throw Refused("登录已过期", 401)
        if (acct.token.isEmpty() || acct.token != req["token"] || System.currentTimeMillis() > acct.tokenExpiry) {
            throw Refused("登录已过期，请重新登录", 401)
        }
        return acct
    }

    private fun session(a: Store.Account): Map<String, Any?> {
        store.issueToken(a)
        return mapOf("token" to a.token, "expire_time" to Store.time(a.tokenExpiry))
    }

    private fun thirdPartyAnswer(a: Store.Account, password: String?) =
        session(a) + mapOf("name" to a.name, "email" to a.email, "password" to (password ?: a.password), "need_onboarding" to false)

    // ───────────────────────────── API ─────────────────────────────

    private fun api(script: String, req: Req): MockResponse {
        val s = store
        return when (script.removeSuffix(".php")) {
            "登录账号" -> {
                val a = s.accounts[req.need("name")]
                if (a == null || a.password != req.need("password")) throw Refused("用户名或密码错误")
                ok(session(a))
            }
            "注册信息" -> {
                val name = req.need("name"); val email = req.need("email").lowercase()
                if (!Regex("^[A-Za-z0-9_-]{1,20}$").matches(name)) throw Refused("用户名格式不正确")
                if (s.accounts.containsKey(name)) throw Refused("用户名已存在")
                if (s.accounts.values.any { it.email == email }) throw Refused("邮箱已被注册")
                val code = s.mail(email, "注册验证码")
                s.pendingRegister[email] = Store.PendingRegister(name, req.need("password"), code, req["invite_code"].orEmpty())
                ok()
            }
            "注册账号" -> {
                val email = req.need("check_email").lowercase()
                val p = s.pendingRegister[email] ?: throw Refused("请先获取验证码")
                if (p.code != req.need("code")) throw Refused("验证码错误")
                if (s.accounts.containsKey(p.name)) throw Refused("用户名已存在")
                s.pendingRegister.remove(email)
                s.create(p.name, req.need("password"), email, p.invite)
                ok()
            }
            "忘记密码" -> {
                val a = s.accounts[req.need("name")] ?: throw Refused("用户不存在")
                if (a.email.isEmpty() || a.email != req.need("email").lowercase()) throw Refused("邮箱与账号不匹配")
                s.resetCodes[a.name] = s.mail(a.email, "找回密码验证码")
                ok()
            }
            "修改密码" -> {
                val a = s.accounts[req.need("name")] ?: throw Refused("用户不存在")
                if (a.email != req.need("check_email").lowercase()) throw Refused("邮箱与账号不匹配")
                if (s.resetCodes[a.name] == null || s.resetCodes[a.name] != req.need("code")) throw Refused("验证码错误")
                val pwd = req.need("new_password")
                if (pwd.length < 8) throw Refused("密码至少 8 位")
                s.resetCodes.remove(a.name)
                a.password = pwd; a.token = ""
                ok()
            }
            "QQ登录" -> thirdParty(req, "qq")
            "微信登录" -> thirdParty(req, "wechat")
            else -> authed(script.removeSuffix(".php"), req, user(req))
        }
    }

    /** QQ: openid + the stand-in SDK's access token; WeChat: a code, exchanged here for an openid. */
    private fun thirdParty(req: Req, kind: String): MockResponse {
        val s = store
        val openid: String = if (kind == "qq") {
            val id = req.need("openid")
            if (req["access_token"] != "qq-token-$id") throw Refused("QQ 授权无效")
            id
        } else if (req["action"] == "login") {
            s.wechatOpenid(req.need("code"))
        } else {
            val id = req.need("openid")
            if (s.wechatTokens[id] != req["access_token"]) throw Refused("微信授权已失效")
            id
        }
        val bound = s.accounts.values.firstOrNull { (if (kind == "qq") it.qqOpenid else it.wechatOpenid) == openid }
        return when (req.need("action")) {
            "login" -> if (bound != null) ok(thirdPartyAnswer(bound, null)) else ok(mapOf(
                "need_onboarding" to true, "openid" to openid,
                "access_token" to (if (kind == "qq") req["access_token"] else s.wechatTokens[openid]),
                "nickname" to (if (kind == "qq") "QQ用户" else "微信用户") + openid.takeLast(4), "figureurl" to "",
            ))
            "create" -> {
                if (bound != null) throw Refused("该账号已绑定")
                val name = req.need("username")
                if (!Regex("^[A-Za-z0-9_-]{1,20}$").matches(name)) throw Refused("用户名格式不正确")
                if (s.accounts.containsKey(name)) throw Refused("用户名已存在")
                val a = s.create(name, req.need("password"), req["email"].orEmpty().lowercase(), req["invite_code"].orEmpty())
                if (kind == "qq") a.qqOpenid = openid else a.wechatOpenid = openid
                ok(thirdPartyAnswer(a, null))
            }
            "bind" -> {
                val a = s.accounts[req.need("username")]
                if (a == null || a.password != req.need("password")) throw Refused("用户名或密码错误")
                if (kind == "qq") a.qqOpenid = openid else a.wechatOpenid = openid
                ok(thirdPartyAnswer(a, null))
            }
            else -> throw Refused("未知操作")
        }
    }

    private fun authed(script: String, req: Req, me: Store.Account): MockResponse {
        val s = store
        val titles = { req.all("title[]") }
        return when (script) {
            // ── documents ──
            "新增文档" -> {
                val title = req.need("title").trim(); val group = req["group"].orEmpty().ifBlank { Store.DEFAULT_GROUP }
                if (title.isEmpty()) throw Refused("标题不能为空")
                if (me.docs.containsKey(title) || me.recycle.containsKey(title)) throw Refused("文档已存在")
                if (me.docs.size >= me.docMax()) throw Refused("文档数量已达上限")
                if (group !in me.groups) me.groups += group
                me.docs[title] = s.Doc(title, group)
                ok(mapOf("title" to title, "group" to group))
            }
            "删除文件" -> {
                val evicted = mutableListOf<String>()
                val results = titles().map { t ->
                    val doc = me.docs.remove(t)
                    when {
                        doc != null -> {
                            me.recycle[t] = Store.Recycled(doc, System.currentTimeMillis())
                            while (me.recycle.size > me.recycleMax()) {
                                val oldest = me.recycle.keys.first(); me.recycle.remove(oldest); evicted += oldest
                            }
                            result(t, true)
                        }
                        me.images.remove(t) != null -> result(t, true)
                        else -> result(t, false, "不存在")
                    }
                }
                ok(mapOf("results" to results, "evicted" to evicted, "recycle_max" to me.recycleMax()))
            }
            "写入内容" -> {
                val doc = me.doc(req.need("title"))
                doc.content = req.need("text"); doc.time = System.currentTimeMillis()
                ok()
            }
            "文档内容" -> {
                val goodsId = req["goods_id"]
                if (goodsId != null) {
                    val g = s.goods[goodsId] ?: throw Refused("商品不存在")
                    if (me.name !in g.buyers && g.seller != me.name) throw Refused("未购买该商品")
                    val src = s.accounts[g.seller]?.docs?.get(g.doc) ?: throw Refused("卖家文档已不存在")
                    ok(mapOf("content" to src.content, "readonly" to true, "doc" to g.doc, "seller" to g.seller))
                } else {
                    val d = me.doc(req.need("title"))
                    ok(mapOf("content" to d.content, "readonly" to false, "doc" to d.title, "seller" to d.seller))
                }
            }
            "分组文档" -> {
                val sort = req["sorting"] ?: "time"
                ok(me.groups.associateWith { g ->
                    me.docs.values.filter { it.group == g }.let { list ->
                        when (sort) {
                            "name" -> list.sortedBy { it.title }
                            "views" -> list.sortedByDescending { it.views }
                            "today" -> list.sortedByDescending { it.today }
                            else -> list.sortedByDescending { it.time }
                        }
                    }.map { it.meta() }
                })
            }
            "文档重命名" -> {
                val old = req.need("oldtitle"); val new = req.need("newtitle").trim()
                val d = me.doc(old)
                if (new.isEmpty()) throw Refused("标题不能为空")
                if (new != old && (me.docs.containsKey(new) || me.recycle.containsKey(new))) throw Refused("文档已存在")
                me.docs.remove(old); d.title = new; me.docs[new] = d
                ok(mapOf("oldTitle" to old, "newTitle" to new))
            }
            "移至分组" -> {
                val g = req.need("groupname")
                if (g !in me.groups) throw Refused("分组不存在")
                ok(titles().map { t -> me.docs[t]?.let { it.group = g; result(t, true) } ?: result(t, false, "不存在") })
            }
            "主题设置" -> {
                val d = me.doc(req.need("title")); val theme = req["theme"].orEmpty()
                if (theme.isNotEmpty()) d.theme = theme
                ok(mapOf("title" to d.title, "theme" to d.theme))
            }
            "私密开关" -> {
                val d = me.doc(req.need("title")); d.private = req.need("action") == "on"
                ok(mapOf("title" to d.title, "is_private" to d.private))
            }
            "仅html访问" -> {
                val on = req.need("enable_html") == "1"
                ok(titles().map { t -> me.docs[t]?.let { it.htmlOnly = on; result(t, true) } ?: result(t, false, "不存在") })
            }
            "分组重命名" -> {
                val old = req.need("oldname"); val new = req.need("newname").trim()
                val i = me.groups.indexOf(old)
                if (i < 0) throw Refused("分组不存在")
                if (new.isEmpty() || new in me.groups) throw Refused("分组名已存在")
                me.groups[i] = new; me.docs.values.filter { it.group == old }.forEach { it.group = new }
                ok()
            }
            "分组排序" -> {
                val order = Json.parseToJsonElement(req.need("groups")).jsonArray.map { it.jsonPrimitive.content }
                if (order.toSet() != me.groups.toSet()) throw Refused("分组列表不一致")
                me.groups.clear(); me.groups += order
                ok()
            }
            "新增分组" -> {
                val g = req.need("groupname").trim()
                if (g.isEmpty() || g in me.groups) throw Refused("分组名已存在")
                me.groups += g; ok()
            }
            "删除分组" -> {
                val g = req.need("groupname")
                if (g !in me.groups) throw Refused("分组不存在")
                if (me.docs.values.any { it.group == g }) throw Refused("分组内还有文档")
                me.groups -= g; ok()
            }
            // ── keys ──
            "密钥管理" -> me.docs.values.filter { it.plainKey.isNotEmpty() || it.linkKey.isNotEmpty() }.map { it.key() }
                .let { ok(mapOf("data" to it, "count" to it.size)) }
            "新建密钥" -> {
                val d = me.doc(req.need("title"))
                d.plainKey = req["plain_key"].orEmpty(); d.linkKey = req["link_key"].orEmpty()
                d.encryptMode = req["encrypt_mode"] ?: "gcm"
                d.enablePlain = req["enable_plain"] == "1"; d.enableLink = req["enable_link"] == "1"
                ok()
            }
            "删除密钥" -> {
                val d = me.doc(req.need("title"))
                if (req["plain_key"]?.let { it != "0" } == true) { d.plainKey = ""; d.enablePlain = false }
                if (req["link_key"]?.let { it != "0" } == true) { d.linkKey = ""; d.enableLink = false }
                ok()
            }
            "开关密钥" -> {
                // A field left out leaves that switch as it is.
                val d = me.doc(req.need("title"))
                req["enable_plain"]?.let { d.enablePlain = it == "1" }
                req["enable_link"]?.let { d.enableLink = it == "1" }
                ok()
            }
            "查询密钥" -> ok(me.doc(req.need("title")).key())
            "链接限制" -> ok(me.groups.associateWith { g ->
                me.docs.values.filter { it.group == g }.map { mapOf("title" to it.title, "access_status" to it.htmlOnly) }
            })
            // ── account ──
            "个人信息" -> ok(me.profile())
            "修改用户名" -> {
                val new = req.need("newname")
                if (!Regex("^[A-Za-z0-9_-]{1,20}$").matches(new)) throw Refused("用户名格式不正确")
                if (s.accounts.containsKey(new)) throw Refused("用户名已存在")
                if (me.nameChanges >= Store.NAME_CHANGES_MAX) throw Refused("修改次数已用完")
                s.rename(me, new); ok()
            }
            "绑定邮箱" -> when (req.query["act"]?.firstOrNull()) {
                "send_code" -> {
                    val email = req.need("email").lowercase()
                    if (s.accounts.values.any { it.email == email && it !== me }) throw Refused("邮箱已被绑定")
                    s.bindCodes[me.name] = email to s.mail(email, "绑定邮箱验证码"); ok()
                }
                "verify" -> {
                    val (email, code) = s.bindCodes[me.name] ?: throw Refused("请先获取验证码")
                    if (email != req.need("email").lowercase() || code != req.need("code")) throw Refused("验证码错误")
                    s.bindCodes.remove(me.name); me.email = email; ok()
                }
                else -> throw Refused("未知操作")
            }
            "查询第三方绑定" -> ok(me.binding())
            "绑定QQ" -> {
                val id = req.need("openid")
                if (req["access_token"] != "qq-token-$id") throw Refused("QQ 授权无效")
                if (s.accounts.values.any { it.qqOpenid == id && it !== me }) throw Refused("该 QQ 已绑定其他账号")
                me.qqOpenid = id; ok(me.binding())
            }
            "绑定微信" -> {
                val id = s.wechatOpenid(req.need("code"))
                if (s.accounts.values.any { it.wechatOpenid == id && it !== me }) throw Refused("该微信已绑定其他账号")
                me.wechatOpenid = id; ok(me.binding())
            }
            // ── images ──
            "查询图片" -> ok(me.images.values.map { mapOf("image" to it.name, "modTime" to it.time / 1000) })
            "图片重命名" -> {
                val old = req.need("oldname"); val new = req.need("newname").trim()
                val img = me.images[old] ?: throw Refused("图片不存在")
                if (new.isEmpty() || me.images.containsKey(new)) throw Refused("图片名已存在")
                me.images.remove(old); img.name = new; me.images[new] = img
                ok(mapOf("oldName" to old, "newName" to new))
            }
            "上传图片" -> {
                if (me.images.size >= me.imageMax()) throw Refused("图片数量已达上限")
                // At most 3 uploads a minute; the answer says how long to wait.
                val now = System.currentTimeMillis()
                while (me.uploadTimes.isNotEmpty() && now - me.uploadTimes.first() >= s.uploadWindowMillis) me.uploadTimes.removeFirst()
                if (me.uploadTimes.size >= 3) {
                    val wait = (me.uploadTimes.first() + s.uploadWindowMillis - now + 999) / 1000
                    throw Refused("上传过于频繁，请 $wait 秒后再试")
                }
                me.uploadTimes.addLast(now)
                upload(req, me.images)
            }
            "商品图片上传" -> {
                if (me.staged.size >= 9) throw Refused("最多上传 9 张图片")
                upload(req, me.staged)
            }
            // ── recycle bin ──
            "回收站" -> ok(me.recycle.values.reversed().map { mapOf("title" to it.doc.title, "delete_time" to Store.time(it.at)) })
            "回收站预览" -> {
                val r = me.recycle[req.need("title")] ?: throw Refused("不存在")
                ok(mapOf("title" to r.doc.title, "content" to r.doc.content, "delete_time" to Store.time(r.at)))
            }
            "恢复文档" -> ok(titles().map { t ->
                val r = me.recycle[t]
                when {
                    r == null -> mapOf("title" to t, "result" to "不存在")
                    me.docs.containsKey(t) -> mapOf("title" to t, "result" to "同名文档已存在")
                    else -> {
                        me.recycle.remove(t)
                        if (r.doc.group !in me.groups) me.groups += r.doc.group
                        me.docs[t] = r.doc; mapOf("title" to t, "result" to "success")
                    }
                }
            })
            "永久删除" -> ok(titles().map { t ->
                mapOf("title" to t, "result" to if (me.recycle.remove(t) != null) "success" else "不存在")
            })
            // ── mall ──
            "商品列表" -> when (req["mode"]) {
                "docs" -> ok(mapOf("docs" to me.docs.values.filter { !it.bought }.map { it.title }))
                "mine" -> ok(mall(me, s.goods.values.filter { it.seller == me.name }))
                else -> ok(mall(me, s.goods.values.filter { it.status == "on" }))
            }
            "购买商品" -> {
                val g = s.goods[req.need("goods_id")] ?: throw Refused("商品不存在")
                if (g.status != "on") throw Refused("商品已下架")
                if (g.seller == me.name) throw Refused("不能购买自己的商品")
                if (me.name in g.buyers) throw Refused("已购买过该商品")
                if (me.coins < g.coins) throw Refused("云币余额不足")
                val fee = (g.coins * Store.FEE_RATE).toInt()
                val seller = s.accounts[g.seller] ?: throw Refused("卖家不存在")
                me.coins -= g.coins
                me.ledger("spend", -g.coins, me.coins, "购买《${g.title}》", g.id)
                seller.coins += g.coins - fee
                seller.ledger("earn", g.coins - fee, seller.coins, "出售《${g.title}》", g.id, fee)
                val copy = s.deliver(me, g)
                s.trades += s.Trade("T" + s.nextId(), g.id, g.title, g.coins, me.name, g.seller, copy, System.currentTimeMillis())
                ok(mapOf("new_doc" to copy, "coins_spent" to g.coins, "seller_gain" to g.coins - fee, "platform_fee" to fee, "frozen" to false))
            }
            "兑换商品" -> {
                val gid = s.redeemCodes.remove(req.need("code").trim()) ?: throw Refused("兑换码无效")
                val g = s.goods[gid] ?: throw Refused("商品不存在")
                if (me.name in g.buyers) throw Refused("已拥有该商品")
                val copy = s.deliver(me, g)
                s.trades += s.Trade("T" + s.nextId(), g.id, g.title, 0, me.name, g.seller, copy, System.currentTimeMillis(), "exchange")
                ok(mapOf("new_doc" to copy, "seller_gain" to 0, "goods_id" to g.id))
            }
            "上架商品" -> publish(req, me)
            // ── money ──
            "创建订单" -> {
                val type = req.need("type")
                val amount = when (type) {
                    "vip" -> Store.VIP_PLANS[req.need("plan")] ?: throw Refused("套餐不存在")
                    "coin" -> req["amount"]?.toDoubleOrNull() ?: Store.COIN_TIERS[req.need("tier")] ?: throw Refused("档位不存在")
                    else -> throw Refused("未知订单类型")
                }
                val id = "O" + s.nextId()
                s.orders[id] = Store.Order(id, me.name, type, req["plan"] ?: req["tier"].orEmpty(), amount)
                ok(mapOf("type" to "url", "pay_url" to "${s.root}/pay.example/$id"))
            }
            "查询云币" -> ok(mapOf("summary" to me.coinSummary(), "ledger" to me.ledgerRows.reversed()))
            "云币兑换" -> {
                val amount = req.need("amount").toInt()
                if (amount <= 0) throw Refused("金额不正确")
                if (req["alipay"].isNullOrBlank()) throw Refused("请填写支付宝账号")
                if (amount > me.coins - me.exchangePending) throw Refused("可用云币不足")
                me.exchangePending += amount; me.exchangeCount++
                me.ledger("exchange_apply", -amount, me.coins - me.exchangePending, "兑换申请（${req["alipay"]}）", null)
                ok()
            }
            "申请提现" -> {
                val amount = req.need("amount").toDoubleOrNull() ?: throw Refused("金额不正确")
                if (amount < Store.WITHDRAW_THRESHOLD) throw Refused("未达到提现门槛")
                if (amount > me.commissionAvailable()) throw Refused("可提现金额不足")
                val alipay = req["alipay"].orEmpty()
                if (alipay.isBlank()) throw Refused("请填写支付宝账号")
                me.withdraws += mapOf("amount" to amount, "status" to "pending", "alipay" to alipay,
                    "apply_at" to Store.time(System.currentTimeMillis()), "handle_at" to "")
                ok()
            }
            "我的邀请" -> ok(s.invite(me))
            "我的交易" -> {
                val mine = s.trades.filter { if (req["act"] == "sales") it.seller == me.name else it.buyer == me.name }
                ok(mapOf("items" to mine.reversed().map { it.row(me.name) }, "total" to mine.size))
            }
            "退款申请" -> {
                val t = s.trades.firstOrNull { it.order == req.need("order") && it.buyer == me.name } ?: throw Refused("订单不存在")
                when (req.need("act")) {
                    "apply" -> {
                        if (t.status != "completed") throw Refused("该订单不能申请退款")
                        t.status = "refund_requested"; t.refund = mapOf("reason" to req["reason"].orEmpty(),
                            "request_at" to Store.time(System.currentTimeMillis()), "request_by" to me.name)
                    }
                    "cancel" -> {
                        if (t.status != "refund_requested") throw Refused("没有进行中的退款")
                        t.status = "completed"; t.refund = emptyMap()
                    }
                    else -> throw Refused("未知操作")
                }
                ok()
            }
            "创建备份" -> {
                val zip = s.backupZip(me)
                val name = "backup_${me.name}_${s.nextId()}.zip"
                val now = System.currentTimeMillis()
                s.backups[name] = Store.Backup(me.name, zip, now + 600_000)
                ok(mapOf("zip_name" to name, "创建时间" to Store.time(now), "过期时间" to Store.time(now + 600_000),
                    "valid_seconds" to 600, "password_hint" to ""))
            }
            else -> throw Refused("未知接口 $script", 404)
        }
    }

    private fun result(title: String, success: Boolean, message: String? = null) =
        mapOf("title" to title, "status" to if (success) "success" else "error", "message" to message)

    private fun mall(me: Store.Account, list: Collection<Store.Goods>) = mapOf(
        "goods" to list.sortedByDescending { it.created }.map { it.item(me.name) },
        "publish_limit" to me.publishLimit(),
        "publish_used" to store.goods.values.count { it.seller == me.name },
    )

    private fun publish(req: Req, me: Store.Account): MockResponse {
        val s = store
        val action = req.need("action")
        if (action == "create" || action == "edit") {
            val title = req.need("title").trim(); val coins = req.need("coins").toIntOrNull() ?: throw Refused("价格不正确")
            if (title.isEmpty()) throw Refused("标题不能为空")
            if (coins < 0) throw Refused("价格不正确")
            val staged = req.all("images[]").map { me.staged.remove(it) ?: throw Refused("图片 $it 未上传") }
            val g = if (action == "create") {
                if (s.goods.values.count { it.seller == me.name } >= me.publishLimit()) throw Refused("上架数量已达上限")
                val doc = req.need("doc")
                if (me.docs[doc]?.bought != false) throw Refused("只能上架自己的文档")
                s.Goods("G" + s.nextId(), me.name, doc).also { s.goods[it.id] = it }
            } else {
                val g = s.goods[req.need("goods_id")]?.takeIf { it.seller == me.name } ?: throw Refused("商品不存在")
                val keep = req.all("keep_images[]").toSet()
                g.images.keys.retainAll(keep); g
            }
            g.title = title; g.desc = req["desc"].orEmpty(); g.coins = coins
            staged.forEach { g.images[it.name] = it.bytes }
            return ok(mapOf("id" to g.id, "coins" to g.coins, "fee_rate" to Store.FEE_RATE,
                "publish_limit" to me.publishLimit(), "publish_used" to s.goods.values.count { it.seller == me.name }))
        }
        val g = s.goods[req.need("goods_id")]?.takeIf { it.seller == me.name } ?: throw Refused("商品不存在")
        when (action) {
            "delete" -> s.goods.remove(g.id)
            "on", "relist" -> g.status = "on"
            "off", "delist" -> g.status = "off"
            else -> throw Refused("未知操作")
        }
        return ok(mapOf("status" to g.status, "id" to g.id, "deleted" to (action == "delete")))
    }

    // ───────────────────────────── other URLs ─────────────────────────────

    /** Stores the multipart part `fileToUpload` under a name not yet taken in [taken]. */
    private fun upload(req: Req, taken: MutableMap<String, Store.Image>): MockResponse {
        val boundary = req.raw.getHeader("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: throw Refused("缺少文件")
        MultipartReader(req.raw.body.clone(), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val original = Regex("filename=\"([^\"]*)\"").find(part.headers["Content-Disposition"].orEmpty())?.groupValues?.get(1)
                    ?: continue
                val bytes = part.body.readByteArray()
                val name = Store.unique(original.ifBlank { "image.png" }) { it in taken }
                taken[name] = Store.Image(name, bytes, System.currentTimeMillis())
                return ok(mapOf("file" to name, "name" to original))
            }
        }
        throw Refused("缺少文件")
    }

    private fun donateQr() = MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(store.donateQr))

    private fun image(user: String?, name: String?): MockResponse {
        val img = store.accounts[user]?.images?.get(name) ?: return fail("图片不存在", 404)
        return MockResponse().setHeader("Content-Type", "image/${name!!.substringAfterLast('.', "png")}").setBody(Buffer().write(img.bytes))
    }

    private fun goodsImage(req: Req): MockResponse {
        val img = req.query["img"]?.firstOrNull()
        val bytes = if (req.query["stage"] != null) store.accounts[req.query["user"]?.firstOrNull()]?.staged?.get(img)?.bytes
        else store.goods[req.query["id"]?.firstOrNull()]?.images?.get(img)
        return bytes?.let { MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(it)) } ?: fail("图片不存在", 404)
    }

    /** 下载备份.php?name=<user>&token=<token>: the user's newest backup that has not expired. */
    private fun backupDownload(req: Req): MockResponse {
        val me = user(req)
        val backup = store.backups.values.lastOrNull { it.owner == me.name && it.expires > System.currentTimeMillis() }
            ?: return fail("备份不存在或已过期", 404)
        return MockResponse().setHeader("Content-Type", "application/zip").setBody(Buffer().write(backup.zip))
    }

    /** AUTHOR/TITLE, or AUTHOR/TITLE.EXT for each format the share sheet links: the page (.html) or the text as that type. */
    private fun sharePage(author: String?, link: String?): MockResponse {
        val docs = store.accounts[author]?.docs
        val ext = link?.substringAfterLast('.', "")?.takeIf { it in SHARE_TYPES && docs?.containsKey(link) != true }
        val doc = docs?.get(if (ext == null) link else link!!.removeSuffix(".$ext"))
        if (doc == null || doc.private) return MockResponse().setResponseCode(404).setBody("<html><body>文档不存在或为私密</body></html>")
        doc.views++; doc.today++
        return if (ext == null || ext == "html") MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<html><head><title>${doc.title}</title></head><body><pre>${doc.content}</pre></body></html>")
        else MockResponse().setHeader("Content-Type", "${SHARE_TYPES[ext]}; charset=utf-8").setBody(doc.content)
    }

    companion object {
        /** The formats of the share sheet's links and the type each is served as. */
        val SHARE_TYPES = mapOf("html" to "text/html", "txt" to "text/plain", "css" to "text/css", "js" to "text/javascript",
            "json" to "application/json", "lua" to "text/plain")

        /** Any Kotlin value of the server's answers as JSON. */
        fun toJson(v: Any?): JsonElement = when (v) {
            null -> JsonNull
            is JsonElement -> v
            is String -> JsonPrimitive(v)
            is Number -> JsonPrimitive(v)
            is Boolean -> JsonPrimitive(v)
            is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to toJson(it.value) })
            is Iterable<*> -> JsonArray(v.map(::toJson))
            else -> error("no JSON for ${v::class}")
        }
    }
}
