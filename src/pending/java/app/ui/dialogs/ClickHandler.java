/*
 * Click callback shared by several dialog and screen actions: each constructor fixes kind and
 * captures a different set of view model, state and callback objects into the same six generic
 * fields, and invoke switches on kind to run that action. Kind 0 forwards to version selection, 1
 * creates a document from a trimmed title, 2 handles back navigation in the editor, 3 saves under
 * a chosen file name, and any other kind validates and submits a withdrawal request. The casts in
 * invoke must match what each constructor stored, or a ClassCastException follows.
 */
package app.ui.dialogs;

import app.actions.DelayedAction;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import cn.syvetix.yunji_app.ui.common.TopToast;
import cn.syvetix.yunji_app.ui.docs.DocsViewModel;
import cn.syvetix.yunji_app.ui.editor.EditorScreenKt;
import cn.syvetix.yunji_app.ui.editor.EditorViewModel;
import cn.syvetix.yunji_app.ui.invite.InviteViewModel;
import cn.syvetix.yunji_app.ui.versions.DocVersionsScreenKt;

import kotlin.text.StringsKt;

import kotlinx.coroutines.internal.ContextScope;

public final class ClickHandler implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed by the constructor used (0 to 4); the meaning of every other field depends on it.
     */
    public final int kind;
    public final androidx.compose.runtime.MutableState inputState;
    public final androidx.compose.runtime.MutableState payload;
    public final Object viewModel;
    public final Object stateHolder;
    public final Object onDone;

    /**
     * Kind 2: viewModel holds the back callback, stateHolder the dirty State and onDone the
     * back-navigation permission state.
     */
    public ClickHandler(MutableState dialogState,
                        MutableState menuState,
                        kotlin.jvm.functions.Function0 onBack,
                        State dirty,
                        MutableState allowBackNav) {
        this.kind = 2;
        this.inputState = dialogState;
        this.payload = menuState;
        this.viewModel = onBack;
        this.stateHolder = dirty;
        this.onDone = allowBackNav;
    }

    /**
     * Kind 3: onDone holds the file name string, payload the state that receives it and
     * stateHolder the saved flag.
     */
    public ClickHandler(MutableState dialogState,
                        java.lang.String fileName,
                        EditorViewModel vm,
                        MutableState fileNameState,
                        MutableState savedState) {
        this.kind = 3;
        this.inputState = dialogState;
        this.onDone = fileName;
        this.viewModel = vm;
        this.payload = fileNameState;
        this.stateHolder = savedState;
    }

    /**
     * Kind 1: stateHolder holds the callback forwarded to createDoc, onDone the fallback for an
     * empty title and payload the directory id state.
     */
    public ClickHandler(DocsViewModel vm,
                        kotlin.jvm.functions.Function1 method,
                        kotlin.jvm.functions.Function0 onDefault,
                        MutableState inputState,
                        MutableState rootPath) {
        this.kind = 1;
        this.viewModel = vm;
        this.stateHolder = method;
        this.onDone = onDefault;
        this.inputState = inputState;
        this.payload = rootPath;
    }

    public ClickHandler(InviteViewModel vm,
                        MutableState amountState,
                        MutableState accountState,
                        MutableState busyState,
                        kotlin.jvm.functions.Function0 onDone) {
        this.kind = 4;
        this.viewModel = vm;
        this.inputState = amountState;
        this.payload = accountState;
        this.stateHolder = busyState;
        this.onDone = onDone;
    }

    /**
     * Kind 0: viewModel holds a coroutine scope rather than a view model, stateHolder the Context
     * and onDone the uri.
     */
    public ClickHandler(ContextScope scope,
                        MutableState titleState,
                        Context ctx,
                        java.lang.String uri,
                        MutableState valueState) {
        this.kind = 0;
        this.viewModel = scope;
        this.inputState = titleState;
        this.stateHolder = ctx;
        this.onDone = uri;
        this.payload = valueState;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                DocVersionsScreenKt.handleVersionSelection(
                        (ContextScope) this.viewModel,
                        this.inputState,
                        (Context) this.stateHolder,
                        (String) this.onDone,
                        this.payload
                );
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String normalized = StringsKt.trim((String) this.inputState.getValue()).toString();
                // Whitespace-only input trims to empty, so a title of "   " runs onDone instead of
                // creating a document, while " Notes " is created as "Notes".
                boolean isNotEmpty = (normalized.length() > 0);
                if (isNotEmpty) {
                    String dirId = (String) this.payload.getValue();
                    // viewModel.createDoc(title, dir, callback)
                    ((DocsViewModel) this.viewModel).createDoc(normalized, dirId, (kotlin.jvm.functions.Function1) this.stateHolder);
                } else {
                    // call the default callback
                    kotlin.jvm.functions.Function0 onClose = (kotlin.jvm.functions.Function0) this.onDone;
                    onClose.invoke();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // Read local "show" state via helper
                boolean show = EditorScreenKt.readFlag(this.inputState);
                // Back presses close the innermost open layer first: an open dialog, then the flag
                // in payload, and only when both are off does handleBackPress run.
                if (show) {
                    this.inputState.setValue(false);
                } else {
                    // Check flag; if true, clear it; else handle navigation
                    boolean flag = ((Boolean) this.payload.getValue()).booleanValue();
                    if (flag) {
                        this.payload.setValue(false);
                    } else {
                        EditorScreenKt.handleBackPress(
                                (kotlin.jvm.functions.Function0) this.viewModel,
                                this.inputState,
                                (State) this.stateHolder,
                                (MutableState) this.onDone
                        );
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                // The dialog is closed and the chosen name stored before save() is called;
                // savedState becomes true only after save() returns, so an exception from save
                // leaves it unchanged.
                this.inputState.setValue(false);
                EditorViewModel vm = (EditorViewModel) this.viewModel;
                this.payload.setValue((String) this.onDone);
                vm.save();
                ((MutableState) this.stateHolder).setValue(true);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Trim and convert the amount to int
                String trimmed = StringsKt.trim((String) this.inputState.getValue()).toString();
                Integer amountInt = StringsKt.toIntOrNull(trimmed);
                // Unparseable input becomes 0: " 50 " gives 50, while "abc" or a value too large
                // for int gives null from toIntOrNull and so 0.
                int amount = (amountInt != null) ? amountInt.intValue() : 0;

                // Zero and negative amounts are rejected with a toast, e.g. "-3" stops here before
                // the account is checked.
                boolean isZero = (amount <= 0);
                if (isZero) {
                    TopToast.show("请输入有效金额", false);
                    return kotlin.Unit.INSTANCE;
                }

                String acct = StringsKt.trim((String) this.payload.getValue()).toString();
                boolean acctBlank = (acct.length() == 0);
                // An account of only spaces counts as blank after trimming.
                if (acctBlank) {
                    TopToast.show("请填写支付宝收款账号", false);
                    return kotlin.Unit.INSTANCE;
                }

                // Submit only when no request is already pending
                MutableState busyState = (MutableState) this.stateHolder;
                boolean isBusy = ((Boolean) busyState.getValue()).booleanValue();
                // The busy flag is set to true before applyWithdraw, so a second click while it is
                // true does nothing; nothing in this class sets it back to false.
                if (!isBusy) {
                    busyState.setValue(true);
                    String account = StringsKt.trim((String) this.payload.getValue()).toString();
                    InviteViewModel vm = (InviteViewModel) this.viewModel;
                    kotlin.jvm.functions.Function0 onDoneCb = (kotlin.jvm.functions.Function0) this.onDone;
                    // The completion callback reaches the view model only wrapped in a
                    // DelayedAction, not called directly.
                    DelayedAction cb = new DelayedAction(onDoneCb, 9);
                    vm.applyWithdraw(amount, account, cb);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
