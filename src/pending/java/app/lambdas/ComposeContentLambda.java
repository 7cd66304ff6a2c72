/*
 * Re-invokes a form field or a stat item composable with saved arguments when Compose calls it
 * with a composer and a changed value. Each constructor fixes the mode: the one taking a
 * ComposableLambdaImpl sets 0 and routes to PublishFormField, and the one taking a Function0 sets
 * 1 and routes to InviteStatItem.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import cn.syvetix.yunji_app.ui.invite.InviteScreenKt;
import cn.syvetix.yunji_app.ui.mall.PublishScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Two composable recompose lambdas share this class; mode picks which one runs.
public final class ComposeContentLambda implements Function2 {
    public final int changedFlags;
    public final Function content;
    public final String hint;
    public final String label;
    public final int mode;
    /**
     * In mode 0 this is the mask that gets the low bit set; in mode 1 it is passed through
     * unchanged as a plain int argument.
     */
    public final int flags;

    public ComposeContentLambda(String label, String hint, int flags, Function0 content, int changedFlags) {
        this.mode = 1;
        this.label = label;
        this.hint = hint;
        this.flags = flags;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public ComposeContentLambda(String label, String hint, ComposableLambdaImpl content, int flags, int changedFlags) {
        this.mode = 0;
        this.label = label;
        this.hint = hint;
        this.content = content;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (i) {
            case 0:
                // Example: flags 6 becomes 6 | 1 = 7 before updateChangedFlags, while changedFlags
                // goes through untouched as the last argument.
                PublishScreenKt.PublishFormField(this.label, this.hint, (ComposableLambdaImpl) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changedFlags);
                return Unit.INSTANCE;
            default:
                // The roles are swapped here: changedFlags is the value that gets the low bit.
                InviteScreenKt.InviteStatItem(this.label, this.hint, this.flags, (Function0) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
