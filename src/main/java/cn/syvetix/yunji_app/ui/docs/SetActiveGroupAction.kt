/*
 * A no-argument callback that hands its fixed key to viewModel.setActiveGroup each time it is
 * invoked.
 */
package cn.syvetix.yunji_app.ui.docs

internal class SetActiveGroupAction(
    val viewModel: DocsViewModel,
    val key: String
) : Function0<Unit> {
    override fun invoke() {
        viewModel.setActiveGroup(key)
    }
}
