/*
 * Runs when a theme option is tapped. A locked option only shows a members-only toast; otherwise
 * the option's key goes to the selection callback and then the done callback runs.
 */
package cn.syvetix.yunji_app.ui.editor;

import cn.syvetix.yunji_app.ui.common.TopToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ThemeSelectAction implements Function0 {

    public final boolean locked;

    public final Function1 onSelect;

    public final ThemeOpt option;

    public final Function0 onDone;

    public ThemeSelectAction(boolean locked, Function1 onSelect, ThemeOpt option, Function0 onDone) {
        this.locked = locked;
        this.onSelect = onSelect;
        this.option = option;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        boolean locked = this.locked;
        Function1 onSelect = this.onSelect;
        if (locked) {
            TopToast.show("该主题仅会员可用", false);
        } else {
            onSelect.invoke(this.option.key);
            // Runs only after onSelect has been given the key, and never for a locked option.
            this.onDone.invoke();
        }
        return Unit.INSTANCE;
    }
}
