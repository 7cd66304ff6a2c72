/*
 * Shows a settings page with one switch per feature module. Each module pairs a Flow that reports
 * whether it is on with a suspend setter that stores a new value. The list is built once from a
 * SettingsStore on the application context. Each row collects its module's flow and, when toggled,
 * launches the setter in a screen-scoped coroutine, so the switch follows the stored value rather
 * than local state.
 */
package cn.syvetix.yunji_app.ui.extension

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Storefront
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.store.SettingsStore
import cn.syvetix.yunji_app.ui.common.AppTopBar
import cn.syvetix.yunji_app.ui.common.SettingGroup
import cn.syvetix.yunji_app.ui.common.SettingTile
import cn.syvetix.yunji_app.ui.common.SettingTitle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * 扩展中心：主页功能模块的开关；只列应用读取其设置的模块（商城）。开关立即写入 SettingsStore，
 * 商城关闭后主页不再显示"商城"标签。
 */
@Composable
fun ExtensionCenterScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // The store is remembered so recomposition does not build a new one, and it is given the
    // application context rather than the screen's.
    val store = remember { SettingsStore(context.applicationContext) }
    // Setter calls run in this scope, so a write still running is cancelled if the screen leaves
    // composition.
    val scope = rememberCoroutineScope()
    // The list is remembered with no key, so the modules and their flows are made once; the
    // store's setter is bound as a method reference.
    val modules: List<Module> = remember {
        listOf(
            Module(Icons.Outlined.Storefront, "商城", "在主页显示商城标签", store.mallEnabled, store::setMallEnabled),
        )
    }
    Scaffold(topBar = { AppTopBar("扩展中心", onBack = onBack) }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
            SettingTitle("功能模块")
            // The group runs this lambda once for each index below itemCount; the index picks the
            // module, and the group supplies the shape and divider for that position.
            SettingGroup(itemCount = modules.size) { index, shape, divider ->
                val module = modules[index]
                // Before the flow's first value arrives, the switch reads as on.
                val enabled by module.enabled.collectAsState(initial = true)
                // A toggle only launches the setter; the switch moves once the flow emits the
                // newly stored value, because checked comes from the flow alone.
                SettingTile(
                    module.icon, module.title, module.summary, shape, divider,
                    trailingContent = {
                        Switch(
                            checked = enabled,
                            onCheckedChange = { on -> scope.launch { module.set(on) } },
                            thumbContent = { Icon(if (enabled) Icons.Filled.Check else Icons.Filled.Close, null, Modifier.size(SwitchDefaults.IconSize)) },
                        )
                    },
                )
            }
        }
    }
}

/**
 * One row of the page: icon, title and summary for display, the flow the switch reads, and the
 * suspend function that writes a new value.
 */
private class Module(
    val icon: ImageVector,
    val title: String,
    val summary: String,
    val enabled: Flow<Boolean>,
    val set: suspend (Boolean) -> Unit,
)
