/*
 * Builds the rows of the invite page's lazy list and is itself a LazyListScope lambda, so it can
 * be passed where list content is expected and run against that scope. Fixed rows come first: the
 * invite code card, the rules, an invite item, a spacer, the records title, the tab switcher and a
 * small spacer. Next comes one section chosen by tabIndex, listing invitees, commission records or
 * withdrawals from inviteData. A bottom spacer ends the list. The share, withdraw and tab states
 * are handed to the item contents that take them.
 */
package cn.syvetix.yunji_app.ui.invite

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import cn.syvetix.yunji_app.data.model.InviteData
import cn.syvetix.yunji_app.ui.invite.InviteScreenSingletons.inviteItemLambda
import cn.syvetix.yunji_app.ui.invite.InviteScreenSingletons.noCommissionRecordLambda
import cn.syvetix.yunji_app.ui.invite.InviteScreenSingletons.noInviteHintLambda
import cn.syvetix.yunji_app.ui.invite.InviteScreenSingletons.noWithdrawRecordLambda
import cn.syvetix.yunji_app.ui.invite.InviteScreenSingletons.recordsTitleLambda
import cn.syvetix.yunji_app.ui.invite.InviteScreenSingletons.spacer16Lambda
import cn.syvetix.yunji_app.ui.invite.InviteScreenSingletons.spacer4Lambda
import cn.syvetix.yunji_app.ui.invite.InviteScreenSingletons.spacer8Lambda

/** 邀请页 LazyColumn 的列表内容 */
class InviteListContent(
    val inviteData: InviteData,
    val clipboard: ClipboardManager,
    val context: Context,
    val shareState: MutableState<Boolean>,
    val withdrawState: MutableState<Boolean>,
    val tabIndex: MutableIntState,
) : (LazyListScope) -> Unit {
    /**
     * Each scope call adds rows in the order made here, so moving a call moves that row on the
     * page.
     */
    override fun invoke(scope: LazyListScope) {
        // 邀请码卡片
        scope.item {
            InviteCodeItemContent(inviteData, clipboard, context, shareState)
        }
        scope.item {
            InviteRulesItemContent(inviteData, withdrawState)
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
            // The switcher gets the same tabIndex state that the when below reads to pick the
            // section.
            InviteTabSwitcherItem(tabIndex)(this)
        }
        scope.item {
            spacer4Lambda()
        }

        // 统一列表展示（根据 tabIndex 切换内容）
        // Reading tabIndex here ties the list content to that state, so changing the tab rebuilds
        // this section. Any value other than 0 or 1, including negatives, shows withdrawals.
        when (tabIndex.intValue) {
            0 -> {
                // An empty invitee list still adds one hint row, so the section is never blank.
                if (inviteData.invitees.isEmpty()) {
                    scope.item {
                        noInviteHintLambda()
                    }
                } else {
                    // Rows are addressed only by position: 3 invitees give indexes 0, 1 and 2,
                    // each passed with the whole inviteData.
                    scope.items(inviteData.invitees.size) { index ->
                        InviteeItemContent(inviteData)(this, index)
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
                        CommissionItemContent(inviteData)(this, index)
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
                        WithdrawItemContent(inviteData)(this, index)
                    }
                }
            }
        }
        // 底部空白
        scope.item {
            // Added after whichever tab section was shown, so the padding stays last in every
            // case.
            spacer16Lambda()
        }
    }
}
