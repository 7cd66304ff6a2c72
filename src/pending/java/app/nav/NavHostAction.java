package app.nav;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each instance is fixed to one classId and one controller. Ids 0 to 28 are listed, and any other
 * id falls to default, which calls p().
 */
public final class NavHostAction implements Function0 {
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
                    // Cases 0 and 18 both go to "home" but build their options from different
                    // NavOptionsAction ids (21 and 22), so they are not interchangeable.
                    NavOptionsAction options = new NavOptionsAction(21);
                    navController.navigate("home", options);
                    return Unit.INSTANCE;
                }
            case 1:
                NavController.o(navController, "register", null, 6);
                return Unit.INSTANCE;
            case 2:
                NavController.o(navController, "forgot", null, 6);
                return Unit.INSTANCE;
            case 3:
                navController.p();
                return Unit.INSTANCE;
            case 4:
                // Some routes repeat under several ids (image_preview at 4 and 21, mall_publish at
                // 14 and 23). Renumbering must keep each caller's id pointing to the same case.
                NavController.o(navController, "image_preview", null, 6);
                return Unit.INSTANCE;
            case 5:
                navController.p();
                return Unit.INSTANCE;
            case 6:
                navController.p();
                return Unit.INSTANCE;
            case 7:
                navController.p();
                return Unit.INSTANCE;
            case 8:
                navController.p();
                return Unit.INSTANCE;
            case 9:
                navController.p();
                return Unit.INSTANCE;
            case 10:
                NavController.o(navController, "coins_exchange", null, 6);
                return Unit.INSTANCE;
            case 11:
                navController.p();
                return Unit.INSTANCE;
            case 12:
                navController.p();
                return Unit.INSTANCE;
            case 13:
                NavController.o(navController, "mall_my", null, 6);
                return Unit.INSTANCE;
            case 14:
                NavController.o(navController, "mall_publish", null, 6);
                return Unit.INSTANCE;
            case 15:
                NavController.o(navController, "trades", null, 6);
                return Unit.INSTANCE;
            case 16:
                NavController.o(navController, "coins", null, 6);
                return Unit.INSTANCE;
            case 17:
                navController.p();
                return Unit.INSTANCE;
            case 18:
                {
                    NavOptionsAction options = new NavOptionsAction(22);
                    navController.navigate("home", options);
                    return Unit.INSTANCE;
                }
            case 19:
                navController.p();
                return Unit.INSTANCE;
            case 20:
                navController.p();
                return Unit.INSTANCE;
            case 21:
                NavController.o(navController, "image_preview", null, 6);
                return Unit.INSTANCE;
            case 22:
                navController.p();
                return Unit.INSTANCE;
            case 23:
                NavController.o(navController, "mall_publish", null, 6);
                return Unit.INSTANCE;
            case 24:
                navController.p();
                return Unit.INSTANCE;
            case 25:
                navController.p();
                return Unit.INSTANCE;
            case 26:
                navController.p();
                return Unit.INSTANCE;
            case 27:
                navController.p();
                return Unit.INSTANCE;
            case 28:
                navController.p();
                return Unit.INSTANCE;
            default:
                navController.p();
                return Unit.INSTANCE;
        }
    }
}
