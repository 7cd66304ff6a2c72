/*
 * Defines fixed composable fragments for the about and donation screens, so each is built once and
 * reused. The RowScope lambdas fill button bodies with an icon, a gap and a label. The
 * LazyItemScope lambdas are whole list items for loading, empty, header and spacer rows. None
 * takes parameters or reads state beyond MaterialTheme, so the caller decides where each appears.
 */
package cn.syvetix.yunji_app.ui.about

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Uses an 18 dp icon and an 8 dp gap. The browser and copy-link bodies below shrink to a 4 dp gap
 * and 12 sp text.
 */
val retryButtonContent: @Composable RowScope.() -> Unit =
    {
        Icon(
            Icons.Filled.Refresh,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text("重试")
    }
val openInBrowserButtonContent: @Composable RowScope.() -> Unit =
    {
        Icon(
            Icons.AutoMirrored.Filled.OpenInNew,
            null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(4.dp))
        Text("浏览器打开", fontSize = 12.sp)
    }
val copyLinkButtonContent: @Composable RowScope.() -> Unit =
    {
        Icon(Icons.Filled.ContentCopy, null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(4.dp))
        Text("复制链接", fontSize = 12.sp)
    }
/**
 * Identical to saveToAlbumButtonContent in the sibling file, but a separate value.
 */
val downloadButtonContent: @Composable RowScope.() -> Unit =
    {
        Icon(Icons.Filled.Download, null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("保存到相册")
    }
/**
 * A 20 dp heart and 16 sp bold text make this larger than the other button bodies.
 */
val donateButtonContent: @Composable RowScope.() -> Unit =
    {
        Icon(
            Icons.Filled.Favorite,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(Modifier.width(8.dp))
        Text("我要捐赠", fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
/**
 * Unlike the button bodies, this icon has a content description, so it is still announced when
 * used on its own.
 */
val refreshIcon =
    @Composable {
        Icon(Icons.Filled.Refresh, contentDescription = "刷新")
    }
/**
 * Being a LazyItemScope extension, it is meant for item { } in a lazy list. The 40 dp vertical
 * padding reserves a band of space for the spinner.
 */
val loadingItem: @Composable LazyItemScope.() -> Unit =
    {
        Box(
            Modifier.fillMaxWidth().padding(vertical = 40.dp),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(strokeWidth = 3.dp)
        }
    }
val emptyDonorItem: @Composable LazyItemScope.() -> Unit =
    {
        Box(
            Modifier.fillMaxWidth().padding(vertical = 24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // The tint and text colour are read from MaterialTheme.colorScheme during
                // composition, so they follow the active scheme.
                Icon(
                    Icons.Filled.FavoriteBorder,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = MaterialTheme.colorScheme.outline,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    "暂无捐赠记录，期待你的名字 💜",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                )
            }
        }
    }
/**
 * A 13 sp note, an 8 dp gap, then a bold titleMedium heading. The 4 dp top padding separates it
 * from the item above.
 */
val donorHeaderItem: @Composable LazyItemScope.() -> Unit =
    {
        Column(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
            Text(
                "如果示例笔记帮到了你，可以请作者喝杯茶，点下方按钮扫码即可 💜",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                "捐赠名单",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
        }
    }
/**
 * Text only, unlike retryButtonContent, which adds a refresh icon.
 */
val retryTextButtonContent: @Composable RowScope.() -> Unit =
    {
        Text("重试")
    }
/**
 * A blank 8 dp list item that adds a gap without touching the padding of neighbouring items.
 */
val donorSpacerItem: @Composable LazyItemScope.() -> Unit =
    {
        Spacer(Modifier.height(8.dp))
    }
