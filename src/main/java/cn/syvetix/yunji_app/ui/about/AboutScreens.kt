/*
 * Builds the about-section Compose screens: a donor list with a donation QR bottom sheet, and a
 * help page that hosts a WebView. DonateScreen keeps the donor list, loading flag, message and
 * sheet visibility in remembered state. It fills them once through loadDonorsInto, then hands them
 * to the scaffold content and the sheet callbacks. HelpScreen keeps its WebView in state, so the
 * back handler and the top bar can reach the page the content created. normalizeUrl and the
 * permission launcher are helpers those flows call.
 */
package cn.syvetix.yunji_app.ui.about

import android.net.Uri
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/** 前三名赞助者的边框颜色（金、银、铜） */
val PodiumColors = listOf(Color(0xFFD4A017), Color(0xFF9EA7B0), Color(0xFFB0713C))

/** 赞助者头像：取名字首字母 */
@Composable
fun DonorAvatar(donor: Donor) {
    // The avatar shows the nick's first character. It is uppercased with Locale.ROOT so the device
    // language cannot change the letter, and an empty nick falls back to "?".
    val scheme = MaterialTheme.colorScheme
    Box(
        modifier = Modifier.size(44.dp).clip(CircleShape).background(scheme.primary),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = donor.nick.firstOrNull()?.toString()?.uppercase(Locale.ROOT) ?: "?",
            color = scheme.onPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/** 赞助二维码底部弹窗 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DonateQrSheet(
    onSave: () -> Unit, onContact: () -> Unit, onCopy: () -> Unit,
    onCancel: () -> Unit,
) {
    val ctx = LocalContext.current
    val scheme = MaterialTheme.colorScheme
    ModalBottomSheet(
        onDismissRequest = onCancel,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = scheme.surfaceContainerLow,
    ) {
        DonateQrSheetContent(ctx, onCancel, onSave, scheme, onContact, onCopy)
    }
}

@Composable
fun DonateScreen(onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // These four states are shared by the load call, the scaffold content and the sheet. They live
    // for as long as this screen stays in composition.
    val donors = remember { mutableStateOf(emptyList<Donor>()) }
    val loading = remember { mutableStateOf(true) }
    val msg = remember { mutableStateOf<String?>(null) }
    val showQr = remember { mutableStateOf(false) }

    // Keying on Unit starts the load once when the screen enters composition. Recompositions do
    // not repeat it.
    LaunchedEffect(Unit) {
        loadDonorsInto(donors, msg, loading)
    }

    Scaffold(
        topBar = { DonateTopBar(onBack) },
        bottomBar = { DonateFooter(showQr) },
    ) { inner ->
        DonateScreenContent(scope, msg, loading, donors)(inner)
    }

    if (showQr.value) {
        // The launcher is only remembered while the sheet is shown, so closing the sheet drops it.
        val permissionLauncher = rememberPermissionLauncher()
        DonateQrSheet(
            onSave    = { saveDonateQr(permissionLauncher, ctx) },
            onContact = { openDonateContact(ctx, showQr) },
            onCopy    = { copyDonateAccount(clipboard, showQr) },
            onCancel  = { showQr.value = false },
        )
    }
}

/** 赞助者卡片；前三名使用对应名次颜色的边框 */
@Composable
fun DonorTile(donor: Donor, rank: Int) {
    val scheme = MaterialTheme.colorScheme
    // rank is zero-based. Ranks 0 to 2 index PodiumColors, so rank 1 draws a silver border at 55%
    // alpha. Every other rank gets a thin, faint outline.
    val isTop = rank < 3
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = scheme.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.5.dp),
        border = if (isTop) BorderStroke(1.2.dp, PodiumColors[rank].copy(alpha = 0.55f))
                 else BorderStroke(0.5.dp, scheme.onSurfaceVariant.copy(alpha = 0.18f)),
    ) {
        DonorTileContent(donor, isTop, rank, scheme)(this)
    }
}

@Composable
fun HelpScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // This holds the WebView that HelpScreenLambda creates. It stays null until then, and helpBack
    // and the top bar read it.
    val helpData = remember { mutableStateOf<WebView?>(null) }
    // loadingState is passed only to the content lambda. It starts at 0.
    val loadingState = remember { mutableStateOf(0) }
    val isLoading = remember { mutableStateOf(false) }

    // 网页能后退时返回键先后退，否则退出页面
    BackHandler { helpBack(helpData, onBack) }

    Scaffold(
        topBar = { HelpScreenTopBar(onBack, helpData, isLoading) },
    ) { paddingValues ->
        HelpScreenLambda(context, isLoading, loadingState, helpData)(paddingValues)
    }
}

fun setFlag(target: MutableState<Boolean>, value: Boolean) { target.value = value }

/** 逐段重新编码 path，保留 scheme、host、端口和 query；无 host 时原样返回 */
fun normalizeUrl(raw: String): String {
    val u = Uri.parse(raw)
    // u.path is already decoded, so each segment is encoded exactly once. For example, "/docs/a b"
    // or "/docs/a%20b" both become "/docs/a%20b". Splitting on "/" keeps the separators and any
    // leading slash.
    val encoded = (u.path ?: "").split("/").joinToString("/") { seg -> Uri.encode(seg) }
    val scheme = u.scheme ?: "https"
    val host = u.host ?: return raw
    // Uri reports -1 when the URL has no explicit port, and then no ":port" part is added.
    val port = if (u.port != -1) ":${u.port}" else ""
    val query = if (u.encodedQuery.isNullOrEmpty()) "" else "?${u.encodedQuery}"
    return "$scheme://$host$port$encoded$query"
}

@Composable
fun rememberPermissionLauncher(): (Unit) -> Unit {
    val ctx = LocalContext.current

    // This holds the last permission answer: null until the user responds, then true or false.
    val fn = remember { mutableStateOf<Boolean?>(null) }
    val requestPerm = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { ok -> fn.value = ok }

    // Keying on the context and the launcher keeps the same lambda across recompositions. Each
    // call passes the shared result state to requestSavePermission.
    return remember(ctx, requestPerm) { { _: Unit -> requestSavePermission(ctx, requestPerm, fn) } }
}
