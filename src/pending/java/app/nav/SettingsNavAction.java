package app.nav;

import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import cn.syvetix.yunji_app.ui.common.ImagePreviewArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each instance is fixed to one classId and one controller. Ids 0 to 28 are listed, and any id
 * beyond them takes default and calls p().
 */
public final class SettingsNavAction implements Function0 {
    public final int classId;
    public final NavHostController navController;

    public SettingsNavAction(NavHostController navHostController, int i) {
        this.classId = i;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Several routes appear under more than one id: vip at 1, 16 and 27, and donate at
                // 14 and 18. Keep each caller's id when reordering cases.
                NavController.o(navController, "account", null, 6);
                return Unit.INSTANCE;
            case 1:
                NavController.o(navController, "vip", null, 6);
                return Unit.INSTANCE;
            case 2:
                NavController.o(navController, "recycle", null, 6);
                return Unit.INSTANCE;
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
                navController.p();
                return Unit.INSTANCE;
            case 7:
                {
                    // This is the only case that goes to "login". It builds its options from
                    // NavOptionsAction(24), unlike the "home" cases.
                    NavOptionsAction options = new NavOptionsAction(24);
                    navController.navigate("login", options);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    NavOptionsAction options = new NavOptionsAction(23);
                    // Cases 8 and 24 both reach "home" but with options from different ids (23 and
                    // 27), so merging them would change behaviour.
                    navController.navigate("home", options);
                    return Unit.INSTANCE;
                }
            case 9:
                navController.p();
                return Unit.INSTANCE;
            case 10:
                navController.p();
                return Unit.INSTANCE;
            case 11:
                navController.p();
                return Unit.INSTANCE;
            case 12:
                NavController.o(navController, "help", null, 6);
                return Unit.INSTANCE;
            case 13:
                NavController.o(navController, "about", null, 6);
                return Unit.INSTANCE;
            case 14:
                NavController.o(navController, "donate", null, 6);
                return Unit.INSTANCE;
            case 15:
                NavController.o(navController, "extension", null, 6);
                return Unit.INSTANCE;
            case 16:
                NavController.o(navController, "vip", null, 6);
                return Unit.INSTANCE;
            case 17:
                navController.p();
                return Unit.INSTANCE;
            case 18:
                NavController.o(navController, "donate", null, 6);
                return Unit.INSTANCE;
            case 19:
                navController.p();
                return Unit.INSTANCE;
            case 20:
                navController.p();
                return Unit.INSTANCE;
            case 21:
                navController.p();
                return Unit.INSTANCE;
            case 22:
                navController.p();
                return Unit.INSTANCE;
            case 23:
                NavController.o(navController, "image_preview", null, 6);
                return Unit.INSTANCE;
            case 24:
                {
                    NavOptionsAction options = new NavOptionsAction(27);
                    navController.navigate("home", options);
                    return Unit.INSTANCE;
                }
            case 25:
                // Clears the shared preview arguments before leaving the preview.
                ImagePreviewArgs.current = null;
                // The preview arguments are cleared before p() is called, so the shared value is
                // already null when that call runs.
                navController.p();
                return Unit.INSTANCE;
            case 26:
                navController.p();
                return Unit.INSTANCE;
            case 27:
                NavController.o(navController, "vip", null, 6);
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
