/*
 * Runs the view model's suspending load when invoked.
 */
package cn.syvetix.yunji_app.ui.keys

class KeysScreenLoadLambda(
    private val viewModel: KeysViewModel,
) {
    suspend operator fun invoke() {
        viewModel.load()
    }
}
