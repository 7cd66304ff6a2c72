/*
 * Wraps the Material 3 PullToRefreshBox so its spinner shows only for a refresh the user started
 * by pulling. A local flag set by the pull callback is cleared when refreshing turns false, or by
 * a check 800 ms later.
 */
package cn.syvetix.yunji_app.ui.common

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

/**
 * 下拉刷新（M3 [PullToRefreshBox]）。
 * 只有用户下拉触发的刷新才显示指示器；刷新结束后立即收起指示器。
 */
@Composable
fun AppPullRefreshBox(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // Only the pull callback sets this, so refreshes started elsewhere keep the indicator hidden.
    var userPullActive by remember { mutableStateOf(false) }
    // Lets the delayed check read the current refreshing value instead of the one captured at
    // launch.
    val refreshingLatest = rememberUpdatedState(refreshing)

    LaunchedEffect(refreshing) {
        if (!refreshing) userPullActive = false
    }
    // 兜底：短延迟后若已不在刷新则收起，避免卡在「半拉」状态
    LaunchedEffect(userPullActive) {
        if (userPullActive) {
            delay(800)
            // Clears the flag if refreshing never turned true, since the effect keyed on
            // refreshing does not rerun when the value is unchanged.
            if (!refreshingLatest.value) userPullActive = false
        }
    }

    PullToRefreshBox(
        isRefreshing = userPullActive && refreshing,
        onRefresh = {
            userPullActive = true
            onRefresh()
        },
        modifier = modifier,
        content = content,
    )
}
