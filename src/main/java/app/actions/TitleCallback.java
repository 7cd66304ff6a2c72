/*
 * No-argument callback that reads the captured LimitItem's title when it is invoked and passes
 * that title to onTitle, then returns Unit. Both kind branches do the same thing, so the title is
 * read fresh on every call rather than at construction.
 */
package app.actions;

import cn.syvetix.yunji_app.data.model.LimitItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TitleCallback implements Function0 {

    public final Function1 onTitle;
    public final LimitItem item;
    public final int kind;

    public TitleCallback(Function1 onTitle, LimitItem item, int kind) {
        this.kind = kind;
        this.onTitle = onTitle;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                String title = item.getTitle();
                onTitle.invoke(title);
                return Unit.INSTANCE;
            }
            default: {
                String title = item.getTitle();
                onTitle.invoke(title);
                return Unit.INSTANCE;
            }
        }
    }

}
