/*
 * Lays out the body of the images screen: a pull-to-refresh container around the grid content,
 * with an upload progress bar drawn over its top edge. The refresh indicator follows the loading
 * flag and the bar follows the uploading flag of the shared UI state. Pulling to refresh calls the
 * view model's load.
 */
package cn.syvetix.yunji_app.ui.images

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.ui.common.AppPullRefreshBox
import kotlinx.coroutines.CoroutineScope

internal class ImagesScreenBody(
    private val useWindowInsets: Boolean,
    private val viewModel: ImagesViewModel,
    private val uiState: State<ImagesUiState>,
    private val baseUrl: String,
    private val context: Context,
    private val scope: CoroutineScope,
    private val onPick: () -> Unit,
    private val pendingState: MutableState<ImageItem?>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Only the top value from the caller's padding is applied, and the bottom and side values
        // are ignored. When useWindowInsets is true, safe content padding is added on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = padding.calculateTopPadding())
                .then(if (useWindowInsets) Modifier.safeContentPadding() else Modifier)
        ) {
            AppPullRefreshBox(
                refreshing = uiState.value.loading,
                onRefresh = { viewModel.load() },
                modifier = Modifier.fillMaxSize(),
                content = {
                    ImagesGridContent(uiState, baseUrl, context, scope, viewModel, onPick, pendingState)()
                }
            )
            // Declared after the refresh box inside the Box, so the bar draws above the grid, at
            // the top-start corner by default.
            if (uiState.value.uploading) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            }
        }
    }
}
