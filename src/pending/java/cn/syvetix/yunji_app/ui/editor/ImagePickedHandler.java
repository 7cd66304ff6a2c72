/*
 * Handles the result of the editor's image picker. A null Uri only reads
 * EditorScreenKt.SYNTAX_TO_LANGUAGE; otherwise the Uri goes to copyUriToCache. If that returns no
 * file, a block built with 2 is passed to BuildersKt.c. If a file comes back, the uploading state
 * is set and the repository, file, target state and result state go to BuildersKt.c in another
 * editor block.
 */
package cn.syvetix.yunji_app.ui.editor;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.data.repository.ImagesRepository;

import java.io.File;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class ImagePickedHandler implements Function1 {

    public final Context context;

    public final CoroutineScope scope;

    public final MutableState uploadingState;

    public final ImagesRepository imagesRepository;

    public final MutableState targetState;

    public final MutableState resultState;

    public ImagePickedHandler(Context context, CoroutineScope scope, MutableState uploadingState, ImagesRepository imagesRepository, MutableState targetState, MutableState resultState) {
        this.context = context;
        this.scope = scope;
        this.uploadingState = uploadingState;
        this.imagesRepository = imagesRepository;
        this.targetState = targetState;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object obj) {
        Uri uri = (Uri) obj;
        if (uri == null) {
            // The value read here is discarded, so a null Uri changes no state and starts nothing.
            Set syntaxToLanguage = EditorScreenKt.SYNTAX_TO_LANGUAGE;
        } else {
            File file = EditorScreenKt.copyUriToCache(this.context, uri);
            CoroutineScope scope = this.scope;
            // A null file skips the uploading flag entirely, so only a successful copy marks the
            // editor as uploading.
            if (file == null) {
                BuildersKt.c(scope, null, null, new EditorScreenKt$EditorScreen$imagePicker$1$1$1(2, null), 3);
            } else {
                MutableState uploadingState = this.uploadingState;
                // Set before handing off, and the same state object goes into the block along with
                // the other states.
                uploadingState.setValue(Boolean.TRUE);
                BuildersKt.c(scope, null, null, new EditorScreenKt$EditorScreen$imagePicker$1$1$2(this.imagesRepository, file, this.targetState, this.resultState, uploadingState, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
