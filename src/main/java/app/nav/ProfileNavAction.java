/*
 * Maps an id fixed at construction to one navigation step on the controller. Most ids open a named
 * route such as "backup", "coins" or "vip". Ids 0, 1 and 19, and every unlisted id, pop the back
 * stack, and id 2 goes to "login" after emptying the stack. Each invoke repeats the same step; ids
 * 6 and 18 both open "groups".
 */
package app.nav;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileNavAction implements Function0 {
    /**
     * Branch selector for invoke; it is final, so one instance always performs the same step.
     */
    public final int classId;
    public final NavHostController navController;

    public ProfileNavAction(NavHostController navHostController, int i) {
        this.classId = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 1:
                navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                {
                    // This is the only case here that passes its own options: going to "login" clears
                    // the whole back stack (popUpTo(0), inclusive).
                    navController.navigate("login", builder -> {
                        builder.popUpTo(0, popUpTo -> {
                            popUpTo.setInclusive(true);
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                }
            case 3:
                // This is a plain navigate with no options, so repeated invocations stack
                // duplicate entries of the same route, as in every other navigate branch here
                // except id 2.
                navController.navigate("backup");
                return Unit.INSTANCE;
            case 4:
                navController.navigate("invite");
                return Unit.INSTANCE;
            case 5:
                navController.navigate("usage");
                return Unit.INSTANCE;
            case 6:
                navController.navigate("groups");
                return Unit.INSTANCE;
            case 7:
                navController.navigate("recycle");
                return Unit.INSTANCE;
            case 8:
                navController.navigate("coins");
                return Unit.INSTANCE;
            case 9:
                navController.navigate("mall_my");
                return Unit.INSTANCE;
            case 10:
                navController.navigate("mall_publish");
                return Unit.INSTANCE;
            case 11:
                navController.navigate("images");
                return Unit.INSTANCE;
            case 12:
                navController.navigate("trades");
                return Unit.INSTANCE;
            case 13:
                navController.navigate("image_preview");
                return Unit.INSTANCE;
            case 14:
                // Opens "profile" as a new entry on top of the current one rather than returning
                // to an existing one.
                navController.navigate("profile");
                return Unit.INSTANCE;
            case 15:
                navController.navigate("extension");
                return Unit.INSTANCE;
            case 16:
                navController.navigate("account");
                return Unit.INSTANCE;
            case 17:
                navController.navigate("vip");
                return Unit.INSTANCE;
            case 18:
                navController.navigate("groups");
                return Unit.INSTANCE;
            case 19:
                // The boolean from popBackStack is ignored, so an empty back stack is not treated
                // as an error.
                navController.popBackStack();
                return Unit.INSTANCE;
            default:
                // Reached by any id above 19 or below 0.
                navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
