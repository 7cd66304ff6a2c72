/*
 * Function object that forwards each invocation to the view model's exitSelecting.
 */
package cn.syvetix.yunji_app.ui.recycle

private class ExitSelectingAction(
    private val viewModel: RecycleViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.exitSelecting()
    }
}
