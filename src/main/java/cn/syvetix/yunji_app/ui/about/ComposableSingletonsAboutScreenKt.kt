/*
 * Holds reusable composable lambdas for the about screen. Each logo is a 22 dp image clipped to 6
 * dp rounded corners. The last lambda is a save-button body: an 18 dp download icon, an 8 dp gap,
 * then a label.
 */
package cn.syvetix.yunji_app.ui.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.R

/**
 * A null contentDescription marks the logo as decorative, so accessibility services do not
 * announce it.
 */
val qqLogoIcon =
    @Composable {
        Image(
            painter = painterResource(R.drawable.qq_logo),
            contentDescription = null,
            modifier = Modifier
                .size(22.dp)
                .clip(RoundedCornerShape(6.dp)),
        )
    }
val wechatLogoIcon =
    @Composable {
        Image(
            painter = painterResource(R.drawable.wechat_logo),
            contentDescription = null,
            modifier = Modifier
                .size(22.dp)
                .clip(RoundedCornerShape(6.dp)),
        )
    }
/**
 * Exactly the same as wechatLogoIcon but kept as a separate value, so editing one leaves the other
 * unchanged.
 */
val wechatLogoButtonIcon =
    @Composable {
        Image(
            painter = painterResource(R.drawable.wechat_logo),
            contentDescription = null,
            modifier = Modifier
                .size(22.dp)
                .clip(RoundedCornerShape(6.dp)),
        )
    }
/**
 * As a RowScope extension it fits any row-scoped slot, such as a Material3 button's content, and
 * its three children lay out left to right in that row.
 */
val saveToAlbumButtonContent: @Composable RowScope.() -> Unit =
    {
        Icon(Icons.Filled.Download, null, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text("保存到相册")
    }
