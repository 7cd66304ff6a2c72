/*
 * Confirm handler for clearing all versions of one document: it sets the dialog flag to false. It
 * then passes the scope and a DocVersionsScreenKt$DocVersionsScreen$clearAll$1 body, holding the
 * context, document id and the versions and loading states, to BuildersKt.c.
 */
package cn.syvetix.yunji_app.ui.versions;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class ClearAllAction implements Function0 {
    public final Context $context;
    public final ContextScope $scope;
    public final String $docId;
    public final MutableState $loading$delegate;
    public final MutableState $showClearAllDialog$delegate;
    public final MutableState $versions$delegate;

    public ClearAllAction(MutableState showClearAllDialog, ContextScope scope, Context context, String docId, MutableState versions, MutableState loading) {
        this.$showClearAllDialog$delegate = showClearAllDialog;
        this.$scope = scope;
        this.$context = context;
        this.$docId = docId;
        this.$versions$delegate = versions;
        this.$loading$delegate = loading;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The flag is set before the work is handed off, so the dialog state changes right away
        // regardless of how that work ends.
        this.$showClearAllDialog$delegate.setValue(false);
        String docId = this.$docId;
        ContextScope scope = this.$scope;
        MutableState loading = this.$loading$delegate;
        Context context = this.$context;
        MutableState versions = this.$versions$delegate;
        // The body is given the same scope it is started in.
        BuildersKt.c(scope, null, null, new DocVersionsScreenKt$DocVersionsScreen$clearAll$1(context, versions, loading, docId, null, scope), 3);
        return Unit.INSTANCE;
    }
}
