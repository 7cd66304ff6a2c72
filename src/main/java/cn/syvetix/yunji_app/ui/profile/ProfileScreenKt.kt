/*
 * Builds the profile tab in Jetpack Compose: an account card with avatar, a membership entry, an
 * invite-earnings card, a quota usage list and five settings entries. ProfileScreen collects
 * ProfileViewModel's uiState and reloads it, along with the third-party binding state, whenever
 * shown becomes true. The other composables draw only the values passed in and report taps through
 * callbacks. AvatarBadge takes an avatar image from an explicit URL or from the email, and falls
 * back to AvatarFallback's initial letter when neither exists or the image fails to load. QuotaRow
 * turns a quota into a text ratio and a clamped progress bar.
 */
package cn.syvetix.yunji_app.ui.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.syvetix.yunji_app.YunjiApplication
import cn.syvetix.yunji_app.data.model.Quota
import cn.syvetix.yunji_app.data.model.ThirdPartyBindData
import cn.syvetix.yunji_app.data.model.UserProfile
import cn.syvetix.yunji_app.ui.common.SettingCard
import coil.compose.SubcomposeAsyncImage
import java.util.Locale

/**
 * Shows the name, or 未登录 when there is no profile, then the email or a blank line. The
 * bound-account note appears only when bindData is non-null, and the whole row is one tap target.
 */
@Composable
fun AccountCard(
    index: Int,
    count: Int,
    profile: UserProfile?,
    bindData: ThirdPartyBindData?,
    onClick: () -> Unit
) {
    val scheme = MaterialTheme.colorScheme
    SettingCard(index, count) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // No URL is passed here, so the avatar can come only from the email pattern or from
            // the initial-letter fallback.
            AvatarBadge(null, profile?.email, profile?.name ?: "")
            Spacer(Modifier.width(16.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = profile?.name ?: "未登录",
                    style = MaterialTheme.typography.titleMedium,
                    color = scheme.onSurface
                )
                Text(
                    text = profile?.email ?: "",
                    style = MaterialTheme.typography.bodySmall,
                    color = scheme.onSurfaceVariant
                )
                if (bindData != null) {
                    Text(
                        text = "已绑定第三方账号",
                        style = MaterialTheme.typography.bodySmall,
                        color = scheme.onSurfaceVariant
                    )
                }
            }
        }
    }
}

/**
 * Picks the image source in this order: a non-empty avatarUrl, then an address derived from the
 * email, else the letter fallback drawn inside a 60dp rounded box.
 */
@Composable
fun AvatarBadge(avatarUrl: String?, email: String?, displayName: String) {
    val scheme = MaterialTheme.colorScheme
    // A QQ mailbox address carries the QQ number, which maps to a public avatar URL
    val qqAvatar = remember(email) {
        Regex("^([1-9][0-9]{4,11})@qq\\.com$", RegexOption.IGNORE_CASE)
            .find(email ?: "")
            ?.groupValues
            ?.get(1)
            ?.let { "https://q1.qlogo.cn/g?b=qq&nk=$it&s=100" }
    }
    // An empty avatarUrl counts as missing, so a blank string does not block the address derived
    // from the email.
    val avatar = avatarUrl?.takeIf { it.isNotEmpty() } ?: qqAvatar

    Box(
        modifier = Modifier
            .size(60.dp)
            .clip(RoundedCornerShape(20.dp)),
        contentAlignment = Alignment.Center
    ) {
        if (avatar != null) {
            SubcomposeAsyncImage(
                model = avatar.replace("http://", "https://"),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                error = { AvatarFallback(displayName, scheme) }
            )
        } else {
            AvatarFallback(displayName, scheme)
        }
    }
}

/**
 * Fills its parent, so it relies on the caller's size and clip, which AvatarBadge supplies as the
 * 60dp rounded box.
 */
@Composable
fun AvatarFallback(displayName: String, scheme: ColorScheme) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(scheme.primary, RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // Locale.ROOT keeps the casing the same on every device locale. For example, "alice" gives
        // "A", and an empty name gives an empty string that ifEmpty below turns into "?".
        val initial = displayName.take(1).uppercase(Locale.ROOT)
        Text(
            text = initial.ifEmpty { "?" },
            style = MaterialTheme.typography.titleLarge.copy(
                color = scheme.onPrimary,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * hasEarnings alone decides between showing the two amounts and the no-rewards line. The amounts
 * are not checked here, so callers pass zeros when there is no data.
 */
@Composable
fun InviteCard(
    pendingAmount: Double,
    withdrawableAmount: Double,
    hasEarnings: Boolean,
    onClick: () -> Unit
) {
    val scheme = MaterialTheme.colorScheme

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = scheme.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        border = BorderStroke(0.5.dp, scheme.onSurfaceVariant.copy(alpha = 0.18f))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "邀请好友奖励",
                style = MaterialTheme.typography.titleMedium.copy(color = scheme.onSurface)
            )
            Text(
                text = "单个码统计，$50 起可提现",
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(top = 2.dp, bottom = 6.dp)
            )
            Spacer(Modifier.height(2.dp))
            if (hasEarnings) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        // The amount is formatted to one decimal place using the device locale, so
                        // 3.14 shows as ￥3.1, and some locales use a comma as the decimal
                        // separator.
                        Text(
                            text = "￥${String.format(Locale.getDefault(), "%.1f", withdrawableAmount)}",
                            style = MaterialTheme.typography.headlineMedium.copy(
                                color = Color(0xFF4CAF50), fontWeight = FontWeight.Bold
                            )
                        )
                        Text(
                            text = "可提现",
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier.padding(top = 2.dp)
                        )
                    }
                    Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.End) {
                        Text(
                            text = "￥${String.format(Locale.getDefault(), "%.1f", pendingAmount)}",
                            style = MaterialTheme.typography.headlineMedium.copy(
                                color = Color.Gray, fontWeight = FontWeight.Bold
                            )
                        )
                        Text(
                            text = "待激活",
                            style = MaterialTheme.typography.bodySmall,
                            modifier = Modifier.padding(top = 2.dp)
                        )
                    }
                }
            } else {
                Text(
                    text = "暂无邀请奖励",
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * The default viewModel is built from the application's profileRepository, so the application
 * object must be a YunjiApplication or the cast throws. The keys, limits and settings callbacks
 * receive the current profile, which may still be null before loading finishes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileScreen(
    onBack: () -> Unit,
    showBack: Boolean = true,
    onOpenAccount: () -> Unit,
    onOpenVip: () -> Unit,
    onOpenRecycle: () -> Unit,
    onOpenSettings: (UserProfile?) -> Unit,
    onOpenKeys: (UserProfile?) -> Unit,
    onOpenLimits: (UserProfile?) -> Unit,
    onOpenBackup: () -> Unit,
    onOpenInvite: () -> Unit,
    onOpenUsage: () -> Unit,
    shown: Boolean = true,
    viewModel: ProfileViewModel = viewModel(
        factory = ProfileViewModelFactory(
            (LocalContext.current.applicationContext as YunjiApplication).profileRepository
        )
    )
) {
    // Lifecycle-aware collection stops reading the flow while the screen's lifecycle is below
    // STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val scheme = MaterialTheme.colorScheme
    var appVersion by remember { mutableStateOf<String?>(null) }
    val context = LocalContext.current

    // Keyed on Unit, so the version is read once each time the screen enters composition.
    // runCatching turns a failed package lookup into null, and a null version leaves the settings
    // title without its bracketed suffix.
    LaunchedEffect(Unit) {
        appVersion = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull()
    }

    // Binding state is kept in remembered composable state rather than in the view model, so it
    // starts as null again whenever this screen re-enters composition.
    val bindData = remember { mutableStateOf<ThirdPartyBindData?>(null) }
    // Runs each time the screen is shown: its tab picked, or home returned to from another page
    // (home leaves composition while that page is open). The profile (quotas), the invite summary
    // and the bindings are fetched again, so what changed since shows.
    LaunchedEffect(shown) {
        // When shown turns false the effect restarts but does nothing, so leaving the tab triggers
        // no fetch.
        if (shown) {
            viewModel.load()
            BindDataLoader(context, bindData)()
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("我的") },
                navigationIcon = {
                    if (showBack) {
                        TextButton(onClick = onBack) { Text("返回") }
                    }
                }
            )
        }
    ) { padding ->
        val profile = uiState.profile
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            SettingCard(0, 1) {
                AccountCardContent(onOpenAccount, bindData.value, profile, scheme)()
            }

            SettingCard(0, 1) {
                Text(
                    text = "会员",
                    style = MaterialTheme.typography.titleMedium,
                    color = scheme.onSurface,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onOpenVip)
                        .padding(16.dp)
                )
            }

            // Missing invite data counts as zero. hasEarnings is true when pending plus available
            // exceeds zero, so pending 12.0 with available 0.0 still shows both amounts.
            InviteCard(
                uiState.invite?.pending ?: 0.0,
                uiState.invite?.available ?: 0.0,
                (uiState.invite?.let { it.pending + it.available } ?: 0.0) > 0.0,
                onOpenInvite
            )

            SettingCard(0, 1) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onOpenUsage)
                        .padding(16.dp)
                ) {
                    // A null profile or quota map renders no rows. Rows follow the map's iteration
                    // order, and each entry's key becomes the row label.
                    profile?.quota.orEmpty().forEach { (label, quota) ->
                        QuotaRow(label, quota)
                    }
                }
            }

            // These five cards share count 5 and take indices 0 to 4, while each single card above
            // uses index 0 of count 1.
            SettingCard(0, 5) {
                Text(
                    text = "密钥管理",
                    color = scheme.onSurface,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onOpenKeys(profile) }
                        .padding(16.dp)
                )
            }
            SettingCard(1, 5) {
                Text(
                    text = "使用限制",
                    color = scheme.onSurface,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onOpenLimits(profile) }
                        .padding(16.dp)
                )
            }
            SettingCard(2, 5) {
                Text(
                    text = "备份",
                    color = scheme.onSurface,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onOpenBackup)
                        .padding(16.dp)
                )
            }
            SettingCard(3, 5) {
                Text(
                    text = "回收站",
                    color = scheme.onSurface,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onOpenRecycle)
                        .padding(16.dp)
                )
            }
            SettingCard(4, 5) {
                Text(
                    text = appVersion?.let { "设置（$it）" } ?: "设置",
                    color = scheme.onSurface,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onOpenSettings(profile) }
                        .padding(16.dp)
                )
            }

            if (!showBack) {
                Spacer(Modifier.height(80.dp))
            }
        }
    }
}

/**
 * Draws one quota as a fixed-width label, a progress bar and a used/max text. The 64dp label width
 * keeps the bars aligned across rows.
 */
@Composable
fun QuotaRow(label: String, quota: Quota, suffix: String? = null) {
    val scheme = MaterialTheme.colorScheme
    // For example, used 3 with max 10 gives "3 / 10", and an unlimited quota shows "3 / 不限"
    // whatever max holds.
    val usageText = if (quota.unlimited) "${quota.used} / 不限" else "${quota.used} / ${quota.max}"

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = label,
                modifier = Modifier.width(64.dp),
                color = scheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall
            )
            // The lambda is remembered per quota and read by the indicator at draw time. An
            // unlimited quota or a max of zero or less gives an empty bar, which also avoids
            // dividing by zero. Overuse is clamped, so used 30 with max 20 gives 1.5, clamped to
            // 1.0.
            val progress: () -> Float = remember(quota) {
                {
                    if (quota.unlimited || quota.max <= 0) 0f
                    else (quota.used.toFloat() / quota.max).coerceIn(0f, 1f)
                }
            }
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .weight(1f)
                    .height(8.dp)
                    .clip(RoundedCornerShape(99.dp))
            )
            Spacer(Modifier.width(12.dp))
            Text(
                text = usageText,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
