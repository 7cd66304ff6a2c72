/*
 * Loads the editor's starting state. The document's theme goes into titleState and the profile's
 * VIP flag into vipState, then loadingState is set to true.
 */
package cn.syvetix.yunji_app.ui.wysiwyg

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.data.repository.ProfileRepository

internal class EditorInitTask(
    private val docsRepository: DocsRepository,
    private val docId: String,
    private val profileRepository: ProfileRepository,
    private val titleState: MutableState<String>,
    private val vipState: MutableState<Boolean>,
    private val loadingState: MutableState<Boolean>
) { suspend operator fun invoke() {
    titleState.value = try { docsRepository.getDocTheme(docId) } catch (_: Exception) { "default" }
    // If the profile load fails, vipState keeps its old value, whereas a failed theme load falls
    // back to "default".
    try { vipState.value = profileRepository.loadProfile(false).isVip } catch (_: Exception) { }
    loadingState.value = true
} }
