/*
 * Draws a chip's label text, choosing the font weight from selected.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.text.font.FontWeight

private class GroupChoiceChipText(
    val text: String,
    val selected: Boolean
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0x3 != 0x2 || !(composer as ComposerImpl).B()) {
            // selected picks FontWeight.g, otherwise FontWeight.e_3; all other text settings are
            // left at their passed defaults.
            val weight = if (selected) FontWeight.g else FontWeight.e_3
            // Only text, weight and composer carry values here; the trailing mask differs from the
            // one in NewDocTextContent, which passes no weight.
            TextKt.b(text, null, 0L, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131038)
        } else {
            (composer as ComposerImpl).O()
        }
    }
}
