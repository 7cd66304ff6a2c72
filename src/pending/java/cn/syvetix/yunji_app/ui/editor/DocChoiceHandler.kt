/*
 * Callable that takes the run theme chosen for the document at path: it updates choiceState at
 * once, then saves the choice through DocsRepository in a coroutine.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.repository.DocsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DocChoiceHandler(
    private val scope: CoroutineScope,
    private val choiceState: MutableState<String>,
    private val docsRepo: DocsRepository,
    private val path: String,
) : (String) -> Unit {
    override fun invoke(chosen: String) {
        choiceState.value = chosen
        scope.launch {
            // 跟随文档 is saved as null; any other choice is saved as given.
            docsRepo.updateRunTheme(path, if (chosen == "跟随文档") null else chosen)
        }
    }
}
