/*
 * Adapts a boolean switch callback to the settings view model: kind 0 forwards the new value to
 * setDocsGridView, and every other kind forwards it to setEditorWordWrap.
 */
package app.crash;

import cn.syvetix.yunji_app.ui.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsSwitchCallback implements Function1 {

    public final int switchKind;
    public final SettingsViewModel viewModel;

    public SettingsSwitchCallback(SettingsViewModel viewModel, int i) {
        switchKind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        int i = switchKind;
        // The argument must be a Boolean; another type throws ClassCastException, and null throws
        // NullPointerException when it is unboxed.
        boolean enabled = ((Boolean) arg).booleanValue();
        switch (i) {
            case 0:
                viewModel.setDocsGridView(enabled);
                break;
            default:
                viewModel.setEditorWordWrap(enabled);
                break;
        }
        return Unit.INSTANCE;
    }
}
