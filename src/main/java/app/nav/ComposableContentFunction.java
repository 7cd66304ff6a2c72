/*
 * Holds the arguments of one AppNav call so it can be replayed. Invoke receives a Composer and an
 * Integer, then calls AppNavKt.AppNav again with the captured repositories, trash-count flow and
 * controller. The change flags given at construction are ORed with 1 and run through
 * updateChangedFlags on every call. classId is stored, but both switch branches make the same
 * call.
 */
package app.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import cn.syvetix.yunji_app.data.repository.AuthRepository;
import cn.syvetix.yunji_app.data.repository.ProfileRepository;
import cn.syvetix.yunji_app.navigation.AppNavKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class ComposableContentFunction implements Function2 {
    public final int classId;
    public final AuthRepository authRepository;
    /**
     * Change flags from the original call; they are reused each time invoke runs and never
     * updated.
     */
    public final int changed;
    public final NavHostController navController;
    public final ProfileRepository profileRepository;
    public final StateFlow trashCount;

    public ComposableContentFunction(AuthRepository authRepository, ProfileRepository profileRepository, StateFlow stateFlow, NavHostController navHostController, int i, int i2) {
        this.classId = i2;
        this.authRepository = authRepository;
        this.profileRepository = profileRepository;
        this.trashCount = stateFlow;
        this.navController = navHostController;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second argument is unboxed above and its value dropped, so a non-Integer throws
        // ClassCastException before AppNav runs.
        switch (i) {
            case 0:
                AppNavKt.AppNav(this.authRepository, this.profileRepository, this.trashCount, this.navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
            default:
                AppNavKt.AppNav(this.authRepository, this.profileRepository, this.trashCount, this.navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
