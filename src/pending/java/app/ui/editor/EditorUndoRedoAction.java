/*
 * Click action for editor toolbar buttons that works on three captured Compose states whose
 * meaning depends on kind. Kind 0 reads the entered link text, sets the flag state to false and
 * runs a createLink command in a WebView. Kind 1 undoes and any other kind redoes in a code
 * editor, then copies canUndo and canRedo into the two other states so the buttons follow the
 * editor. Each call returns Unit.
 */
package app.ui.editor;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import app.editor.ComposeShapeUtils;

import cn.syvetix.yunji_app.ui.editor.EditorScreenKt;
import cn.syvetix.yunji_app.ui.wysiwyg.WysiwygEditorScreenKt;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class EditorUndoRedoAction implements Function0 {
    public final int kind;
    /**
     * Holds the link text for kind 0 and the code editor instance for the other kinds.
     */
    public final MutableState sourceState;
    /**
     * For kind 0, set to false on every call; for the other kinds, receives canUndo.
     */
    public final MutableState flagState;
    /**
     * For kind 0, the WebView, which may be null; for the other kinds, receives canRedo.
     */
    public final MutableState targetState;

    public EditorUndoRedoAction(MutableState sourceState, MutableState flagState, MutableState targetState, int kind) {
        this.kind = kind;
        this.sourceState = sourceState;
        this.flagState = flagState;
        this.targetState = targetState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState target = this.targetState;
        MutableState flag = this.flagState;
        MutableState source = this.sourceState;
        switch (this.kind) {
            case 0:
                // Insert a link into the WYSIWYG web view from the entered text
                String linkText = StringsKt.X((String) source.getValue()).toString();
                // Set to false before the empty check, so the flag drops even when no link is
                // inserted.
                flag.setValue(Boolean.FALSE);
                if (linkText.length() > 0) {
                    // The text goes through escapeJsString before it is placed between single
                    // quotes in the script.
                    String script = ComposeShapeUtils.concat("document.execCommand('createLink',false,'", WysiwygEditorScreenKt.escapeJsString(linkText), "');");
                    WebView webView = (WebView) target.getValue();
                    if (webView != null) {
                        // No result callback is given, so the script's return value is dropped.
                        webView.evaluateJavascript(script, null);
                    }
                }
                break;
            case 1:
                CodeEditor editor = (CodeEditor) source.getValue();
                if (editor != null) {
                    // Exceptions from undo are swallowed, so the state refresh below still runs.
                    try {
                        editor.undo();
                    } catch (Exception ignored) {
                    }
                    Set keySet = EditorScreenKt.editorKeySet;
                    CodeEditor refreshed = (CodeEditor) source.getValue();
                    if (refreshed != null) {
                        try {
                            // Both availability states are refreshed after every undo attempt,
                            // whether it succeeded or not.
                            flag.setValue(Boolean.valueOf(refreshed.canUndo()));
                            target.setValue(Boolean.valueOf(refreshed.canRedo()));
                        } catch (Exception ignored) {
                        }
                    }
                }
                break;
            default:
                CodeEditor redoEditor = (CodeEditor) source.getValue();
                if (redoEditor != null) {
                    // Same sequence as kind 1, with redo in place of undo.
                    try {
                        redoEditor.redo();
                    } catch (Exception ignored) {
                    }
                    Set redoKeySet = EditorScreenKt.editorKeySet;
                    CodeEditor redoRefreshed = (CodeEditor) source.getValue();
                    if (redoRefreshed != null) {
                        try {
                            flag.setValue(Boolean.valueOf(redoRefreshed.canUndo()));
                            target.setValue(Boolean.valueOf(redoRefreshed.canRedo()));
                        } catch (Exception ignored) {
                        }
                    }
                }
                break;
        }
        return unit;
    }
}
