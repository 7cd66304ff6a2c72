/*
 * Writes fixed values into two MutableState holders, chosen by kind, so a Compose click handler
 * can reset or toggle UI state; Compose observes writes to MutableState and recomposes the code
 * that reads them.
 */
package app.lambdas;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.about.AboutScreensKt;
import cn.syvetix.yunji_app.ui.editor.EditorScreenKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateResetAction implements Function0 {

    public final int kind;
    /**
     * Holds a String for kind 0, a Boolean for kind 1 and the default, and a nullable WebView for
     * kinds 2 and 3; kinds 2 and 3 cast it on read, so the stored type must match the kind.
     */
    public final MutableState valueState;
    public final MutableState visibleState;

    public StateResetAction(MutableState valueState, MutableState visibleState, int kind) {
        this.kind = kind;
        this.valueState = valueState;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState msVisible = visibleState;
        MutableState msValue = valueState;
        switch (kind) {
            case 0:
                msValue.setValue("");
                msVisible.setValue(Boolean.TRUE);
                return unit;
            case 1:
                msValue.setValue(Boolean.FALSE);
                msVisible.setValue(Boolean.TRUE);
                return unit;
            case 2:
                List colors = AboutScreensKt.donorColors;
                // Kinds 2 and 3 hide first, then reload the page only if a WebView has been
                // stored; a null state skips the load.
                msVisible.setValue(Boolean.FALSE);
                WebView wv = (WebView) msValue.getValue();
                if (wv != null) {
                    wv.loadUrl(AboutScreensKt.normalizeUrl("https://docs.example/guide/\u4f7f\u7528\u5e2e\u52a9.html"));
                }
                return unit;
            case 3:
                List colors2 = AboutScreensKt.donorColors;
                msVisible.setValue(Boolean.FALSE);
                WebView wv2 = (WebView) msValue.getValue();
                if (wv2 != null) {
                    wv2.loadUrl(AboutScreensKt.normalizeUrl("https://docs.example/guide/\u4f7f\u7528\u5e2e\u52a9.html"));
                }
                return unit;
            // The default is the inverse of kind 1: the value is set true and visibility is set
            // false.
            default:
                Set codeLanguages = EditorScreenKt.codeLanguages;
                msValue.setValue(Boolean.TRUE);
                msVisible.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
