/*
 * Function object that forwards each invocation to the view model's consumePreview.
 */
package cn.syvetix.yunji_app.ui.recycle

private class ConsumePreviewAction(
    private val viewModel: RecycleViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.consumePreview()
    }
}
