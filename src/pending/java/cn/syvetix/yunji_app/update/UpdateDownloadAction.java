/*
 * Tap handler for the update sheet. Unless a download is already running, it derives a local file
 * name from the update URL. It passes that name to BuildersKt.c in an
 * UpdateSheetKt$UpdateSheet$downloadOrInstall$1 body, along with the update info, allowDownload,
 * the context and the downloading, progress and visibility states.
 */
package cn.syvetix.yunji_app.update;

import android.content.Context;
import android.net.Uri;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.MutableState;

import java.net.URLDecoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.ContextScope;

public final class UpdateDownloadAction implements Function0 {
    public final boolean $allowDownload;
    public final Context $context;
    public final MutableState<Boolean> $downloading;
    public final MutableState<Float> $downloadingProgress;
    public final ContextScope $scope;
    public final UpdateInfo $updateInfo;
    public final MutableTransitionState<Boolean> $visibleState;

    public UpdateDownloadAction(UpdateInfo updateInfo, ContextScope scope, MutableState<Boolean> downloading, boolean allowDownload, Context context, MutableState<Float> downloadingProgress, MutableTransitionState<Boolean> visibleState) {
        this.$updateInfo = updateInfo;
        this.$scope = scope;
        this.$downloading = downloading;
        this.$allowDownload = allowDownload;
        this.$context = context;
        this.$downloadingProgress = downloadingProgress;
        this.$visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The whole handler is skipped while downloading holds true.
        if (!this.$downloading.getValue().booleanValue()) {
            UpdateInfo updateInfo = this.$updateInfo;
            ContextScope scope = this.$scope;
            MutableState<Boolean> downloading = this.$downloading;
            boolean allowDownload = this.$allowDownload;
            Context context = this.$context;
            MutableState<Float> downloadingProgress = this.$downloadingProgress;
            MutableTransitionState<Boolean> visibleState = this.$visibleState;
            String fileName = "yunji_update.apk";
            // fileName is assigned only after every step succeeds, so any exception, such as
            // URLDecoder rejecting a malformed escape like %zz, keeps the default.
            try {
                String lastPathSegment = Uri.parse(updateInfo.downloadUrl).getLastPathSegment();
                if (!(lastPathSegment == null || lastPathSegment.length() == 0)) {
                    String decoded = URLDecoder.decode(lastPathSegment, "UTF-8");
                    // Keeps the text after the last slash or backslash; e.g. dir/app.apk has its
                    // slash at index 3, so substring(4) gives app.apk, and with neither separator
                    // -1 + 1 = 0 keeps the whole string.
                    decoded = decoded.substring(Math.max(decoded.lastIndexOf('/'), decoded.lastIndexOf('\\')) + 1);
                    // Empty, . and .. are not usable file names, so they fall back to the default.
                    if (decoded.length() == 0 || decoded.equals(".") || decoded.equals("..")) {
                        decoded = "yunji_update.apk";
                    }
                    fileName = decoded;
                }
            } catch (Exception ignored) {
            }
            BuildersKt.c(scope, null, null, new UpdateSheetKt$UpdateSheet$downloadOrInstall$1(fileName, allowDownload, context, updateInfo, downloading, downloadingProgress, visibleState, null), 3);
        }
        return Unit.INSTANCE;
    }
}
