/*
 * Two composables for editing a goods item: the scrolling form and the bottom save bar. The caller
 * owns all the state (title, description, price text and the two image lists) and passes it in
 * together with change callbacks. The form removes from and adds to the lists in place. The save
 * bar copies them when the user saves. Kept images are stored as names and turned into URLs with
 * Endpoints.buildProductImageUrl and the item's id.
 */
package cn.syvetix.yunji_app.ui.mall

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.lambdas.ImagePickAction
import cn.syvetix.yunji_app.data.model.MallGoodsItem
import cn.syvetix.yunji_app.data.remote.Endpoints
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.OutlinedAppButton

/**
 * The edit form: title, description, price, then the goods' images kept ([images], removable) and
 * the ones added now ([rawImages], uploaded through [imagePicker]); at most 5 together.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun EditGoodsBody(
    padding: PaddingValues,
    fieldColors: TextFieldColors,
    scheme: ColorScheme,
    title: String,
    onTitleChange: (String) -> Unit,
    desc: String,
    onDescChange: (String) -> Unit,
    coinsText: String,
    onCoinsTextChange: (String) -> Unit,
    images: SnapshotStateList<String>,
    rawImages: SnapshotStateList<String>,
    imagePicker: ManagedActivityResultLauncher<String, Uri?>,
    context: Context,
    item: MallGoodsItem,
    isUploading: Boolean,
) = Column(
    Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp),
) {
    OutlinedTextField(title, onTitleChange, Modifier.fillMaxWidth(), label = ComposableSingletonsPublishScreenKt1.content, singleLine = true, colors = fieldColors)
    // The description has no singleLine, so it wraps and grows from a minimum height of 110dp.
    OutlinedTextField(desc, onDescChange, Modifier.fillMaxWidth().heightIn(min = 110.dp), label = ComposableSingletonsPublishScreenKt2.content, colors = fieldColors)
    // The number keyboard only suggests digits. The text goes to onCoinsTextChange unchanged, and
    // the caller parses it into the coins passed to the save bar.
    OutlinedTextField(
        coinsText, onCoinsTextChange, Modifier.fillMaxWidth(), label = ComposableSingletonsPublishScreenKt3.content,
        trailingIcon = ComposableSingletonsPublishScreenKt4.content, singleLine = true, colors = fieldColors,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
    Text("展示图片（最多 5 张）", color = scheme.onSurfaceVariant)
    // Images already on the goods: the add action is a no-op and canAdd is false, so this grid
    // only removes. Uploading is fixed at false.
    PublishImageGrid(images, false, {}, { images.remove(it) }, imageUrl = { Endpoints.buildProductImageUrl(item.id, it) }, canAdd = false)
    // New images: the pick action is cast to a plain lambda, which is what the UNCHECKED_CAST
    // suppression covers. The limit counts both lists; for example, 3 kept plus 2 new gives 5 < 5,
    // which is false, so the add tile is hidden.
    PublishImageGrid(rawImages, isUploading, ImagePickAction(imagePicker, 1) as () -> Unit, { rawImages.remove(it) }, canAdd = images.size + rawImages.size < 5)
}

/** 撤销 (back without saving) and 保存: saves the edit, then goes back once the server answered. */
@Composable
internal fun EditGoodsSaveBar(
    scheme: ColorScheme,
    onBack: () -> Unit,
    model: MyGoodsViewModel,
    item: MallGoodsItem,
    coins: Int?,
    canSave: Boolean,
    images: SnapshotStateList<String>,
    rawImages: SnapshotStateList<String>,
    isSaving: Boolean,
    onSavingChange: (Boolean) -> Unit,
    title: String,
    desc: String,
) = Row(
    Modifier.fillMaxWidth().background(scheme.surface).navigationBarsPadding().padding(16.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    // 撤销 just goes back, leaving unsaved edits in the caller's state.
    OutlinedAppButton(onClick = onBack, modifier = Modifier.weight(1f)) { Text("撤销") }
    Spacer(Modifier.width(12.dp))
    // The saving flag is raised before the request. Title and description are trimmed, a null
    // price is sent as 0, and both lists are copied with toList, so removing images afterwards
    // doesn't change what is sent.
    AppButton(
        onClick = {
            onSavingChange(true)
            model.edit(item.id, title.trim(), desc.trim(), coins ?: 0, images.toList(), rawImages.toList()) {
                // The flag is reset and the screen is left only inside the callback passed to
                // model.edit.
                onSavingChange(false)
                onBack()
            }
        },
        modifier = Modifier.weight(1f),
        enabled = canSave,
    ) { EditGoodsSaveLabel(isSaving) }
}
