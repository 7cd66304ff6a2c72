/*
 * Submit action for the publish page: it sets loading to true and then passes scope and a
 * PublishScreenKt$PublishScreen$3$1$5$1$1 block to BuildersKt.c. The block receives the view
 * model, category id and image list. It also receives the title, price and description states, the
 * success callback, the error state and the loading state itself. The form fields go over as state
 * objects, not as their current values.
 */
package cn.syvetix.yunji_app.ui.mall;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class PublishSubmitAction implements Function0 {

    public final ContextScope scope;
    public final MutableState loading;
    public final PublishViewModel viewModel;
    /**
     * Boxed Integer, passed through unchanged to the block.
     */
    public final Integer categoryId;
    public final SnapshotStateList images;
    public final MutableState titleState;
    public final MutableState priceState;
    public final MutableState descState;
    public final Function0 onSuccess;
    public final MutableState errorState;

    /**
     * The argument order maps mutableState to loading, and mutableState2, mutableState3 and
     * mutableState4 to title, price and description in that order.
     */
    public PublishSubmitAction(final ContextScope contextScope, final MutableState mutableState, final PublishViewModel viewModel, final Integer categoryId, final SnapshotStateList snapshotStateList, final MutableState mutableState2, final MutableState mutableState3, final MutableState mutableState4, final Function0 function0, final MutableState errorState) {
        this.scope = contextScope;
        this.loading = mutableState;
        this.viewModel = viewModel;
        this.categoryId = categoryId;
        this.images = snapshotStateList;
        this.titleState = mutableState2;
        this.priceState = mutableState3;
        this.descState = mutableState4;
        this.onSuccess = function0;
        this.errorState = errorState;
    }

    @Override
    public final java.lang.Object invoke() {
        this.loading.setValue(Boolean.TRUE);
        BuildersKt.c(this.scope, null, null, new PublishScreenKt$PublishScreen$3$1$5$1$1(this.viewModel, this.categoryId, this.images, this.titleState, this.priceState, this.descState, this.onSuccess, this.errorState, this.loading, null), 3);
        return Unit.INSTANCE;
    }
}
