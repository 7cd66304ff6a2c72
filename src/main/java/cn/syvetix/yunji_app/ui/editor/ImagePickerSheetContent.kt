/*
 * Lays out the body of the image picker sheet: a header with a title and either a small spinner or
 * a button, then a fixed-size area. That area shows a spinner, an empty state or a three-column
 * image grid. loading and images are read during composition, so writing either one recomposes the
 * area. Each cell is drawn by ImageGridItemContent, and ItemTypeMapper and ItemKeyFallback supply
 * the key and the content type for each index.
 */
package cn.syvetix.yunji_app.ui.editor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Image
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.syvetix.yunji_app.data.model.ImageItem
import cn.syvetix.yunji_app.ui.common.TextAppButton

internal class ImagePickerSheetContent(
    private val headerLoading: Boolean,
    private val onClose: () -> Unit,
    private val scheme: ColorScheme,
    private val onSelect: (ImageItem) -> Unit,
    private val loading: MutableState<Boolean>,
    private val images: MutableState<List<ImageItem>>,
) {
    @Composable
    fun ColumnScope.Content() {
        // 顶栏:标题 / 右侧操作按钮
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 8.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the leftover width, which pushes the spinner or the
            // button to the right edge.
            Text("选择图片", style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            // headerLoading is a plain Boolean fixed when the instance is built, unlike the
            // loading state, so it changes only when the caller builds a new instance.
            if (headerLoading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp).padding(end = 12.dp), strokeWidth = 2.dp)
            } else {
                IconButton(onClick = onClose) { Icon(Icons.Default.Add, contentDescription = null) }
            }
        }
        // 列表区域固定尺寸
        Box(
            modifier = Modifier.fillMaxWidth().size(width = 240.dp, height = 440.dp),
        ) {
            // Loading is checked first, so the spinner hides the grid even when an earlier list is
            // still held, as ImagePickerLoadAction leaves it after a failed load.
            if (loading.value) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            } else if (images.value.isEmpty()) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                ) {
                    Icon(Icons.Default.Image, null, modifier = Modifier.size(40.dp), tint = scheme.onSurfaceVariant)
                    Spacer(modifier = Modifier.height(8.dp))
                    Text("还没有图片", color = scheme.onSurfaceVariant)
                    Spacer(modifier = Modifier.height(12.dp))
                    // The empty-state button calls the same onClose callback as the header button.
                    TextAppButton(onClick = onClose) { Text("导入图片") }
                }
            } else {
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxWidth(),
                    // 顶 0 / 左右 16 / 底 24
                    contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // The list is read once for each grid pass, so the count, the key lookup and
                    // every cell index the same snapshot; reading images.value separately in each
                    // place could mix two lists after a reload.
                    val list = images.value
                    val itemContent = ImageGridItemContent(list, scheme, onSelect)
                    // The key is each item's image field, so two items with the same image value
                    // would give a duplicate key, which a lazy grid rejects. The content type is
                    // null for every index, so all cells share one type.
                    items(
                        count = list.size,
                        key = ItemTypeMapper({ it.image }, list),
                        contentType = ItemKeyFallback(ItemKeyDefault, list),
                    ) { index -> with(itemContent) { Content(index) } }
                }
            }
        }
    }
}
