/*
 * Lays out the publish form as one vertically scrolling column: an optional limit banner, the
 * document, product and image sections, an error line, the publish button and a note on earnings.
 * Every piece of form state is a MutableState or list passed in by the caller, which this
 * composable reads and writes but never creates. The button launches viewModel.publish in the
 * caller's scope and raises isSubmitting around the call. It then either calls onPublish or stores
 * a readable error, which is shown above the button on the next composition.
 */
package cn.syvetix.yunji_app.ui.mall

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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.syvetix.yunji_app.ui.common.AppButton
import cn.syvetix.yunji_app.ui.common.toFriendlyMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun PublishScreenContent(
    innerPadding: PaddingValues,
    viewModel: PublishViewModel,
    coinAmount: Int?,
    onPublish: () -> Unit,
    isListingFull: Boolean,
    canPublish: Boolean,
    scope: CoroutineScope,
    documentsState: State<PublishViewModel.UiState>,
    documentSheetVisible: MutableState<Boolean>,
    documentQuery: MutableState<String>,
    selectedDocument: MutableState<String>,
    titleState: MutableState<String>,
    priceState: MutableState<String>,
    descriptionState: MutableState<String>,
    productImageUris: SnapshotStateList<String>,
    productImagePicker: ManagedActivityResultLauncher<String, Uri?>,
    imageExpandedState: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    isSubmitting: MutableState<Boolean>
) = Column(
    modifier = Modifier
        .fillMaxSize()
        .padding(innerPadding)
        .verticalScroll(rememberScrollState())
        .padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(14.dp)
) {
    // This only shows a warning. The button's enabled state comes from canPublish, not from this
    // flag.
    if (isListingFull) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(MaterialTheme.colorScheme.error.copy(alpha = 0.1f))
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Outlined.Inventory2,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.error
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                "已达到上架上限，无法继续上架新商品。",
                color = MaterialTheme.colorScheme.error,
                fontSize = 13.sp
            )
        }
    }
    PublishSection(
        "售卖文档",
        "买家付款后，这份文档会转存到 TA 的云记"
    ) {
        // The document picker gets the same selectedDocument state that publish later sends.
        DocumentFormContent(
            documentSheetVisible = documentSheetVisible,
            documentQuery = documentQuery,
            selectedDocument = selectedDocument,
            documentsState = documentsState
        )
    }
    PublishSection("商品信息") {
        // PublishFormFields returns a composable lambda that the trailing () calls at once.
        // Publish sends coinAmount, or 0 when it is null, rather than the text in priceState.
        PublishFormFields(coinAmount, titleState, priceState, descriptionState)()
    }
    PublishSection(
        "展示图片",
        "选填，最多 5 张，有助于卖出"
    ) {
        // Same call pattern. The five-image limit named in the subtitle is not checked in this
        // composable.
        PublishImagePicker(productImageUris, productImagePicker, imageExpandedState)()
    }
    // The message is set only by a failed publish below. The !! holds because the value was just
    // checked for null in this same composition.
    if (errorMessage.value != null) {
        Text(
            errorMessage.value!!,
            color = MaterialTheme.colorScheme.error,
            fontSize = 13.sp
        )
    }
    AppButton(
        onClick = {
            // Publishing runs in the background; a failure is shown above the button.
            scope.launch {
                // Set before the suspending call, so the button swaps its label for a spinner
                // while publish runs.
                isSubmitting.value = true
                // Any exception thrown by publish becomes a message through toFriendlyMessage, and
                // success gives null. Title and description are trimmed, so "  Notes " is sent as
                // "Notes". toList() copies the image URIs at this moment.
                val error = runCatching {
                    viewModel.publish(
                        titleState.value.trim(),
                        selectedDocument.value,
                        coinAmount ?: 0,
                        descriptionState.value.trim(),
                        productImageUris.toList()
                    )
                }.exceptionOrNull()?.toFriendlyMessage()
                // Cleared before branching, so the spinner stops on both success and failure.
                isSubmitting.value = false
                if (error == null) {
                    onPublish()
                } else {
                    errorMessage.value = error
                }
            }
        },
        modifier = Modifier.fillMaxWidth().height(50.dp),
        enabled = canPublish
    ) {
        // Only the button content changes; the button stays enabled as long as canPublish is true.
        if (isSubmitting.value) {
            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            Text("发布")
        }
    }
    // The fee and withdrawal figures are fixed text. Nothing here computes them from coinAmount.
    Text(
        "买家付款后，你将按定价全额获得云币；平台服务费只在提现兑换人民币时扣除 20%。首次满 1 元（10 云币）、后续满 5 元（50 云币）可发起提现。",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp,
        lineHeight = 18.sp
    )
    // Adds 4 dp on top of the 14 dp arrangement gap before the column's bottom padding.
    Spacer(modifier = Modifier.height(4.dp))
}
