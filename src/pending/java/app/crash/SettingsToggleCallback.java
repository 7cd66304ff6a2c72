/*
 * Zero-argument toggle that reads the current Boolean from a State and writes its negation to the
 * view model: kind 0 to setDocsGridView, any other kind to setEditorWordWrap. Unlike
 * SettingsSwitchCallback, which receives the new value as an argument, this class derives the
 * value from the state.
 */
package app.crash;

import androidx.compose.runtime.State;

import cn.syvetix.yunji_app.ui.settings.SettingsScreenKt;
import cn.syvetix.yunji_app.ui.settings.SettingsViewModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsToggleCallback implements Function0 {

    public final int toggleKind;
    public final SettingsViewModel viewModel;
    public final State valueState;

    public SettingsToggleCallback(SettingsViewModel viewModel, State state, int i) {
        toggleKind = i;
        this.viewModel = viewModel;
        valueState = state;
    }

    @Override
    public final Object invoke() {
        int i = toggleKind;
        SettingsViewModel viewModel = this.viewModel;
        State valueState = this.valueState;
        Unit result = Unit.INSTANCE;
        switch (i) {
            case 0:
                // static field read; ensures SettingsScreenKt is initialized
                ArrayList options = SettingsScreenKt.sortOptions;
                // The state is read when the toggle runs, not at construction, so it flips the
                // latest value; true sends false. A null or non-Boolean value throws.
                viewModel.setDocsGridView(!((Boolean) valueState.getValue()));
                break;
            default:
                ArrayList wrapOptions = SettingsScreenKt.sortOptions;
                viewModel.setEditorWordWrap(!((Boolean) valueState.getValue()));
                break;
        }
        return result;
    }
}
