/*
 * Renders R.drawable.wechat_logo with the same 24 dp size and 6 dp rounded clip as the qq logo
 * entry, so the two logos match when shown together; it has no content description.
 */
package cn.syvetix.yunji_app.ui.mall

import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.syvetix.yunji_app.R

internal object ComposableSingletonsGoodsDetailScreenKt6 {
    val content = @Composable {
        Image(
            painter = painterResource(R.drawable.wechat_logo),
            contentDescription = null,
            modifier = Modifier.size(24.dp).clip(RoundedCornerShape(6.dp))
        )
    }
}
