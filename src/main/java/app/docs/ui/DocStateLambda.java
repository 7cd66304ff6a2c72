/*
 * Provides a no-argument callback that writes a fixed pair of values into two Compose MutableState
 * holders, using the captured document to build the value. The variant chosen at construction
 * decides which holder is cleared and what the other one receives. Every call returns Unit, so an
 * instance fits wherever a Kotlin () -> Unit is expected.
 */
package app.docs.ui;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.data.model.DocMeta;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class DocStateLambda implements Function0 {
    // Selects which pair of state updates this instance performs.
    public final int variant;
    public final DocMeta doc;
    public final MutableState firstState;
    public final MutableState secondState;

    public DocStateLambda(DocMeta docMeta, MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.doc = docMeta;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variants 0 and 1 differ only in the second value: the title string in case 0, the
            // whole DocMeta object in case 1.
            case 0:
                this.firstState.setValue(null);
                this.secondState.setValue(this.doc.getTitle());
                return Unit.INSTANCE;
            case 1:
                this.firstState.setValue(null);
                this.secondState.setValue(this.doc);
                return Unit.INSTANCE;
            case 2:
                this.firstState.setValue(CollectionsKt.listOf(this.doc.getTitle()));
                this.secondState.setValue(null);
                return Unit.INSTANCE;
            // Any variant other than 0, 1 or 2 lands here, the mirror of case 2: the one-element
            // title list goes to the second holder instead of the first.
            default:
                this.firstState.setValue(null);
                this.secondState.setValue(CollectionsKt.listOf(this.doc.getTitle()));
                return Unit.INSTANCE;
        }
    }
}
