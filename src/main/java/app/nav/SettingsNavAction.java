/*
 * Performs one navigation step on a shared NavHostController, picked by an id fixed at
 * construction; it is typed as Function0<Unit>, so invoke returns Unit directly. Besides opening
 * routes and popping, it has two resets: id 7 goes to "login", and ids 8 and 24 go to "home". Each
 * reset uses an inclusive popUpTo(0) so the target is left as the only entry. Id 25 also writes
 * the static ImagePreviewArgs fields, state that lives outside this class.
 */
package app.nav;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import cn.syvetix.yunji_app.ui.common.ImagePreviewArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsNavAction implements Function0<Unit> {
    /**
     * Branch selector for invoke. Unlisted ids, such as 29 or -1, fall to default and pop.
     */
    public final int classId;
    public final NavHostController navController;

    public SettingsNavAction(NavHostController navHostController, int i) {
        this.classId = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.classId) {
            case 0:
                // No options are passed, so each call pushes a fresh "account" entry even if one
                // is already on top.
                navController.navigate("account");
                return Unit.INSTANCE;
            case 1:
                navController.navigate("vip");
                return Unit.INSTANCE;
            case 2:
                navController.navigate("recycle");
                return Unit.INSTANCE;
            case 3:
                navController.navigate("backup");
                return Unit.INSTANCE;
            case 4:
                navController.navigate("invite");
                return Unit.INSTANCE;
            case 5:
                navController.navigate("usage");
                return Unit.INSTANCE;
            case 6:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 7:
                {
                    // This is the only case that goes to "login"; it clears the whole back stack.
                    navController.navigate("login", builder -> { builder.popUpTo(0, popUpTo -> { popUpTo.setInclusive(true); return Unit.INSTANCE; }); return Unit.INSTANCE; });
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // Same reset as id 24: the inclusive popUpTo(0) clears the stack, so back from
                    // "home" has no earlier entry to return to.
                    navController.navigate("home", builder -> { builder.popUpTo(0, popUpTo -> { popUpTo.setInclusive(true); return Unit.INSTANCE; }); return Unit.INSTANCE; });
                    return Unit.INSTANCE;
                }
            case 9:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 10:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 11:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 12:
                navController.navigate("help");
                return Unit.INSTANCE;
            case 13:
                navController.navigate("about");
                return Unit.INSTANCE;
            case 14:
                navController.navigate("donate");
                return Unit.INSTANCE;
            case 15:
                navController.navigate("extension");
                return Unit.INSTANCE;
            case 16:
                // Ids 1, 16 and 27 all open "vip", and ids 14 and 18 both open "donate"; each call
                // pushes a new entry.
                navController.navigate("vip");
                return Unit.INSTANCE;
            case 17:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 18:
                navController.navigate("donate");
                return Unit.INSTANCE;
            case 19:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 20:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 21:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 22:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 23:
                navController.navigate("image_preview");
                return Unit.INSTANCE;
            case 24:
                {
                    navController.navigate("home", builder -> { builder.popUpTo(0, popUpTo -> { popUpTo.setInclusive(true); return Unit.INSTANCE; }); return Unit.INSTANCE; });
                    return Unit.INSTANCE;
                }
            case 25:
                // Clears the shared preview arguments before leaving the preview.
                ImagePreviewArgs.showActions = false;
                // Collections.emptyList is immutable, so later code that adds to
                // ImagePreviewArgs.images in place would throw UnsupportedOperationException and
                // must assign a new list instead.
                ImagePreviewArgs.images = java.util.Collections.emptyList();
                // The preview arguments are cleared before popping, so they are already empty when
                // the previous screen shows.
                navController.popBackStack();
                return Unit.INSTANCE;
            case 26:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 27:
                navController.navigate("vip");
                return Unit.INSTANCE;
            case 28:
                navController.popBackStack();
                return Unit.INSTANCE;
            default:
                // The boolean from popBackStack is dropped here, as in every other pop branch, so
                // an empty stack passes silently.
                navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
