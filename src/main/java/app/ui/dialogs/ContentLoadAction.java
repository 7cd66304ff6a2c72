/*
 * Function0 callback that clears a Compose state and then hands a document version's content
 * string to a caller-supplied callback, returning Unit.
 */
package app.ui.dialogs;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.data.store.DocVersion;

import kotlin.jvm.functions.Function1;

public final class ContentLoadAction implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke, but both branches run the same steps, so any value gives the
     * same result.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function1 onContent;
    public final cn.syvetix.yunji_app.data.store.DocVersion version;
    public final androidx.compose.runtime.MutableState contentState;

    public ContentLoadAction(
            Function1 onContent,
            DocVersion version,
            MutableState contentState,
            int kind) {
        this.kind = kind;
        this.onContent = onContent;
        this.version = version;
        this.contentState = contentState;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // The state is cleared before the content is read and passed on, so onContent runs
                // with contentState already null.
                this.contentState.setValue((Object) null);
                String content = this.version.getContent();
                this.onContent.invoke(content);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.contentState.setValue((Object) null);
                String content = this.version.getContent();
                this.onContent.invoke(content);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
