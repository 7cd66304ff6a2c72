/*
 * Function2 taking a Composer that re-calls one of two composables with captured arguments: kind 0
 * shows the version preview dialog and kind 1 the key edit sheet, both given the stored text and
 * the two callbacks.
 */
package app.ui.dialogs;

import cn.syvetix.yunji_app.ui.keys.KeyEditSheetKt;
import cn.syvetix.yunji_app.ui.versions.DocVersionsScreenKt;

public final class VersionsSheetContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final java.lang.String text;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onSave;
    public final int changed;

    // Variant 0 ctor: captured (text, onDismiss, onImport)
    public VersionsSheetContent(
            java.lang.String text,
            kotlin.jvm.functions.Function0 onDismiss,
            kotlin.jvm.functions.Function1 onImport,
            int changed) {
        this.kind = 0;
        this.text = text;
        this.onDismiss = onDismiss;
        this.onSave = onImport;
        this.changed = changed;
    }

    // Variant 1 ctor: captured (key, onSave, onDismiss)
    public VersionsSheetContent(
            java.lang.String key,
            kotlin.jvm.functions.Function1 onSave,
            kotlin.jvm.functions.Function0 onDismiss,
            int changed) {
        // Same parameter types as the variant 0 constructor in another order, so Java picks the
        // constructor by whether the Function0 or the Function1 comes second.
        this.kind = 1;
        this.text = key;
        this.onSave = onSave;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((java.lang.Integer) obj2).intValue();
        // The int argument is only unboxed, so a null there throws NullPointerException, but its
        // value is never used.
        switch (kind) {
            case 0: {
                // The lowest bit of the captured flags is set before updateChangedFlags, and that
                // result, not the incoming int, is what the composable receives.
                int next = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DocVersionsScreenKt.VersionPreviewDialog(
                        next,
                        composer,
                        this.text,
                        this.onDismiss,
                        this.onSave
                );
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int next = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                KeyEditSheetKt.KeyEditSheet(
                        next,
                        composer,
                        this.text,
                        this.onDismiss,
                        this.onSave
                );
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
