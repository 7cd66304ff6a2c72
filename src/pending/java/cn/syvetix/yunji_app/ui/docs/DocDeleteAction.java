/*
 * Confirms deletion of one document. It clears the pending-document state, then passes the view
 * model, the captured document and the UI state to BuildersKt.c inside a new docs-screen block.
 */
package cn.syvetix.yunji_app.ui.docs;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.data.model.DocMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class DocDeleteAction implements Function0 {

    public final ContextScope scope;

    public final MutableState pendingDoc;

    public final DocsViewModel viewModel;

    /**
     * Captured at construction, so the target document stays known even though pendingDoc is set
     * to null before the block is created.
     */
    public final DocMeta doc;

    public final MutableState uiState;

    public DocDeleteAction(ContextScope scope, MutableState pendingDoc, DocsViewModel viewModel, DocMeta doc, MutableState uiState) {
        this.scope = scope;
        this.pendingDoc = pendingDoc;
        this.viewModel = viewModel;
        this.doc = doc;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        ContextScope scope = this.scope;
        MutableState pendingDoc = this.pendingDoc;
        DocsViewModel viewModel = this.viewModel;
        DocMeta doc = this.doc;
        MutableState uiState = this.uiState;
        // Cleared before handing off, so the pending state no longer names a document whatever the
        // block later does.
        pendingDoc.setValue(null);
        BuildersKt.c(scope, null, null, new DocsScreenKt$DocsScreen$12$1$7$1$1(viewModel, doc, uiState, null), 3);
        return Unit.INSTANCE;
    }
}
