/*
 * Restarts one of sixteen two-argument composables, chosen by kind, handing them the captured
 * first and second objects plus the Composer and a normalized changed mask. The single constructor
 * stores both arguments as Object, so each kind relies on the caller placing values of exactly the
 * types its branch casts to; a mismatch is found only when Compose invokes the lambda. Every
 * branch sets bit 0 of changedBits before updateChangedFlags and returns Unit.
 */
package app.lambdas;

import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import cn.syvetix.yunji_app.data.model.InviteData;
import cn.syvetix.yunji_app.data.repository.DocsRepository;
import cn.syvetix.yunji_app.ui.about.AboutScreenKt;
import cn.syvetix.yunji_app.ui.backup.BackupScreenKt;
import cn.syvetix.yunji_app.ui.backup.BackupViewModel;
import cn.syvetix.yunji_app.ui.coins.CoinsExchangeScreenKt;
import cn.syvetix.yunji_app.ui.coins.CoinsViewModel;
import cn.syvetix.yunji_app.ui.docviewer.DocViewerScreenKt;
import cn.syvetix.yunji_app.ui.groups.GroupsScreenKt;
import cn.syvetix.yunji_app.ui.groups.GroupsViewModel;
import cn.syvetix.yunji_app.ui.invite.InviteScreenKt;
import cn.syvetix.yunji_app.ui.invite.InviteViewModel;
import cn.syvetix.yunji_app.ui.mall.GoodsDetailScreenKt;
import cn.syvetix.yunji_app.ui.mall.MallScreenKt;
import cn.syvetix.yunji_app.ui.profile.ProfileScreenKt;
import cn.syvetix.yunji_app.ui.recycle.RecycleScreenKt;
import cn.syvetix.yunji_app.ui.recycle.RecycleViewModel;
import cn.syvetix.yunji_app.ui.share.ShareItem;
import cn.syvetix.yunji_app.ui.share.ShareUploadScreenKt;
import cn.syvetix.yunji_app.ui.share.ShareUploadViewModel;
import cn.syvetix.yunji_app.ui.vip.VipScreenKt;
import cn.syvetix.yunji_app.ui.vip.VipViewModel;
import cn.syvetix.yunji_app.update.UpdateCheckResult;
import cn.syvetix.yunji_app.update.UpdateSheetKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenRouteLambda implements Function2 {

    public final int kind;
    /**
     * First composable argument: a Function0 for kinds 1, 3, 4, 6, 8, 9, 10, 12 and default; for
     * the rest, an ArrayList (0), a String (2, 13), a ShareItem (5), an UpdateCheckResult (7), a
     * DocsRepository (11) or an InviteData (14).
     */
    public final Object first;
    /**
     * Second composable argument: a view model for kinds 3, 4, 6, 9, 10, 12 and default, a
     * Function1 for 0, 1 and 5, a Function0 for 7, 8, 11 and 14, a ColorScheme for 2 and a String
     * for 13.
     */
    public final Object second;
    public final int changedBits;

    /**
     * The argument order is first, mask, kind, second, which differs from the field layout;
     * swapping first and second still compiles but breaks the casts in invoke.
     */
    public ScreenRouteLambda(Object arg1, int changedBits, int kind, Object arg2) {
        this.kind = kind;
        this.first = arg1;
        this.second = arg2;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object intValue) {
        int currentKind = kind;
        Composer composer2 = (Composer) composer;
        // Each branch only unboxes or dereferences this Integer, so a null throws before drawing,
        // but its value plays no part.
        Integer num = (Integer) intValue;
        switch (currentKind) {
            case 0:
                num.getClass();
                int i = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                // Kind 0 is the only branch that needs a concrete ArrayList; any other List
                // implementation in first fails the cast.
                GoodsDetailScreenKt.SelectableList((ArrayList) first, (Function1) second, composer2, i);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                // Kind 1 pairs a no-argument callback with a one-argument callback for the mall
                // top bar.
                MallScreenKt.MallTopBar((Function0) first, (Function1) second, composer2, i2);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                // Kinds 2 and 13 take two plain values rather than callbacks, so neither needs a
                // view model or handler.
                ProfileScreenKt.ProfileBadge((String) first, (ColorScheme) second, composer2, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 3:
                num.getClass();
                RecycleScreenKt.RecycleScreen((Function0) first, (RecycleViewModel) second, composer2, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 4:
                num.getClass();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                ShareUploadScreenKt.ShareUploadScreen((Function0) first, (ShareUploadViewModel) second, composer2, i3);
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                int i4 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                ShareUploadScreenKt.ShareItemCard((ShareItem) first, (Function1) second, composer2, i4);
                return Unit.INSTANCE;
            case 6:
                num.getClass();
                int i5 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                VipScreenKt.VipScreen((Function0) first, (VipViewModel) second, composer2, i5);
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                int i6 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                // Here the data object comes first and the callback second, the reverse of the
                // screen kinds above it.
                UpdateSheetKt.UpdateSheet((UpdateCheckResult) first, (Function0) second, composer2, i6);
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                AboutScreenKt.AboutScreen((Function0) first, (Function0) second, composer2, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 9:
                num.getClass();
                int i7 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                BackupScreenKt.BackupScreen((Function0) first, (BackupViewModel) second, composer2, i7);
                return Unit.INSTANCE;
            case 10:
                num.getClass();
                int i8 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                CoinsExchangeScreenKt.CoinsExchangeScreen((Function0) first, (CoinsViewModel) second, composer2, i8);
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                // DocViewerScreen also takes its data source first and the callback second.
                DocViewerScreenKt.DocViewerScreen((DocsRepository) first, (Function0) second, composer2, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 12:
                num.getClass();
                int i9 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                GroupsScreenKt.GroupsScreen((Function0) first, (GroupsViewModel) second, composer2, i9);
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                int i10 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                InviteScreenKt.LabelValueRow((String) first, (String) second, composer2, i10);
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                int i11 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                InviteScreenKt.InviteSummaryCard((InviteData) first, (Function0) second, composer2, i11);
                return Unit.INSTANCE;
            // The default catches kind 15 and any out-of-range value, all rendered as the invite
            // screen.
            default:
                num.getClass();
                int i12 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                Function0 onShowShare = (Function0) first;
                InviteViewModel vm = (InviteViewModel) second;
                InviteScreenKt.InviteScreen(onShowShare, vm, composer2, i12);
                return Unit.INSTANCE;
        }
    }
}
