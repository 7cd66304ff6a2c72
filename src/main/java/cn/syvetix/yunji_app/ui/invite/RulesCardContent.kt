/*
 * Lays out the fixed reward rules as four StatusRow entries inside a plain column, with one extra
 * indented line of small text between the second and third entries. The AnimatedVisibilityScope
 * receiver means this can only be called from an AnimatedVisibility content block, which controls
 * showing and hiding it.
 */
package cn.syvetix.yunji_app.ui.invite

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Expandable content of the rules card, shown inside its AnimatedVisibility block. */
@Composable
internal fun AnimatedVisibilityScope.RulesCardContent(
    colorScheme: ColorScheme,
) {
    Column {
        // This leading gap separates the revealed rules from the content above them.
        Spacer(modifier = Modifier.height(12.dp))
        StatusRow("\u88ab\u9080\u8bf7\u4eba\u6ce8\u518c\u5373\u9001 \u00a51", "\u76f4\u63a5\u8fdb\u53ef\u63d0\u73b0\u4f59\u989d\uff0c\u65e0\u7b49\u5f85")
        StatusRow("\u9080\u8bf7\u4eba\u8fd4\u4f63", "\u597d\u53cb\u5f00\u901a\u4f1a\u5458\u65f6\u5230\u8d26")
        // This line is a plain Text rather than a StatusRow. It is indented 22dp and uses the
        // variant colour so it reads as a detail under the row above.
        Text(
            "\u6708\u5361 \u00a51 \u00b7 \u534a\u5e74\u5361 \u00a53 \u00b7 \u5e74\u5361 \u00a56 \u00b7 \u4e09\u5e74\u5361 \u00a512",
            modifier = Modifier.padding(start = 22.dp, bottom = 6.dp),
            color = colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        StatusRow("\u6ee1 \u00a58 \u53ef\u63d0\u73b0", "\u4f63\u91d1 48 \u5c0f\u65f6\u540e\u81ea\u52a8\u5230\u8d26\uff08\u61d2\u7ed3\u7b97\uff09")
        StatusRow("\u624b\u52a8\u6253\u6b3e", "\u63d0\u4ea4\u540e\u7531\u7ba1\u7406\u5458\u6838\u5bf9\u5e76\u6253\u6b3e")
    }
}
