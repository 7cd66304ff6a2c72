/*
 * Click action that first clears state to null. It then builds an
 * ImagesScreenKt$ImagesScreen$6$2$1$1 block from the view model and query, hands it with scope to
 * BuildersKt.c, and returns Unit.
 */
package cn.syvetix.yunji_app.ui.images;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

/**
 * 把状态置空,并在给定作用域里启动后续协程。
 */
public final class ResetImagesAction implements Function0 {

    public final MutableState state;
    public final ImagesViewModel viewModel;
    public final String query;
    public final ContextScope scope;

    public ResetImagesAction(final ContextScope scope, final MutableState state, final ImagesViewModel viewModel, final String query) {
        this.scope = scope;
        this.state = state;
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public final java.lang.Object invoke() {
        // Cleared first, so the state is already null before the block is created and passed on.
        this.state.setValue(null);
        BuildersKt.c(this.scope, null, null, new ImagesScreenKt$ImagesScreen$6$2$1$1(this.viewModel, this.query, null), 3);
        return Unit.INSTANCE;
    }
}
