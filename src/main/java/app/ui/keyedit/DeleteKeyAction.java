/*
 * Deletes the captured key through the view model with two Boolean options, then clears the shared
 * state. Its argument pair has the same shape that BooleanDispatcher passes on.
 */
package app.ui.keyedit;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.data.model.KeyItem;
import cn.syvetix.yunji_app.ui.keys.KeysViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteKeyAction implements Function2 {
    public final KeysViewModel viewModel;
    public final KeyItem keyItem;
    public final MutableState state;

    public DeleteKeyAction(KeysViewModel keysViewModel, KeyItem keyItem, MutableState mutableState) {
        this.viewModel = keysViewModel;
        this.keyItem = keyItem;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        // Both arguments must be non-null Booleans, since unboxing null or casting another type
        // throws before delete is called.
        boolean booleanValue = ((Boolean) firstArg).booleanValue();
        boolean booleanValue2 = ((Boolean) secondArg).booleanValue();
        this.viewModel.delete(this.keyItem, booleanValue, booleanValue2);
        // The state is cleared only after delete returns, so if delete throws, the state keeps its
        // old value.
        this.state.setValue(null);
        return Unit.INSTANCE;
    }
}
