/*
 * Zero-argument action that passes its captured states, callbacks and text to fetchEditorHtml and
 * returns Unit. The call is the same for every kind.
 */
package app.ui.editor;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.wysiwyg.WysiwygEditorScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WysiwygLinkAction implements Function0 {
    /**
     * Any value is accepted; each branch makes the same call.
     */
    public final int kind;
    public final MutableState firstState;
    public final Function0 onDone;
    public final MutableState secondState;
    public final String text;
    public final Function1 onResult;

    public WysiwygLinkAction(MutableState firstState, Function0 onDone, MutableState secondState, String text, Function1 onResult, int kind) {
        this.kind = kind;
        this.firstState = firstState;
        this.onDone = onDone;
        this.secondState = secondState;
        this.text = text;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Arguments go in constructor order: first state, done callback, second state,
                // text and result callback.
                WysiwygEditorScreenKt.fetchEditorHtml(this.firstState, this.onDone, this.secondState, this.text, this.onResult);
                break;
            default:
                WysiwygEditorScreenKt.fetchEditorHtml(this.firstState, this.onDone, this.secondState, this.text, this.onResult);
                break;
        }
        return Unit.INSTANCE;
    }
}
