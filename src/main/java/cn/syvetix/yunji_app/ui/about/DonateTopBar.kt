package cn.syvetix.yunji_app.ui.about

import androidx.compose.runtime.Composable
import cn.syvetix.yunji_app.ui.common.AppTopBar

// ──────────────────────────── Sub-components ────────────────────
/** The donate page's top bar — shared [AppTopBar] shell with a back button. */
@Composable
internal fun DonateTopBar(onBack: () -> Unit) {
    // The shared shell supplies the layout and back handling; only the title is specific to this
    // page.
    AppTopBar(title = "捐赠支持", onBack = onBack)
}
