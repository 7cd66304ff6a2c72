package app.nav;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each instance is fixed to one classId and one controller. Ids 0 to 19 are listed, and any other
 * id behaves like 19 and calls p().
 */
public final class ProfileNavAction implements Function0 {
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
                navController.p();
                return Unit.INSTANCE;
            case 1:
                navController.p();
                return Unit.INSTANCE;
            case 2:
                {
                    // This is the only case here that passes its own options, built from
                    // NavOptionsAction(29), when going to "login".
                    NavOptionsAction options = new NavOptionsAction(29);
                    navController.navigate("login", options);
                    return Unit.INSTANCE;
                }
            case 3:
                NavController.o(navController, "backup", null, 6);
                return Unit.INSTANCE;
            case 4:
                NavController.o(navController, "invite", null, 6);
                return Unit.INSTANCE;
            case 5:
                NavController.o(navController, "usage", null, 6);
                return Unit.INSTANCE;
            case 6:
                // The groups route appears at both 6 and 18, so either id reaches the same
                // destination.
                NavController.o(navController, "groups", null, 6);
                return Unit.INSTANCE;
            case 7:
                NavController.o(navController, "recycle", null, 6);
                return Unit.INSTANCE;
            case 8:
                NavController.o(navController, "coins", null, 6);
                return Unit.INSTANCE;
            case 9:
                NavController.o(navController, "mall_my", null, 6);
                return Unit.INSTANCE;
            case 10:
                NavController.o(navController, "mall_publish", null, 6);
                return Unit.INSTANCE;
            case 11:
                NavController.o(navController, "images", null, 6);
                return Unit.INSTANCE;
            case 12:
                NavController.o(navController, "trades", null, 6);
                return Unit.INSTANCE;
            case 13:
                NavController.o(navController, "image_preview", null, 6);
                return Unit.INSTANCE;
            case 14:
                NavController.o(navController, "profile", null, 6);
                return Unit.INSTANCE;
            case 15:
                NavController.o(navController, "extension", null, 6);
                return Unit.INSTANCE;
            case 16:
                NavController.o(navController, "account", null, 6);
                return Unit.INSTANCE;
            case 17:
                NavController.o(navController, "vip", null, 6);
                return Unit.INSTANCE;
            case 18:
                NavController.o(navController, "groups", null, 6);
                return Unit.INSTANCE;
            case 19:
                navController.p();
                return Unit.INSTANCE;
            default:
                navController.p();
                return Unit.INSTANCE;
        }
    }
}
