/*
 * Wraps a callback as a Kotlin Function0 whose invoke() runs it and returns Unit, with a preamble
 * chosen by kind. Kind 6 first clears ImagePreviewArgs.onDelete, and kinds 7 and 8 first read the
 * editor's code languages. Kinds 0–5, and any value outside 0–8, run the callback with nothing
 * before it.
 */
package app.actions;

import cn.syvetix.yunji_app.ui.common.ImagePreviewArgs;
import cn.syvetix.yunji_app.ui.editor.EditorPreviewsKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedAction implements Function0 {
    public final Function0 action;
    public final int kind;

    /**
     * Kind is fixed at 6, so invoke() clears the preview's delete listener before it runs this
     * callback; reading INSTANCE makes sure the ImagePreviewArgs class is initialized.
     */
    public DelayedAction(Function0 callback) {
        this.kind = 6;
        ImagePreviewArgs previewHost = ImagePreviewArgs.INSTANCE;
        this.action = callback;
    }

    public DelayedAction(Function0 callback, int kind) {
        this.kind = kind;
        this.action = callback;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 callback = this.action;
        switch (this.kind) {
            case 0: {
                callback.invoke();
                return unit;
            }
            case 1: {
                callback.invoke();
                return unit;
            }
            case 2: {
                callback.invoke();
                return unit;
            }
            case 3: {
                callback.invoke();
                return unit;
            }
            case 4: {
                callback.invoke();
                return unit;
            }
            case 5: {
                callback.invoke();
                return unit;
            }
            case 6: {
                ImagePreviewArgs previewHost = ImagePreviewArgs.INSTANCE;
                // Drop the preview's index listener before running the callback.
                ImagePreviewArgs.onDelete = null;
                callback.invoke();
                return unit;
            }
            case 7: {
                Set codeLanguages = EditorPreviewsKt.getCodeLanguages();
                callback.invoke();
                return unit;
            }
            case 8: {
                Set codeLanguages = EditorPreviewsKt.getCodeLanguages();
                callback.invoke();
                return unit;
            }
        }
        // Kinds outside 0–8 (for example 9 or -1) fall through to here and behave like kinds 0–5.
        callback.invoke();
        return unit;
    }
}
