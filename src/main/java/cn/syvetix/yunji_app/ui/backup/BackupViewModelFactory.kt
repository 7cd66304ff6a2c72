/*
 * Lets ViewModelProvider build BackupViewModel with the given repository and store; create ignores
 * modelClass and returns a BackupViewModel cast to the requested type.
 */
package cn.syvetix.yunji_app.ui.backup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.syvetix.yunji_app.data.repository.BackupRepository
import cn.syvetix.yunji_app.data.store.BackupStore

class BackupViewModelFactory(
    private val repo: BackupRepository,
    private val store: BackupStore
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BackupViewModel(repo, store) as T
}
