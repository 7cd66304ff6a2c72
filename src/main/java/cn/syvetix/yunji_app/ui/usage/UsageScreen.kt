/*
 * Shows the account usage screen: it loads the profile, document groups, coin balance and invite
 * data, then lays them out as an account summary card, a card of quota donuts and a table of
 * document view counts. Screen state is seeded from UsageCache, so a repeat visit draws the last
 * known values at once. A single LaunchedEffect then refetches each source and writes every
 * success both to local state and back to the cache. QuotaDonutCard turns each UsageSeg into a
 * ring plus caption, and StatItem renders one number with its unit and a note.
 */
package cn.syvetix.yunji_app.ui.usage

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.data.remote.ApiClient
import cn.syvetix.yunji_app.data.repository.CoinRepository
import cn.syvetix.yunji_app.data.repository.InviteRepository
import cn.syvetix.yunji_app.ui.common.AppTopBar

@Composable
fun UsageScreen(onBack: () -> Unit) {
    // The cast requires the application class to be YunjiApplication; any other application
    // context throws ClassCastException here.
    val app = LocalContext.current.applicationContext as YunjiApplication
    // When UsageCache is already loaded this starts false, so cached data renders with no spinner
    // while the refresh below runs in the background.
    var loading by remember { mutableStateOf(!UsageCache.loaded) }
    var profile by remember { mutableStateOf(UsageCache.userProfile) }
    var usageList by remember { mutableStateOf(UsageCache.usageList ?: emptyList()) }
    var coinSummary by remember { mutableStateOf(UsageCache.coinSummary) }
    // The invite count and income are seeded from UsageCache.usageCount and UsageCache.usageRatio,
    // the same fields the effect writes them back to.
    var inviteCount by remember { mutableStateOf(UsageCache.usageCount) }
    var inviteIncome by remember { mutableStateOf(UsageCache.usageRatio) }

    // Keyed on Unit, so it runs once each time the screen enters composition. The four fetches run
    // one after another, and each is wrapped in runCatching: a failed fetch leaves that value at
    // its cached or default state and does not stop the fetches after it.
    LaunchedEffect(Unit) {
        if (!UsageCache.loaded) loading = true
        // refresh = true asks the server: the profile the repository holds can predate documents
        // created since.
        runCatching { app.profileRepository.loadProfile(refresh = true) }.onSuccess { p -> profile = p; UsageCache.userProfile = p }
        // The groups' document lists are flattened into one list of documents. Their order here
        // does not matter, because the table re-sorts them by totalViews.
        runCatching { app.docsRepository.loadGroups("time") }.onSuccess { g -> val l = g.values.flatten(); usageList = l; UsageCache.usageList = l }
        // A new CoinRepository is built over ApiClient.api on every run, so coin data is never
        // held between visits except through UsageCache.
        runCatching { CoinRepository(ApiClient.api).loadCoins() }.onSuccess { c -> coinSummary = c.summary; UsageCache.coinSummary = c.summary }
        // 邀请人数与可提佣金。
        runCatching { InviteRepository(ApiClient.api).loadInvite() }.onSuccess { inv -> inviteCount = inv.invitees.size; inviteIncome = inv.summary.available; UsageCache.usageCount = inv.invitees.size; UsageCache.usageRatio = inv.summary.available }
        // Set after all four attempts whether or not any of them succeeded, so a later visit skips
        // the full-screen spinner even if this one failed.
        UsageCache.loaded = true
        loading = false
    }

    // The spinner needs both loading and a missing profile. Once a cached or fetched profile
    // exists, the content shows during loading and uses whatever values are present.
    Scaffold(topBar = { AppTopBar("用量详情", onBack = onBack) }) { padding ->
        if (loading && profile == null) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            // Returns only from the Scaffold content lambda, so nothing below is composed while
            // the spinner shows.
            return@Scaffold
        }
        val sch = MaterialTheme.colorScheme
        // A missing profile or quota becomes used 0 and max 0. QuotaDonutCard treats max 0 as not
        // finite, so it draws a full ring with "∞" instead of a fraction.
        val docQ = profile?.docQuota
        val segs = listOf(
            UsageSeg("文档", docQ?.used ?: 0, docQ?.max ?: 0, sch.primary, unlimited = docQ?.unlimited ?: false),
            UsageSeg("图片", profile?.imageQuota?.used ?: 0, profile?.imageQuota?.max ?: 0, Color(0xFF1565C0), unlimited = profile?.imageQuota?.unlimited ?: false),
            UsageSeg("回收站", profile?.recycleQuota?.used ?: 0, profile?.recycleQuota?.max ?: 0, Color(0xFFEF6C00), unlimited = profile?.recycleQuota?.unlimited ?: false),
        )
        // 文档按总访问量（totalViews）降序。
        val ranked = remember(usageList) { usageList.sortedByDescending { it.totalViews } }
        // Scaffold padding is applied before verticalScroll so the top bar inset stays fixed. The
        // horizontal 16dp is applied after it and scrolls with the content.
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
            Spacer(Modifier.height(8.dp))

            // 账户概览
            Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = sch.surfaceContainerHighest),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.5.dp),
                border = BorderStroke(0.5.dp, sch.onSurfaceVariant.copy(alpha = 0.18f))) {
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    Text("账户概览", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                    Spacer(Modifier.height(14.dp))
                    Row(Modifier.fillMaxWidth()) {
                        // With no coin summary the value reads 0 and the note falls back to a
                        // generic label. Otherwise the note lists the frozen and pending amounts.
                        StatItem(Modifier.weight(1f), "${coinSummary?.available ?: 0}", "云币",
                            coinSummary?.let { "冻结 ${it.frozen} · 在途 ${it.exchangePending}" } ?: "可用云币",
                            sch.primary)
                        StatItem(Modifier.weight(1f), "$inviteCount", "人", "已邀请好友", Color(0xFF1565C0))
                        // "%.2f" uses the device's default locale, so 12.5 becomes "12.50", or
                        // "12,50" in locales that use a comma.
                        StatItem(Modifier.weight(1f), String.format("%.2f", inviteIncome), "元", "可提佣金", Color(0xFF2E9E5B))
                    }
                }
            }

            Spacer(Modifier.height(12.dp))

            // 配额明细
            Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = sch.surfaceContainerHighest),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.5.dp),
                border = BorderStroke(0.5.dp, sch.onSurfaceVariant.copy(alpha = 0.18f))) {
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    Text("配额明细", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                    Spacer(Modifier.height(12.dp))
                    // The segments are laid out three per row; with the three segments above this
                    // yields one row. Rows after the first get 8dp of top padding.
                    segs.chunked(3).forEachIndexed { rowIndex, rowSegs ->
                        Row(Modifier.fillMaxWidth()) {
                            // Inner edges get 6dp and outer edges 0dp, so adjacent cells sit 12dp
                            // apart and flush with the card padding. For example, the middle cell
                            // gets 6dp on both sides.
                            rowSegs.forEachIndexed { i, seg ->
                                Box(Modifier.weight(1f).padding(
                                    start = if (i == 0) 0.dp else 6.dp,
                                    top = if (rowIndex == 0) 0.dp else 8.dp,
                                    end = if (i == rowSegs.lastIndex) 0.dp else 6.dp,
                                    bottom = 0.dp,
                                )) { QuotaDonutCard(seg) }
                            }
                        }
                    }
                }
            }

            Spacer(Modifier.height(12.dp))

            // 文档访问量排行
            Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(20.dp),
                colors = CardDefaults.cardColors(containerColor = sch.surfaceContainerHighest),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.5.dp),
                border = BorderStroke(0.5.dp, sch.onSurfaceVariant.copy(alpha = 0.18f))) {
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    Text("文档访问量", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                    Spacer(Modifier.height(4.dp))
                    Text("按总访问量从高到低", color = sch.onSurfaceVariant, fontSize = 12.sp)
                    Spacer(Modifier.height(10.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("#", Modifier.width(28.dp), color = sch.onSurfaceVariant, fontSize = 12.sp)
                        Text("文档", Modifier.weight(1f), color = sch.onSurfaceVariant, fontSize = 12.sp)
                        Text("今日", Modifier.width(48.dp), color = sch.onSurfaceVariant, fontSize = 12.sp)
                        Text("总量", Modifier.width(52.dp), color = sch.onSurfaceVariant, fontSize = 12.sp)
                    }
                    Spacer(Modifier.height(4.dp))
                    // An empty list, for example when every document fetch failed and nothing was
                    // cached, shows a placeholder instead of rows.
                    if (ranked.isEmpty()) {
                        Box(Modifier.fillMaxWidth().padding(vertical = 20.dp), contentAlignment = Alignment.Center) {
                            Text("暂无文档", color = sch.onSurfaceVariant)
                        }
                    } else {
                        // Only the 30 highest-ranked documents are listed. The rank number is i +
                        // 1, and the first three ranks are tinted with the primary color.
                        ranked.take(30).forEachIndexed { i, g ->
                            Row(Modifier.fillMaxWidth().padding(vertical = 5.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text("${i + 1}", Modifier.width(28.dp),
                                    color = if (i < 3) sch.primary else sch.onSurfaceVariant,
                                    fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                                // Titles take the remaining width and are cut to one ellipsized
                                // line, so the fixed 48dp and 52dp count columns stay aligned with
                                // the header.
                                Text(g.title, Modifier.weight(1f), fontSize = 13.sp,
                                    maxLines = 1, overflow = TextOverflow.Ellipsis)
                                Text("${g.todayViews}", Modifier.width(48.dp), color = sch.onSurfaceVariant,
                                    fontSize = 13.sp)
                                Text("${g.totalViews}", Modifier.width(52.dp),
                                    fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                            }
                        }
                    }
                }
            }

            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * Draws a large colored value with a small unit to its right, and a one-line note centered
 * underneath. The caller supplies the weight modifier so the three items share the row equally.
 */
@Composable
private fun StatItem(modifier: Modifier, value: String, label: String, note: String, color: Color) {
    val sch = MaterialTheme.colorScheme
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // Bottom alignment and the 3dp bottom padding on the label set the small unit close to the
        // baseline of the large number.
        Row(verticalAlignment = Alignment.Bottom) {
            Text(value, color = color, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(2.dp))
            Text(label, Modifier.padding(bottom = 3.dp), color = sch.onSurfaceVariant, fontSize = 11.sp)
        }
        Spacer(Modifier.height(2.dp))
        Text(note, color = sch.onSurfaceVariant, fontSize = 11.sp, textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}

/**
 * Draws one quota as a ring that fills with used / max, with a percentage in the center and a
 * "used / max" caption below. Whenever the quota is not finite, the ring is drawn full and
 * labelled "∞".
 */
@Composable
fun QuotaDonutCard(seg: UsageSeg) {
    val sch = MaterialTheme.colorScheme
    // A quota counts as finite only when it is not flagged unlimited and max lies in 1..9998. A
    // max of 0, a negative max, or 9999 and above is shown as unlimited.
    val isFinite = !seg.unlimited && seg.max in 1..9998
    // The fraction is clamped: used 3 of max 10 gives 0.3, and used 12 of max 10 gives 1.0. A
    // quota that is not finite is fixed at 1.0, so its ring is full.
    val frac = if (isFinite) (seg.used.toFloat() / seg.max.toFloat()).coerceIn(0f, 1f) else 1f
    // toInt truncates, so used 2 of max 3 gives 66, not 67.
    val pct = (100 * frac).toInt()

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = sch.surface,
        border = BorderStroke(0.5.dp, sch.onSurfaceVariant.copy(alpha = 0.18f)),
    ) {
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            // 标题行：色点 + 名称 + 已用数字
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(10.dp).clip(CircleShape).background(seg.color))
                Spacer(Modifier.width(6.dp))
                Text(seg.label, Modifier.weight(1f), fontSize = 13.sp, fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis, maxLines = 1)
                // The raw used count shows in the title row in every case, including unlimited
                // quotas.
                Text("${seg.used}", color = sch.onSurface, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            
            Spacer(Modifier.height(8.dp))
            
            // 环形进度（较大）
            Box(Modifier.fillMaxWidth().height(96.dp), contentAlignment = Alignment.Center) {
                val donutCanvasSize = 80.dp // 环形图尺寸
                
                // 环形滑槽颜色随深浅色背景切换
                val isDark = MaterialTheme.colorScheme.surface.luminance() < 0.5f
                val trackColor = if (isDark) Color(0xFF35313F) else Color(0xFFE6E1EE)
                
                Box(Modifier.size(donutCanvasSize), contentAlignment = Alignment.Center) {
                    Canvas(Modifier.fillMaxSize()) {
                        val strokePx = 8.dp.toPx()
                        // The arc is inset by half the stroke width so the stroke stays inside the
                        // canvas. On an 80dp canvas with an 8dp stroke, the arc box is 72dp square
                        // at offset 4dp.
                        val arcTopLeft = Offset(strokePx / 2, strokePx / 2)
                        val arcSize = Size(size.width - strokePx, size.height - strokePx)
                        // The track is a full 360° circle drawn first. The progress arc is then
                        // painted over it, starting at -90° (the top) and sweeping clockwise by
                        // 360 × frac.
                        drawArc(trackColor, startAngle = 0f, sweepAngle = 360f, useCenter = false,
                            topLeft = arcTopLeft, size = arcSize, style = Stroke(strokePx))
                        drawArc(seg.color, startAngle = -90f, sweepAngle = 360f * frac, useCenter = false,
                            topLeft = arcTopLeft, size = arcSize, style = Stroke(strokePx, cap = StrokeCap.Round))
                    }
                    // 把百分比数字居中放在环内部
                    Text(
                        text = if (!isFinite) "∞" else "$pct%",
                        color = seg.color,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            
            Spacer(Modifier.height(6.dp))
            
            // 底部文字
            val centerText = seg.suffix ?: if (!isFinite) "${seg.used} / 不限量" else "${seg.used} / ${seg.max}"
            Text(
                text = centerText, 
                color = sch.onSurfaceVariant, 
                textAlign = TextAlign.Center, 
                fontSize = 12.sp, 
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
