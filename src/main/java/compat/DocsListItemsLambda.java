/*
 * Static forwarders to newer Android view APIs. They clear render effects on views and render
 * nodes, drive an EdgeEffect by pull distance, build and read text translation values, create
 * SurroundingText for input methods and create a ScrollCaptureTarget. Each method makes a single
 * platform call and returns its result as is. noOp and doNothing have empty bodies.
 */
package compat;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RenderNode;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.inputmethod.SurroundingText;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;
import android.widget.EdgeEffect;

public abstract class DocsListItemsLambda {

    public static void noOp() {

    }

    public static void clearViewRenderEffect(View view) {

        view.setRenderEffect(null);
    }

    public static void clearRenderEffect(RenderNode renderNode) {

        renderNode.setRenderEffect(null);
    }

    /**
     * The pull amount returned by the platform call is dropped here; callers get nothing back.
     */
    public static void onPullDistance(EdgeEffect edgeEffect, float distance, float replaceDisplacement) {

        edgeEffect.onPullDistance(distance, replaceDisplacement);
    }

    public static android.view.translation.ViewTranslationRequest.Builder createTranslationRequestBuilder(AutofillId autofillId, long virtualChildId) {

        android.view.translation.ViewTranslationRequest.Builder builder = new android.view.translation.ViewTranslationRequest.Builder(autofillId, virtualChildId);

        return builder;
    }

    /**
     * Stores the value under the android:text key, the same key getTranslatedText reads, so a text
     * request and its response line up.
     */
    public static void setTranslationText(android.view.translation.ViewTranslationRequest.Builder builder, TranslationRequestValue translationText) {

        builder.setValue("android:text", translationText);
    }

    public static TranslationResponseValue getTranslatedText(ViewTranslationResponse response) {

        return response.getValue("android:text");
    }

    /**
     * Parameter order differs from the constructor: the selection start comes first here but
     * second in the SurroundingText call. offset is where charSequence begins within the full
     * text.
     */
    public static SurroundingText createSurroundingText(int selectionStart, CharSequence charSequence, int selectionEnd, int offset) {

        SurroundingText surroundingText = new SurroundingText(charSequence, selectionStart, selectionEnd, offset);

        return surroundingText;
    }

    public static void doNothing() {

    }

    public static SurroundingText createEmptySurroundingText() {

        SurroundingText surroundingText = new SurroundingText("", 0, 0, (-1));

        return surroundingText;
    }

    /**
     * localVisibleRect is in the view's own coordinates, and point is the view's position in the
     * window.
     */
    public static android.view.ScrollCaptureTarget createScrollCaptureTarget(View view, Rect localVisibleRect, Point point, android.view.ScrollCaptureCallback callback) {

        android.view.ScrollCaptureTarget scrollCaptureTarget = new android.view.ScrollCaptureTarget(view, localVisibleRect, point, callback);

        return scrollCaptureTarget;
    }
}
