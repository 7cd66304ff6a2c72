/*
 * Runs one fixed navigation step on a NavHostController, chosen by the integer given at
 * construction. Each invoke either navigates to a named route, pops the back stack, or goes to
 * "home" while removing "login". The instance can be invoked repeatedly and repeats the same step
 * each time, since its only state is the two final fields. Several ids share a step: for example,
 * 4 and 21 both open "image_preview", and 14 and 23 both open "mall_publish".
 */
package app.nav;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavHostAction implements Function0 {
    /**
     * Selects the branch of invoke. Ids with no case of their own, such as 29 or -1, fall to
     * default and pop the back stack.
     */
    public final int classId;
    public final NavHostController navController;

    public NavHostAction(NavHostController navHostController, int i) {
        this.classId = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                {
                    // Cases 0 and 18 both go to "home", removing "login" from the back stack.
                    navController.navigate("home", builder -> { builder.popUpTo("login", popUpTo -> { popUpTo.setInclusive(true); return Unit.INSTANCE; }); return Unit.INSTANCE; });
                    return Unit.INSTANCE;
                }
            case 1:
                // No navigation options are passed, so every call adds a new back-stack entry,
                // even when the route is already on top.
                navController.navigate("register");
                return Unit.INSTANCE;
            case 2:
                navController.navigate("forgot");
                return Unit.INSTANCE;
            case 3:
                // popBackStack reports whether anything was popped, but the result is dropped here
                // and in every other pop branch.
                navController.popBackStack();
                return Unit.INSTANCE;
            case 4:
                navController.navigate("image_preview");
                return Unit.INSTANCE;
            case 5:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 6:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 7:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 8:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 9:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 10:
                navController.navigate("coins_exchange");
                return Unit.INSTANCE;
            case 11:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 12:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 13:
                navController.navigate("mall_my");
                return Unit.INSTANCE;
            case 14:
                navController.navigate("mall_publish");
                return Unit.INSTANCE;
            case 15:
                navController.navigate("trades");
                return Unit.INSTANCE;
            case 16:
                navController.navigate("coins");
                return Unit.INSTANCE;
            case 17:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 18:
                {
                    // The inclusive pop removes the "login" entry as well, so pressing back from
                    // "home" does not return to the login screen.
                    navController.navigate("home", builder -> { builder.popUpTo("login", popUpTo -> { popUpTo.setInclusive(true); return Unit.INSTANCE; }); return Unit.INSTANCE; });
                    return Unit.INSTANCE;
                }
            case 19:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 20:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 21:
                navController.navigate("image_preview");
                return Unit.INSTANCE;
            case 22:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 23:
                navController.navigate("mall_publish");
                return Unit.INSTANCE;
            case 24:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 25:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 26:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 27:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 28:
                navController.popBackStack();
                return Unit.INSTANCE;
            // Any id not listed above lands here, so an unexpected id still acts, by popping,
            // rather than failing.
            default:
                navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
