/*
 * Wraps a LimitsViewModel as a one-argument function so UI code can pass it titles to toggle
 * selection.
 */
package app.actions

import cn.syvetix.yunji_app.ui.limits.LimitsViewModel

class LimitSelectHandler(val viewModel: LimitsViewModel, val kind: Int) : (String) -> Unit {

    override fun invoke(title: String) {
        when (kind) {
            0 -> viewModel.toggleSelect(title)
            else -> viewModel.toggleSelect(title)
        }
    }
}
