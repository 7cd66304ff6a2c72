/*
 * Draws a single piece of fixed text with no styling of its own.
 */
package cn.syvetix.yunji_app.ui.docs

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

private class NewDocTextContent(val text: String) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The text is drawn unless the low two bits of changed equal 2 and impl.B() returns true,
        // in which case only impl.O() is called.
        if (changed and 0x3 != 0x2 || !(composer as ComposerImpl).B()) {
            TextKt.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131070)
        } else {
            (composer as ComposerImpl).O()
        }
    }
}
