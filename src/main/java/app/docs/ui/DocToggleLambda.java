/*
 * Turns a Boolean switch callback into a view-model call for one captured document. Variant 0
 * passes the document's title to togglePrivate; any other variant wraps the document in a
 * one-element list for toggleHtml.
 */
package app.docs.ui;

import cn.syvetix.yunji_app.data.model.DocMeta;
import cn.syvetix.yunji_app.ui.docs.DocsViewModel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class DocToggleLambda implements Function1 {
    // 0: toggles the private flag, otherwise the HTML flag.
    public final int variant;
    public final DocsViewModel viewModel;
    public final DocMeta doc;

    public DocToggleLambda(DocsViewModel docsViewModel, DocMeta docMeta, int i) {
        this.variant = i;
        this.viewModel = docsViewModel;
        this.doc = docMeta;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                this.viewModel.togglePrivate(this.doc.getTitle(), ((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            default:
                this.viewModel.toggleHtml(CollectionsKt.listOf(this.doc), ((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
        }
    }
}
