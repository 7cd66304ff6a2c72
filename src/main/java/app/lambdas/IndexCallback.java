/*
 * Maps a stored selection index to another index according to kind and passes the result to a
 * one-argument callback, returning Unit so the object can serve as a no-argument Kotlin click
 * handler.
 */
package app.lambdas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexCallback implements Function0 {

    public final int kind;
    public final int selectedIndex;
    public final Function1 onSelect;

    public IndexCallback(Function1 onSelect, int selectedIndex, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.selectedIndex = selectedIndex;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (kind) {
            case 0:
                int index = selectedIndex;
                onSelect.invoke(index);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 toggles between two values: 0 becomes 4, and any nonzero index, e.g. 4 or
                // 2, becomes 0.
                int index2 = selectedIndex != 0 ? 0 : 4;
                onSelect.invoke(index2);
                return Unit.INSTANCE;
            case 2:
                int index3 = selectedIndex;
                // Kind 2 rotates 1 to 2 and 2 to 0, and sends every other value, including 0 and
                // negatives, to 1, so repeated taps cycle 0, 1, 2, 0.
                if (index3 != 1) {
                    if (index3 == 2) {
                        index3 = 0;
                    } else {
                        index3 = 1;
                    }
                } else {
                    index3 = 2;
                }
                onSelect.invoke(index3);
                return Unit.INSTANCE;
            default:
                int index4 = selectedIndex;
                onSelect.invoke(index4);
                return Unit.INSTANCE;
        }
    }
}
