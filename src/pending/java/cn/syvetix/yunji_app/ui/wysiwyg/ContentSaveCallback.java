package cn.syvetix.yunji_app.ui.wysiwyg;

import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

/**
 * Turns the editor's raw value into plain text with parseJsonString and then htmlToPlainText.
 */
public final class ContentSaveCallback implements ValueCallback {
    public final String $originalText;
    public final ContextScope $scope;
    public final Function1 $onResult;

    public ContentSaveCallback(String originalText, ContextScope scope, Function1 onResult) {
        this.$originalText = originalText;
        this.$scope = scope;
        this.$onResult = onResult;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        String text = WysiwygEditorScreenKt.htmlToPlainText(WysiwygEditorScreenKt.parseJsonString((String) obj));
        // Editor returned blank content although the original text was not blank
        if (StringsKt.w(text) && !StringsKt.w(this.$originalText)) {
            // In this case onResult is skipped, so blank output never replaces non-blank original
            // text. A blank result with a blank original still reaches onResult.
            BuildersKt.c(this.$scope, null, null, new WysiwygEditorScreenKt$WysiwygEditorScreen$save$1$1(2, null), 3);
        } else {
            this.$onResult.invoke(text);
        }
    }
}
