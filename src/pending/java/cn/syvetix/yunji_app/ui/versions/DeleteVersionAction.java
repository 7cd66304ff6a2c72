/*
 * Confirm handler for deleting one document version: it clears the delete-dialog state to null. It
 * then passes the scope and a DocVersionsScreenKt$DocVersionsScreen$deleteVersion$1 body, holding
 * the context, document id, version, scope and the versions and loading states, to BuildersKt.c.
 */
package cn.syvetix.yunji_app.ui.versions;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.data.store.DocVersion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class DeleteVersionAction implements Function0 {
    public final ContextScope $scope;
    public final MutableState $showDeleteDialog$delegate;
    public final Context $context;
    public final String $docId;
    /**
     * Fixed at construction, so the version deleted is the one this handler was built with, not
     * whatever the dialog state holds later.
     */
    public final DocVersion $version;
    public final MutableState $loading$delegate;
    public final MutableState $versions$delegate;

    public DeleteVersionAction(DocVersion version, MutableState showDeleteDialog, ContextScope scope, Context context, String docId, MutableState versions, MutableState loading) {
        this.$version = version;
        this.$showDeleteDialog$delegate = showDeleteDialog;
        this.$scope = scope;
        this.$context = context;
        this.$docId = docId;
        this.$versions$delegate = versions;
        this.$loading$delegate = loading;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Set to null rather than false, so this state holds an object; it is cleared before the
        // work is handed off.
        this.$showDeleteDialog$delegate.setValue(null);
        String docId = this.$docId;
        DocVersion version = this.$version;
        ContextScope scope = this.$scope;
        MutableState versions = this.$versions$delegate;
        MutableState loading = this.$loading$delegate;
        Context context = this.$context;
        BuildersKt.c(scope, null, null, new DocVersionsScreenKt$DocVersionsScreen$deleteVersion$1(context, docId, version, scope, versions, loading, null), 3);
        return Unit.INSTANCE;
    }
}
