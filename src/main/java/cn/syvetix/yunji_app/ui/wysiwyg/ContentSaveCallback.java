/*
 * Handles the editor's script result: the raw string goes through parseJsonString and then
 * htmlToPlainText, and the text is either passed to onResult or diverted to saveEmptyContent.
 */
package cn.syvetix.yunji_app.ui.wysiwyg;

import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

public final class ContentSaveCallback implements ValueCallback<String> {
    public final String $originalText;
    public final CoroutineScope $scope;
    public final Function1 $onResult;

    public ContentSaveCallback(String originalText, CoroutineScope scope, Function1 onResult) {
        this.$originalText = originalText;
        this.$scope = scope;
        this.$onResult = onResult;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String obj) {
        String text = WysiwygEditorScreenKt.htmlToPlainText(WysiwygEditorScreenKt.parseJsonString(obj));
        // Editor returned blank content although the original text was not blank
        if (StringsKt.isBlank(text) && !StringsKt.isBlank(this.$originalText)) {
            // On this path onResult is never called, so the caller gets no text when a blank
            // result replaced non-blank text.
            SaveEmptyContentKt.saveEmptyContent();
        } else {
            this.$onResult.invoke(text);
        }
    }
}
