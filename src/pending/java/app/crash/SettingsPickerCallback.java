/*
 * Receives a picked list position, stores the matching setting in the view model, and then closes
 * the picker by writing false to its visibility state. Kind 0 looks up a doc sort option, kind 1 a
 * page transition key, and any other kind maps the position to an editor name.
 */
package app.crash;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.ui.settings.SettingsScreenKt;
import cn.syvetix.yunji_app.ui.settings.SettingsViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsPickerCallback implements Function1 {

    public final int pickerKind;
    public final SettingsViewModel viewModel;
    public final MutableState visibleState;

    public SettingsPickerCallback(SettingsViewModel viewModel, MutableState state, int i) {
        pickerKind = i;
        this.viewModel = viewModel;
        visibleState = state;
    }

    @Override
    public final Object invoke(Object arg) {
        int position = (Integer) arg;
        int i = pickerKind;
        SettingsViewModel viewModel = this.viewModel;
        MutableState visibleState = this.visibleState;
        Unit result = Unit.INSTANCE;
        switch (i) {
            case 0:
                // static field read; ensures SettingsScreenKt is initialized
                ArrayList options = SettingsScreenKt.sortOptions;
                // The position indexes the view model's own option list; an out-of-range value
                // throws IndexOutOfBoundsException before the picker is closed.
                viewModel.setDocSort((String) viewModel.getDocSortOptions().get(position));
                visibleState.setValue(false);
                break;
            case 1:
                // Same lookup, but against the pageTransitionKeys list in SettingsScreenKt, with
                // the same out-of-range behavior.
                viewModel.setPageTransition((String) SettingsScreenKt.pageTransitionKeys.get(position));
                visibleState.setValue(false);
                break;
            default:
                ArrayList editorOptions = SettingsScreenKt.sortOptions;
                // Only position 1 selects wysiwyg; 0 and every other position select source, so 2
                // also gives source.
                viewModel.setDefaultEditor(position == 1 ? "wysiwyg" : "source");
                visibleState.setValue(false);
                break;
        }
        return result;
    }
}
