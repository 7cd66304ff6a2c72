/*
 * Back and dismiss handlers. Each one either updates a piece of Compose state and then calls a
 * callback, or steps back inside a WebView held in that state. The state holds a Boolean for modes
 * 0, 1, 4, 5, 6 and any other value, and a nullable WebView for modes 2 and 3. The two
 * constructors store the same three fields and differ only in parameter order.
 */
package app.lambdas;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.about.AboutScreensKt;
import cn.syvetix.yunji_app.ui.editor.EditorScreenKt;
import cn.syvetix.yunji_app.ui.settings.SettingsScreenKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackNavigationAction implements Function0 {
    public final int mode;
    public final Function0 onBack;
    public final MutableState state;

    public BackNavigationAction(MutableState mutableState, Function0 function0, int i) {
        this.mode = i;
        this.state = mutableState;
        this.onBack = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 function0 = this.onBack;
        MutableState mutableState = this.state;
        // In the flag modes the state is written before the callback is called, so the callback
        // already sees the new flag value.
        switch (this.mode) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 1:
                ArrayList arrayList = SettingsScreenKt.settingItems;
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 2:
                List list = AboutScreensKt.donorColors;
                WebView webView = (WebView) mutableState.getValue();
                // A null WebView, or one with no history, falls through to the callback. Otherwise
                // goBack consumes the back press and the callback is not called.
                if (webView == null || !webView.canGoBack()) {
                    function0.invoke();
                } else {
                    webView.goBack();
                }
                return unit;
            case 3:
                WebView currentView = (WebView) mutableState.getValue();
                if (currentView == null || !currentView.canGoBack()) {
                    function0.invoke();
                } else {
                    currentView.goBack();
                }
                return unit;
            case 4:
                // Mode 4 is the only mode that sets the flag to true; every other flag mode sets
                // false.
                mutableState.setValue(Boolean.TRUE);
                function0.invoke();
                return unit;
            case 5:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            case 6:
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
            default:
                Set set = EditorScreenKt.codeLanguages;
                mutableState.setValue(Boolean.FALSE);
                function0.invoke();
                return unit;
        }
    }

    /**
     * Same fields as the first constructor; only the argument order differs.
     */
    public BackNavigationAction(Function0 function0, MutableState mutableState, int i) {
        this.mode = i;
        this.onBack = function0;
        this.state = mutableState;
    }
}
