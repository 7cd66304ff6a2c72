/*
 * Click handler with two modes, picked by the constructor used. Mode 0 opens a "wysiwyg" route
 * built from a string and a flag. Mode 1 either shows a toast and runs a callback, or sets a state
 * to true. The Object fields hold different types per mode, and invoke casts them back to match.
 */
package app.nav;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import cn.syvetix.yunji_app.navigation.AppNavKt;
import cn.syvetix.yunji_app.ui.common.TopToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import util.StringBuilders;

public final class NavClickAction implements Function0 {
    public final int classId;
    public final boolean item;
    public final Object navController;
    public final Object route;

    public NavClickAction(NavHostController navHostController, String str, boolean z) {
        this.classId = 0;
        this.navController = navHostController;
        this.route = str;
        this.item = z;
    }

    public NavClickAction(boolean z, Function0 function0, MutableState mutableState) {
        this.classId = 1;
        this.item = z;
        this.navController = function0;
        this.route = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object route = this.route;
        Object navController = this.navController;
        boolean item = this.item;
        switch (this.classId) {
            case 0:
                {
                    // For example, route "abc" and item false give "wysiwyg/", then "abc" as
                    // returned by AppNavKt.encodeRouteArg, then "/false".
                    String s = StringBuilders.newBuilder("wysiwyg/", AppNavKt.encodeRouteArg((String) route), "/").append(item).toString();
                    NavController.o((NavHostController) navController, s, null, 6);
                    return unit;
                }
            default:
                // When the flag is false, the Function0 stored in navController runs after the
                // toast; when it is true, only the MutableState stored in route is set.
                if (!item) {
                    TopToast.StateHolder holder = TopToast.stateHolder;
                    TopToast.show("\u5f00\u901a\u4f1a\u5458\u540e\u53ef\u67e5\u770b\u89e3\u5bc6\u4ee3\u7801", false);
                    ((Function0) navController).invoke();
                } else {
                    Boolean shown = Boolean.TRUE;
                    ((MutableState) route).setValue(shown);
                }
                return unit;
        }
    }
}
