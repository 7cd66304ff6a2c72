/*
 * Returns a number derived from the int captured at construction and ignores its own argument
 * beyond unboxing it. Id 1 gives the value unchanged, while ids 0, 2 and 3 and all others give its
 * negation, so 12 becomes -12.
 */
package app.nav;

import androidx.compose.runtime.saveable.SaverKt$Saver$1;

import cn.syvetix.yunji_app.navigation.AppNavKt;

import kotlin.jvm.functions.Function1;

public final class NegateIntFunction implements Function1 {
    public final int classId;
    public final int value;

    public NegateIntFunction(int i, int i2) {
        this.classId = i2;
        this.value = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i3 = this.value;
        int i2 = this.classId;
        ((Integer) obj).intValue();
        // Reading the saver makes sure AppNavKt is initialized.
        SaverKt$Saver$1 saver = AppNavKt.saver;
        switch (i2) {
            case 0:
                // Negating Integer.MIN_VALUE overflows back to Integer.MIN_VALUE.
                return Integer.valueOf(-i3);
            case 1:
                return Integer.valueOf(i3);
            case 2:
                return Integer.valueOf(-i3);
            case 3:
                return Integer.valueOf(-i3);
            default:
                return Integer.valueOf(-i3);
        }
    }
}
