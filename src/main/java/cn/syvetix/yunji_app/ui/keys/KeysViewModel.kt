/*
 * Holds the keys screen state (loading flag, error text, key list) in one StateFlow and short
 * messages in a separate toast flow. Creating the model starts a load. toggle, saveKey and delete
 * call the repository in viewModelScope and post a toast whether the call succeeds or fails. Save
 * and delete reload after success; toggle reloads only after a failure, to replace its optimistic
 * edit. The UI clears each shown message with consumeToast and each shown error with clearError.
 */
package cn.syvetix.yunji_app.ui.keys

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.syvetix.yunji_app.data.model.KeyItem
import cn.syvetix.yunji_app.data.repository.KeysRepository
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KeysViewModel(private val repo: KeysRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(KeysUiState(loading = false, error = null, items = emptyList()))
    val uiState: StateFlow<KeysUiState> = _uiState.asStateFlow()

    private val _toast = MutableStateFlow<String?>(null)
    val toast: StateFlow<String?> = _toast.asStateFlow()

    /**
     * A second message sent before consumeToast replaces the first, and an identical string set
     * twice does not emit again.
     */
    private fun showToast(message: String) { _toast.value = message }

    fun consumeToast() { _toast.value = null }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /**
     * Kept below the property initializers so _uiState already exists when load runs.
     */
    init { load() }

    fun load() {
        // Runs before the coroutine starts and keeps the current items; clearing error means a
        // retry hides the old failure.
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            try {
                val items = repo.loadKeys()
                _uiState.update { it.copy(loading = false, items = items) }
            } catch (e: Exception) {
                val message = e.toFriendlyMessage()
                _uiState.update { it.copy(loading = false, error = message) }
            }
        }
    }

    /**
     * Matches entries by title. plain picks the flag that gets value: toggle(item, plain = false,
     * value = true) sets only enableLink to true.
     */
    fun toggle(item: KeyItem, plain: Boolean, value: Boolean) {
        // 乐观更新
        _uiState.update { st ->
            val list = st.items.map { if (it.title == item.title) it.copy(
                enablePlain = if (plain) value else it.enablePlain,
                enableLink = if (!plain) value else it.enableLink,
            ) else it }
            st.copy(items = list)
        }
        viewModelScope.launch {
            try {
                repo.toggleKey(item.title, plain, value)
                showToast(if (value) "已开启" else "已关闭")
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
                // Replaces the optimistic list with the repository's data.
                load()
            }
        }
    }

    fun saveKey(
        title: String,
        plainKey: String,
        linkKey: String,
        encryptMode: String,
        disablePlain: Boolean,
        disableLink: Boolean,
        onDone: () -> Unit = {},
    ) {
        viewModelScope.launch {
            try {
                repo.saveKey(title, plainKey, linkKey, encryptMode, disablePlain, disableLink)
                showToast("密钥已保存")
                // Runs only after a successful save, before the reload completes.
                onDone()
                load()
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
            }
        }
    }

    fun delete(item: KeyItem, plain: Boolean, value: Boolean) {
        viewModelScope.launch {
            try {
                repo.deleteKey(item.title, plain, value)
                showToast("密钥已删除")
                load()
            } catch (e: Exception) {
                showToast(e.toFriendlyMessage())
            }
        }
    }
}
