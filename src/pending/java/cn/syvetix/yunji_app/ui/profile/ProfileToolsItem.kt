/*
 * Renders a titled group of five tool and settings tiles inside a lazy list item, each tile wired
 * to one constructor callback. The object is built with its callbacks and a State holding an
 * optional VipModule, then invoked with a LazyItemScope. SettingGroup calls itemContent once per
 * index with the shape and divider flag it chooses, and the when maps indices 0 to 4 to tiles. The
 * key, access-limit and settings tiles read pendingState.value at click time and pass it, possibly
 * null, to their callbacks, while the backup and recycle-bin tiles take no argument.
 */
package cn.syvetix.yunji_app.ui.profile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Backup
import androidx.compose.material.icons.outlined.Code
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import cn.syvetix.yunji_app.ui.common.SettingGroup
import cn.syvetix.yunji_app.ui.common.SettingTile
import cn.syvetix.yunji_app.ui.common.SettingTitle

/**
 * pendingState is read only inside click lambdas, not during composition, so each tap forwards
 * whatever value it holds at that moment.
 */
internal class ProfileToolsItem(
    private val onKeyClick: (VipModule?) -> Unit,
    private val pendingState: State<VipModule?>,
    private val onAccessLimitClick: (VipModule?) -> Unit,
    private val onBackupClick: () -> Unit,
    private val onRecycleBinClick: () -> Unit,
    private val onSettingsClick: (VipModule?) -> Unit,
) {
    /**
     * The scope is made the receiver so the tiles are emitted in the item's context, though no
     * LazyItemScope member is called directly here.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) =
        with(scope) {
            SettingTitle(title = "工具与设置")
            // itemCount must match the when branches. A larger count would fall into else and draw
            // nothing for the extra indices, and a smaller one would drop the last tiles.
            SettingGroup(
                itemCount = 5,
                itemContent = { index, shape, showDivider ->
                    when (index) {
                        // For example, a tap while pendingState holds null calls onKeyClick(null),
                        // so the callback must accept a missing module.
                        0 -> SettingTile(
                            icon = Icons.Outlined.Key,
                            title = "密钥管理",
                            summary = "外链访问密钥/链接返回密文",
                            shape = shape,
                            showDivider = showDivider,
                            onClick = { onKeyClick(pendingState.value) },
                        )

                        1 -> SettingTile(
                            icon = Icons.Outlined.Code,
                            title = "访问限制",
                            summary = "控制文档的仅 HTML 访问",
                            shape = shape,
                            showDivider = showDivider,
                            onClick = { onAccessLimitClick(pendingState.value) },
                        )

                        // The backup and recycle-bin tiles take no module, so their callbacks are
                        // passed directly instead of being wrapped in a lambda.
                        2 -> SettingTile(
                            icon = Icons.Outlined.Backup,
                            title = "备份中心",
                            summary = "全量备份所有文档及图片",
                            shape = shape,
                            showDivider = showDivider,
                            onClick = onBackupClick,
                        )

                        3 -> SettingTile(
                            icon = Icons.Outlined.Delete,
                            title = "回收站",
                            summary = "恢复或永久删除文档",
                            shape = shape,
                            showDivider = showDivider,
                            onClick = onRecycleBinClick,
                        )

                        // showDivider is forwarded unchanged for every index, so whether this last
                        // tile draws a divider is left entirely to SettingGroup.
                        4 -> SettingTile(
                            icon = Icons.Outlined.Settings,
                            title = "设置",
                            summary = "主题、文档偏好、关于",
                            shape = shape,
                            showDivider = showDivider,
                            onClick = { onSettingsClick(pendingState.value) },
                        )

                        else -> {}
                    }
                },
            )
        }
}
