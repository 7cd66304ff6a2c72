/*
 * Builds the VIP page's lazy list as a function object that can be passed wherever list content is
 * expected: a small top spacer, the status and benefits sections, then either the lifetime section
 * or the plan picker, and a bottom spacer.
 */
package cn.syvetix.yunji_app.ui.vip

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** VIP 页 LazyColumn 内容构建器 */
class VipLazyListContent(
    private val colorScheme: ColorScheme,
    private val selectedPlan: MutableState<Boolean>,
    private val uiState: State<VipViewModel.UiState>
) : (LazyListScope) -> Unit {
    /**
     * The branch reads uiState.value when the content is built, so it follows the profile at that
     * moment.
     */
    override fun invoke(lazyScope: LazyListScope) {
        val scope = lazyScope
        scope.item { Spacer(modifier = Modifier.height(2.dp)) }
        scope.item { VipStatusSection(colorScheme = colorScheme, uiState = uiState) }
        scope.item { VipBenefitsSection(colorScheme = colorScheme) }
        // A null profile, as in the initial state before loading ends, falls through to the plan
        // section.
        if (uiState.value.profile?.isLifetime == true) {
            scope.item { VipLifetimeSection(colorScheme = colorScheme, uiState = uiState) }
        } else {
            scope.item { VipPlanSection(colorScheme = colorScheme, uiState = uiState, selectedPlan = selectedPlan) }
        }
        scope.item { Spacer(modifier = Modifier.height(16.dp)) }
    }
}
