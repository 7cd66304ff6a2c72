/*
 * Fills the error slot of a Coil SubcomposeAsyncImage with the first letter of the account name in
 * the primary colour, so a failed avatar load still shows an initial.
 */
package cn.syvetix.yunji_app.ui.account

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import cn.syvetix.yunji_app.data.store.SavedAccount

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

    internal class AccountSwitcherSheetErrorImage(
        val account: SavedAccount,
        val colorScheme: ColorScheme
    ) : Function4<SubcomposeAsyncImageScope, AsyncImagePainter.State.Error, Composer?, Int, Unit> {
        override fun invoke(
            scope: coil.compose.SubcomposeAsyncImageScope,
            error: coil.compose.AsyncImagePainter.State.Error,
            composer: Composer?,
            changed: Int
        ) {
            // Skips when bit 128 is set, bit 1 is clear and the composer is skipping. The scope
            // and error state are never read, so every failure draws the same letter, or ? when
            // the name is empty.
            if ((changed and 0x81) == 0x80 && composer?.skipping == true) {
                composer.skipToGroupEnd()
            } else {
                Text(
                    text = account.name.firstOrNull()?.toString() ?: "?",
                    color = colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    fontSize = 16.sp
                )
            }
        }
    }
