/*
 * Draws a 20dp delete icon tinted with the scheme's error colour, as a callable content block with
 * no content description.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AccountSwitcherSheetDeleteIcon(
    private val colorScheme: ColorScheme
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        // Skips drawing when the low two bits of changed are exactly 2 and the composer reports
        // that it is skipping. A null composer always draws.
        if ((changed and 0x3) == 0x2 && composer?.skipping == true) {
            composer.skipToGroupEnd()
            return
        }

        Icon(
            imageVector = Icons.Filled.Delete,
            contentDescription = null,
            tint = colorScheme.error,
            modifier = Modifier.size(20.dp)
        )
    }
}
