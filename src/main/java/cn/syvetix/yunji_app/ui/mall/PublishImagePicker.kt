package cn.syvetix.yunji_app.ui.mall

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

// 图片选择器入口 + 网格。
internal class PublishImagePicker(
    private val imageUris: SnapshotStateList<String>,
    private val imagePickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val pickerVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // The launch callback is keyed on the launcher, so a new launcher yields a new callback.
        PublishImageGrid(
            imageUris = imageUris,
            pickerVisible = pickerVisible.value,
            onLaunch = remember(imagePickerLauncher) {
                { imagePickerLauncher.launch("image/*") }
            },
            onRemove = remember { { uri: String -> imageUris.remove(uri) } },
        )
    }
}
