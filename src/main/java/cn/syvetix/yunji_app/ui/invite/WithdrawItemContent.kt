/*
 * Draws one withdrawal as a lazy-list item by taking entry idx of inviteData.withdraws and handing
 * it to WithdrawTile.
 */
package cn.syvetix.yunji_app.ui.invite

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import cn.syvetix.yunji_app.data.model.InviteData

internal class WithdrawItemContent(private val inviteData: InviteData) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        WithdrawTile(inviteData.withdraws[idx])
    }
}
