/*
 * Replays one of seventeen screen, card or dialog composables with three saved arguments when
 * Compose calls it with a composer and a changed value. The three Object fields are cast according
 * to the mode, so the stored types must match the chosen mode or invoke throws ClassCastException.
 * Every branch passes the saved mask, with its low bit set, through updateChangedFlags.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import cn.syvetix.yunji_app.data.model.DocMeta;
import cn.syvetix.yunji_app.data.model.InviteData;
import cn.syvetix.yunji_app.data.model.KeyItem;
import cn.syvetix.yunji_app.data.model.MallGoodsItem;
import cn.syvetix.yunji_app.data.model.Quota;
import cn.syvetix.yunji_app.data.model.RecyclePreview;
import cn.syvetix.yunji_app.data.repository.DocsRepository;
import cn.syvetix.yunji_app.ui.backup.BackupScreenKt;
import cn.syvetix.yunji_app.ui.backup.BackupUiState;
import cn.syvetix.yunji_app.ui.coins.CoinsScreenKt;
import cn.syvetix.yunji_app.ui.coins.CoinsViewModel;
import cn.syvetix.yunji_app.ui.docs.DocsScreenKt;
import cn.syvetix.yunji_app.ui.docs.DocsViewModel;
import cn.syvetix.yunji_app.ui.editor.EditorScreenKt;
import cn.syvetix.yunji_app.ui.editor.SellerLiveView;
import cn.syvetix.yunji_app.ui.invite.InviteScreenKt;
import cn.syvetix.yunji_app.ui.invite.InviteViewModel;
import cn.syvetix.yunji_app.ui.keys.KeysScreenKt;
import cn.syvetix.yunji_app.ui.mall.MyGoodsScreenKt;
import cn.syvetix.yunji_app.ui.mall.MyGoodsViewModel;
import cn.syvetix.yunji_app.ui.mall.PublishScreenKt;
import cn.syvetix.yunji_app.ui.mall.PublishViewModel;
import cn.syvetix.yunji_app.ui.profile.ProfileScreenKt;
import cn.syvetix.yunji_app.ui.recycle.RecycleScreenKt;
import cn.syvetix.yunji_app.ui.settings.CrashLogSheetKt;
import cn.syvetix.yunji_app.ui.share.QrShareSheetKt;
import cn.syvetix.yunji_app.ui.trades.TradesScreenKt;
import cn.syvetix.yunji_app.ui.trades.TradesViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Several composable recompose lambdas share this class; mode picks which one runs.
public final class ScreenArgsLambda implements Function2 {
    /**
     * These are positional slots, not fixed roles. Several modes pass them to the target in an
     * order other than first, second, third.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Saved changed mask. Each branch ORs in 1 before calling updateChangedFlags, so for example 4
     * becomes 5.
     */
    public final int changedFlags;
    public final int mode;

    /**
     * General constructor. All three constructors assign the same five fields; they differ only in
     * parameter order and in requiring second to be a Function0 in the other two.
     */
    public ScreenArgsLambda(Object first, Object second, Object third, int changedFlags, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        // Modes 0 to 15 each select a composable. Mode 16 and any other value, negative ones
        // included, reach KeyItemDialog in the default branch.
        switch (i) {
            case 0:
                // Here, getClass and intValue only serve to fail on a null changed value; the
                // number itself is never read.
                num.getClass();
                MyGoodsScreenKt.MyGoodsItemDialog((MallGoodsItem) this.first, (Function0) this.second, (MyGoodsViewModel) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                // second goes first: PublishScreen receives second, then first, then the view
                // model held in third.
                PublishScreenKt.PublishScreen((Function0) this.second, (Function0) this.first, (PublishViewModel) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                ProfileScreenKt.ProfileHeader((String) this.first, (String) this.second, (String) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                num.getClass();
                ProfileScreenKt.QuotaCard((String) this.first, (Quota) this.second, (String) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                RecycleScreenKt.RecyclePreviewDialog((RecyclePreview) this.first, (Function0) this.second, (Function1) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                CrashLogSheetKt.CrashLogSheet((List) this.first, (Function0) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                // The argument order is first, third, second, so the Function0 for this sheet is
                // stored in second.
                QrShareSheetKt.QrShareSheet((String) this.first, (String) this.third, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                num.getClass();
                // second is passed before first, and first must be a Function1.
                TradesScreenKt.TradesScreen((Function0) this.second, (Function1) this.first, (TradesViewModel) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                BackupScreenKt.BackupInfoRow((ImageVector) this.first, (String) this.second, (String) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                BackupScreenKt.BackupStatusCard((BackupUiState) this.first, (Function0) this.second, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                num.getClass();
                // first holds the CoinsViewModel and is passed between the two Function0 slots.
                CoinsScreenKt.CoinsScreen((Function0) this.second, (CoinsViewModel) this.first, (Function0) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                // third, the view model, comes before second, the Function0. Modes 11, 12, 13 and
                // 15 all put the last two slots in this order.
                DocsScreenKt.DocMetaSheet((DocMeta) this.first, (DocsViewModel) this.third, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                // third must be a Function1 here and second a Function0.
                DocsScreenKt.DocsPickerDialog((List) this.first, (Function1) this.third, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                DocsScreenKt.DocsListDialog((List) this.first, (DocsViewModel) this.third, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                // Unlike the branches around it, this one keeps the first, second, third order.
                EditorScreenKt.SellerLiveDialog((SellerLiveView) this.first, (Function0) this.second, (DocsRepository) this.third, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                InviteScreenKt.InviteDataCard((InviteData) this.first, (InviteViewModel) this.third, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                // third must be a Function2 for this fallback branch.
                KeysScreenKt.KeyItemDialog((KeyItem) this.first, (Function2) this.third, (Function0) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the same fields; second must be a Function0.
     */
    public ScreenArgsLambda(Object first, Object third, Function0 second, int changedFlags, int mode) {
        this.mode = mode;
        this.first = first;
        this.third = third;
        this.second = second;
        this.changedFlags = changedFlags;
    }

    /**
     * Same fields again, with second as the leading Function0 argument.
     */
    public ScreenArgsLambda(Function0 second, Object first, Object third, int changedFlags, int mode) {
        this.mode = mode;
        this.second = second;
        this.first = first;
        this.third = third;
        this.changedFlags = changedFlags;
    }
}
