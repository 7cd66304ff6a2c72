/*
 * Grid cell that shows one image inside a rounded card. Taps and long presses anywhere on the card
 * go to the two callbacks. The card body loads imageKey through Coil with a request tied to the
 * hero key that heroImageKey derives from it, so the memory-cache entry and the image element
 * share that key.
 */
package cn.syvetix.yunji_app.ui.images

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.ui.common.heroImageKey
import cn.syvetix.yunji_app.ui.common.sharedImageElement
import coil.compose.AsyncImage
import coil.memory.MemoryCache
import coil.request.ImageRequest

internal class ImageCellContent(
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
    private val imageKey: String,
    private val item: ImageItem
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val colorScheme = MaterialTheme.colorScheme
        // Keyed on both callbacks, and so is the detector: a cell reused for another image (after a
        // rename or delete) must not go on answering with the callbacks of the image it showed.
        val gestureModifier = remember(onClick, onLongClick) {
            Modifier.pointerInput(onClick, onLongClick) {
                detectTapGestures(onTap = { onClick() }, onLongPress = { onLongClick() })
            }
        }
        Card(
            modifier = Modifier.fillMaxSize().then(gestureModifier),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            elevation = CardDefaults.cardElevation(defaultElevation = 0.5.dp),
            border = BorderStroke(0.5.dp, colorScheme.outlineVariant.copy(alpha = 0.18f))
        ) {
            CardContent(
                imageKey = imageKey,
                item = item
            )
        }
    }
}

/**
 * The request is built anew on each call. When heroImageKey returns null, both cache-key calls
 * receive null and no explicit memory-cache or placeholder key is set.
 */
@Composable
private fun ColumnScope.CardContent(imageKey: String, item: ImageItem) {
    val context = LocalContext.current
    val request = ImageRequest.Builder(context).apply {
        data(imageKey)
        crossfade(true)
        memoryCacheKey(heroImageKey(imageKey)?.let { cacheKey -> MemoryCache.Key(cacheKey) })
        // Giving the same key as the placeholder lets an image already held in memory under that
        // key show at once while the request loads.
        placeholderMemoryCacheKey(heroImageKey(imageKey)?.let { cacheKey -> MemoryCache.Key(cacheKey) })
    }.build()
    AsyncImage(
        model = request,
        contentDescription = item.image,
        modifier = Modifier.sharedImageElement(heroImageKey(imageKey)).fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
