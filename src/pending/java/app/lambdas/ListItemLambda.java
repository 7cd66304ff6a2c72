/*
 * Restarts one of eight single-argument composables, chosen by kind, passing the captured item,
 * the Composer and a normalized changed mask. The item is stored as Object and cast only inside
 * the chosen branch, so the constructor accepts anything, and a mismatch between kind and item
 * type surfaces as a ClassCastException at invoke time rather than at construction.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import cn.syvetix.yunji_app.data.model.CommissionRecord;
import cn.syvetix.yunji_app.data.model.InviteeItem;
import cn.syvetix.yunji_app.data.model.LedgerRow;
import cn.syvetix.yunji_app.data.model.WithdrawRecord;
import cn.syvetix.yunji_app.ui.coins.CoinsScreenKt;
import cn.syvetix.yunji_app.ui.common.TopToastKt;
import cn.syvetix.yunji_app.ui.editor.EditorToolbarKt;
import cn.syvetix.yunji_app.ui.invite.InviteScreenKt;
import cn.syvetix.yunji_app.ui.mall.GoodsDetailScreenKt;
import cn.syvetix.yunji_app.ui.share.ShareItem;
import cn.syvetix.yunji_app.ui.share.ShareUploadScreenKt;

import io.github.rosemoe.sora.widget.CodeEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListItemLambda implements Function2 {

    public final int kind;
    public final int changedBits;
    /**
     * Argument for the chosen composable: a composable lambda for kind 0, a ShareItem for 1, a
     * LedgerRow for 2, a Modifier for 3, a CodeEditor for 4, a WithdrawRecord for 5, a
     * CommissionRecord for 6 and an InviteeItem for everything else.
     */
    public final Object item;

    public ListItemLambda(Object item, int changedBits, int kind) {
        this.kind = kind;
        this.item = item;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object intValue) {
        int currentKind = kind;
        Composer composer2 = (Composer) composer;
        // Each branch only unboxes or dereferences this Integer, so a null throws before the
        // composable runs, but its value is ignored.
        Integer num = (Integer) intValue;
        switch (currentKind) {
            case 0:
                num.getClass();
                // Every branch sets bit 0 of changedBits before updateChangedFlags normalizes it
                // for the re-run; for example, 4 becomes 5.
                int i = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                GoodsDetailScreenKt.SectionCard((ComposableLambdaImpl) item, composer2, i);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                ShareUploadScreenKt.ShareItemRow((ShareItem) item, composer2, i2);
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                CoinsScreenKt.LedgerRowItem((LedgerRow) item, composer2, i3);
                return Unit.INSTANCE;
            case 3:
                num.getClass();
                int i4 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                TopToastKt.TopToast((Modifier) item, composer2, i4);
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                EditorToolbarKt.EditorToolbar((CodeEditor) item, composer2, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                int i5 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                InviteScreenKt.WithdrawRecordRow((WithdrawRecord) item, composer2, i5);
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                int i6 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                InviteScreenKt.CommissionRecordRow((CommissionRecord) item, composer2, i6);
                return Unit.INSTANCE;
            // The default covers kind 7 and any value outside 0 to 6, all of them drawn as invitee
            // rows.
            default:
                num.intValue();
                int i7 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                InviteScreenKt.InviteeRow((InviteeItem) item, composer2, i7);
                return Unit.INSTANCE;
        }
    }
}
