package cn.syvetix.yunji_app.ui.invite

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import cn.syvetix.yunji_app.data.model.InviteData

/** 邀请页 LazyColumn 的列表内容 */
class InviteListContent(
    val inviteData: InviteData,
    val clipboard: ClipboardManager,
    val context: Context,
    val copyState: MutableState<Any?>,
    val ruleState: MutableState<Any?>,
    val tabIndex: MutableIntState,
) : (LazyListScope) -> Unit {
    /**
     * Implementing (LazyListScope) -> Unit lets this object be passed directly as LazyColumn
     * content. Items are emitted in on-screen order, so moving a call moves its row.
     */
    override fun invoke(scope: LazyListScope) {
        // 邀请码卡片
        scope.item {
            InviteHeaderItem(inviteData, clipboard, context, copyState)
        }
        scope.item {
            InviteTabsItem(inviteData, ruleState)
        }

        scope.item {
            inviteItemLambda()
        }

        // 记录区标题与 Tab 切换
        scope.item {
            spacer8Lambda()
        }
        scope.item {
            recordsTitleLambda()
        }
        scope.item {
            TabSelectorItem(tabIndex)
        }
        scope.item {
            spacer4Lambda()
        }

        // 统一列表展示（根据 tabIndex 切换内容）
        val labels = planLabels
        // Reading tabIndex here ties the list content to that state, so changing the tab rebuilds
        // this section. Any value other than 0 or 1, including negatives, shows withdrawals.
        when (tabIndex.intValue) {
            0 -> {
                // An empty list still yields one hint item, so the section never renders blank.
                if (inviteData.invitees.isEmpty()) {
                    scope.item {
                        noInviteHintLambda()
                    }
                } else {
                    scope.items(inviteData.invitees.size) { index ->
                        InviteeItems(inviteData)
                    }
                }
            }
            1 -> {
                if (inviteData.records.isEmpty()) {
                    scope.item {
                        noCommissionRecordLambda()
                    }
                } else {
                    scope.items(inviteData.records.size) { index ->
                        RecordItems(inviteData)
                    }
                }
            }
            else -> {
                // 提现记录
                if (inviteData.withdraws.isEmpty()) {
                    scope.item {
                        noWithdrawRecordLambda()
                    }
                } else {
                    scope.items(inviteData.withdraws.size) { index ->
                        WithdrawItems(inviteData)
                    }
                }
            }
        }
        // 底部空白
        scope.item {
            spacer16Lambda()
        }
    }
}
