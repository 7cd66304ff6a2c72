package cn.syvetix.yunji_app.ui.editor

import androidx.compose.runtime.MutableState
import cn.syvetix.yunji_app.data.repository.DocsRepository
import cn.syvetix.yunji_app.data.repository.ProfileRepository
import cn.syvetix.yunji_app.data.store.SettingsStore

internal suspend fun loadSettingsEffect(docsRepository: DocsRepository, docId: String, profileRepository: ProfileRepository, settingsStore: SettingsStore, titleState: MutableState<String?>, vipState: MutableState<Boolean?>, wordWrapState: MutableState<Boolean?>) {
    // On failure the title state falls back to "default" rather than keeping its old value.
    titleState.value = try {
      docsRepository.getDocTheme(docId)
    } catch (e: Exception) {
      "default"
    }
    try {
      // A failed read leaves the state as it was.
      vipState.value = profileRepository.loadProfile(false).isVip
    } catch (e: Exception) {
      // intentionally ignored
    }
    try {
      wordWrapState.value = settingsStore.getEditorWordWrap()
    } catch (e: Exception) {
      // intentionally ignored
    }
}
