/*
 * Draws one cell of the image picker grid: a square tile with rounded corners that loads its image
 * through Coil and reports a tap back to the caller. ImagePickerSheetContent builds one instance
 * for each grid pass from the current list and calls Content with each index. The click handler is
 * an ImageSelectAction remembered per onSelect and item pair, so the tile's click lambda stays the
 * same across recompositions.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import cn.syvetix.yunji_app.data.AuthHolder
import cn.syvetix.yunji_app.data.model.ImageItem

import coil.compose.AsyncImage
import coil.request.ImageRequest

class ImageGridItemContent(
    private val images: List<ImageItem>,
    private val scheme: ColorScheme,
    private val onSelect: (ImageItem) -> Unit,
) {
    @Composable
    fun LazyGridItemScope.Content(index: Int) {
        // The index must be inside images; the grid passes count = list.size from the same list,
        // so it is.
        val item = images[index]
        Box(
            modifier = Modifier
                .aspectRatio(1f)
                .clip(RoundedCornerShape(10.dp))
                .background(scheme.surfaceVariant)
                .clickable(onClick = remember(onSelect, item) { ImageSelectAction(onSelect, item) }),
            contentAlignment = Alignment.Center,
        ) {
            // The request URL comes from the item and AuthHolder.name; Crop fills the square and
            // cuts the edges that overflow.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.url(AuthHolder.name))
                    .crossfade(true)
                    .build(),
                contentDescription = item.image,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
