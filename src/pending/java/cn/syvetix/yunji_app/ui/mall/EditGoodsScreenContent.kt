/*
 * Draws a full-width bar of two equal-width buttons for the goods edit form, padded to sit above
 * the navigation bar. The first button hands its tap straight to onClick. The second asks
 * viewModel.validateEditForm about the current form values and, when that returns a message, shows
 * it through SnackbarManager. The form values arrive as shared Compose state, so each tap reads
 * what the fields hold at that moment.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton

/**
 * Takes everything the bar needs as constructor values, and invoke lets an instance be drawn by
 * calling it like a function.
 */
private class EditGoodsScreenContent(
    private val colorScheme: ColorScheme,
    private val onClick: () -> Unit,
    private val viewModel: MyGoodsViewModel,
    private val goods: MallGoodsItem,
    private val selectedId: Int?,
    private val enabled: Boolean,
    private val imageList: SnapshotStateList<String>,
    private val specList: SnapshotStateList<String>,
    private val nameState: MutableState<String>,
    private val priceState: MutableState<String>,
    private val descState: MutableState<String>
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorScheme.p, RectangleShape)
                .navigationBarsPadding()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedAppButton(
                onClick = onClick,
                modifier = Modifier.weight(1f),
            ) {
                Text("撤销")
            }
            // Both buttons use weight 1f, so they split equally whatever row width is left after
            // this 12 dp gap.
            Spacer(Modifier.width(12.dp))
            AppButton(
                onClick = remember<() -> Unit>(viewModel, goods, selectedId, onClick) {
                    O@ {
                        val msg = viewModel.validateEditForm(
                            goods,
                            selectedId,
                            imageList,
                            specList,
                            nameState.value,
                            priceState.value,
                            descState.value,
                        ) ?: return@O
                        SnackbarManager.show(SnackbarMessage(msg))
                    }
                },
                modifier = Modifier.weight(1f),
                enabled = enabled,
            ) {
                // enabled doubles as the saving flag: with enabled = false the button is disabled
                // and gets isSaving = true.
                EditGoodsSaveContent(isSaving = !enabled)
            }
        }
    }

}
