/*
 * Function object that forwards each invocation to the view model's selectAll.
 */
package cn.syvetix.yunji_app.ui.recycle

private class SelectAllAction(
    private val viewModel: RecycleViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.selectAll()
    }
}
