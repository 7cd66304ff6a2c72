/*
 * Holds up to four captured values in untyped fields and, when invoked with no arguments, runs one
 * UI action chosen by kind: starting a QQ login, reading editor HTML from a WebView, installing an
 * update, handling an editor back press, selecting the first home tab, or sharing or copying an
 * invite link. invoke casts each slot back to the type its branch needs, so every constructor's
 * slot assignment must match the branch for its kind. Every branch returns Unit.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.platform.AndroidClipboardManager;
import androidx.compose.ui.platform.ClipboardManager;
import androidx.compose.ui.text.AnnotatedString;

import cn.syvetix.yunji_app.QQShareManager;
import cn.syvetix.yunji_app.ui.common.TopToast;
import cn.syvetix.yunji_app.ui.editor.EditorScreenKt;
import cn.syvetix.yunji_app.ui.home.HomeScreenKt;
import cn.syvetix.yunji_app.ui.invite.InviteScreenKt;
import cn.syvetix.yunji_app.ui.login.LoginViewModel;
import cn.syvetix.yunji_app.ui.wysiwyg.ContentSaveCallback;
import cn.syvetix.yunji_app.update.UpdateInfo;
import cn.syvetix.yunji_app.update.UpdateSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.internal.ContextScope;

// Runs one of several UI actions; kind picks which one.
public final class ShareActionRunner implements Function0 {
    /**
     * Kinds 0, 1 and 4 come only from the five-argument constructor; the other constructors fix 2,
     * 3 or 5.
     */
    public final int kind;
    /**
     * The field names fit only the share branch; in kind 2, for instance, target holds the package
     * name and clipboard a MutableState.
     */
    public final Object target;
    public final Object context;
    public final Object clipboard;
    public final Object payload;

    public ShareActionRunner(Activity context, Context target, ClipboardManager clipboard, String payload) {
        this.kind = 5;
        this.target = context;
        this.context = target;
        this.clipboard = clipboard;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // Stays null unless the context slot holds an Activity, in which case branch 0 starts the
        // login.
        Activity act = null;
        Unit result = Unit.INSTANCE;
        Object clipboardValue = this.clipboard;
        Object contextValue = this.context;
        Object targetValue = this.target;
        Object payloadValue = this.payload;
        switch (this.kind) {
            case 0: {
                LoginViewModel vm = (LoginViewModel) targetValue;
                Function0 cancel = (Function0) clipboardValue;
                Function1 success = (Function1) payloadValue;
                Context it = (Context) contextValue;
                if (it instanceof Activity) {
                    act = (Activity) it;
                }
                Activity act2 = act;
                if (act2 != null) {
                    // Kind 1 makes the handler treat its token as a QQ credential and report the
                    // QQ provider on success.
                    QQShareManager.login(act2, new LoginResultHandler(vm, cancel, success, 1));
                }
                return result;
            }
            case 1: {
                MutableState webViewRef = (MutableState) contextValue;
                String callbackName = (String) targetValue;
                ContextScope scope = (ContextScope) clipboardValue;
                Function1 callback = (Function1) payloadValue;
                // When the state holds no WebView yet, nothing is evaluated and the callback is
                // never reached.
                WebView webView = (WebView) webViewRef.getValue();
                if (webView != null) {
                    // The innerHTML of the element with id editor is delivered asynchronously to
                    // ContentSaveCallback, along with the callback name, scope and callback.
                    webView.evaluateJavascript("document.getElementById('editor').innerHTML", new ContentSaveCallback(callbackName, scope, callback));
                }
                return result;
            }
            case 2: {
                MutableState downloadUrl = (MutableState) clipboardValue;
                Context context = (Context) contextValue;
                UpdateInfo update = (UpdateInfo) payloadValue;
                String packageName = (String) targetValue;
                // The state is set to null before installApk is called.
                downloadUrl.setValue(null);
                UpdateSheetKt.installApk(context, update, packageName);
                return result;
            }
            case 3: {
                Function0 onToggleEditor = (Function0) (Function0) clipboardValue;
                MutableState expanded = (MutableState) contextValue;
                State state = (State) targetValue;
                MutableState editMode = (MutableState) payloadValue;
                // Slots are passed in the order clipboard, context, target, payload, matching how
                // the kind-3 constructor filled them.
                EditorScreenKt.handleBackPress(onToggleEditor, expanded, state, editMode);
                return result;
            }
            case 4: {
                MutableFloatState tabPositions = (MutableFloatState) clipboardValue;
                MutableIntState activeTab = (MutableIntState) contextValue;
                MutableState selection = (MutableState) targetValue;
                MutableFloatState tabWidths = (MutableFloatState) payloadValue;
                // Always selects tab 0; tabWidths (payload) is passed before activeTab (context),
                // not in field order.
                HomeScreenKt.selectTab(0, tabPositions, tabWidths, activeTab, selection);
                return result;
            }
            default: {
                Object labels = InviteScreenKt.planLabels;
                String url = (String) payloadValue;
                Context context = (Context) contextValue;
                Activity act3 = (Activity) targetValue;
                ClipboardManager clipboard = (ClipboardManager) clipboardValue;
                // Sharing needs both a non-null Activity and an installed QQ; a null Activity
                // takes the copy path even when QQ is present.
                if (act3 != null && QQShareManager.isQqInstalled(context)) {
                    QQShareManager.shareWebpage(act3, "示例笔记", "云端文档托管，一键生成外链分享", url, 48);
                } else {
                    // Without QQ, copy the link instead of sharing it.
                    AnnotatedString annotatedString = new AnnotatedString(url, null, 6);
                    ((AndroidClipboardManager) clipboard).setText(annotatedString);
                    // The toast is shown only on this copy path, after the link has been placed on
                    // the clipboard.
                    TopToast.StateHolder stateHolder = TopToast.state;
                    TopToast.show("未安装 QQ，已复制链接", false);
                }
                return result;
            }
        }
    }

    /**
     * Update-install constructor: the UpdateInfo goes to payload, the MutableState to clipboard
     * and packageName to target, matching the casts in case 2.
     */
    public ShareActionRunner(Context context, MutableState target, UpdateInfo clipboard, String packageName) {
        this.kind = 2;
        this.target = packageName;
        this.clipboard = target;
        this.context = context;
        this.payload = clipboard;
    }

    /**
     * Generic constructor, where first lands in context rather than target. For kind 0, context
     * must be a Context, target the LoginViewModel, clipboard the cancel callback and payload the
     * success callback.
     */
    public ShareActionRunner(Object first, Object target, Object clipboard, Object payload, int kind) {
        this.kind = kind;
        this.context = first;
        this.target = target;
        this.clipboard = clipboard;
        this.payload = payload;
    }

    /**
     * Back-press constructor for kind 3: the Function0 goes to clipboard and the three states to
     * context, target and payload.
     */
    public ShareActionRunner(Function0 context, MutableState htmlContent, State editorExpanded, MutableState onContentChanged) {
        this.kind = 3;
        this.clipboard = context;
        this.context = htmlContent;
        this.target = editorExpanded;
        this.payload = onContentChanged;
    }
}
