/*
 * Handles the result of picking one image for a goods listing. A null Uri is ignored, and a full
 * set of images is refused with a toast. Otherwise the image is copied into the app cache
 * directory and an upload coroutine is launched in the given scope. The constructor used sets
 * branch, which decides how the image count is taken and which list and PublishViewModel the
 * UploadPickedImage task gets. Any failure while reading or copying ends in a toast instead of an
 * upload.
 */
package cn.syvetix.yunji_app.ui.mall;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import cn.syvetix.yunji_app.data.remote.ApiClient;
import cn.syvetix.yunji_app.data.repository.MallRepository;
import cn.syvetix.yunji_app.ui.common.TopToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * 选图回调:检查张数上限(最多 5 张),把所选图片复制到缓存文件,再启动后续协程。
 *
 * <p>branch 0 用于编辑商品页,branch 1 用于发布页。
 */
public final class GoodsImagePickerCallback implements Function1 {

    /**
     * Set only by the constructors: 0 for the edit-page form and 1 for the publish-page form;
     * invoke sends any value other than 0 down the publish path.
     */
    public final int branch;
    public final CoroutineScope scope;
    /**
     * Images already counted toward the limit; on the publish path this is also the list handed to
     * the upload task.
     */
    public final SnapshotStateList images;
    /**
     * Holds a SnapshotStateList in branch 0 and a PublishViewModel in branch 1; invoke casts it
     * according to branch, so the two must match.
     */
    public final Object target;
    public final Context context;
    /**
     * Set to true right before an upload task is launched, and handed to that task.
     */
    public final MutableState uploading;

    /**
     * Publish-page form: the images list is both the thing counted and the upload destination.
     */
    public GoodsImagePickerCallback(final SnapshotStateList images, final Context context, final CoroutineScope scope, final MutableState uploading, final PublishViewModel viewModel) {
        this.branch = 1;
        this.images = images;
        this.context = context;
        this.scope = scope;
        this.uploading = uploading;
        this.target = (Object) viewModel;
    }

    /**
     * Edit-page form: images and list are counted together against the limit, and only list is
     * passed to the upload task.
     */
    public GoodsImagePickerCallback(final SnapshotStateList images, final SnapshotStateList list, final Context context, final CoroutineScope scope, final MutableState uploading) {
        this.branch = 0;
        this.images = images;
        this.target = (Object) list;
        this.context = context;
        this.scope = scope;
        this.uploading = uploading;
    }

    /**
     * Receives the picked Uri; a null argument makes it do nothing, and every path returns Unit.
     */
    @Override
    public final java.lang.Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object viewModel = this.target;
        CoroutineScope contextScope = this.scope;
        switch (this.branch) {
            case 0: {
                final Context context = this.context;
                Uri result = (Uri) obj;
                if (result != null) {
                    final SnapshotStateList snapshotStateList = this.images;
                    // Counts both lists: with 3 existing and 2 new images, 3 + 2 = 5 reaches the
                    // limit and the pick is refused, while 3 and 1 go on.
                    if (snapshotStateList.size() + ((SnapshotStateList) viewModel).size() >= 5) {
                        TopToast.show("最多 5 张图片", false);
                    } else {
                        Object outcome;
                        try {
                            // The MIME type picks the file extension: image/png gives png,
                            // image/webp gives webp, image/gif gives gif and image/svg+xml gives
                            // svg; any other type, or a null type, falls back to jpg.
                            String type = context.getContentResolver().getType(result);
                            String ext = "jpg";
                            if (type != null) {
                                switch (type) {
                                    case "image/webp": ext = "webp"; break;
                                    case "image/gif":  ext = "gif";  break;
                                    case "image/png":  ext = "png";  break;
                                    case "image/svg+xml": ext = "svg"; break;
                                }
                            }
                            // The current millisecond time in the name, as in
                            // goods_up_<millis>.png, gives picks made at different milliseconds
                            // different cache files.
                            File dst = new File(context.getCacheDir(), "goods_up_" + System.currentTimeMillis() + "." + ext);
                            InputStream input = context.getContentResolver().openInputStream(result);
                            if (input != null) {
                                try {
                                    FileOutputStream output = new FileOutputStream(dst);
                                    try {
                                        // Streams the bytes across with an 8192-byte buffer.
                                        ByteStreamsKt.copyTo(input, output, 8192);
                                    } catch (Throwable th3) {
                                        // closeFinally closes the stream and rethrows the original
                                        // exception; the output is closed before the input.
                                        CloseableKt.closeFinally(output, th3);
                                        throw th3;
                                    }
                                    CloseableKt.closeFinally(output, null);
                                } catch (Throwable th4) {
                                    CloseableKt.closeFinally(input, th4);
                                    throw th4;
                                }
                                CloseableKt.closeFinally(input, null);
                            }
                            outcome = dst;
                        } catch (Throwable th5) {
                            outcome = ResultKt.createFailure(th5);
                        }
                        // A failure becomes null, which leads to the read-error toast; a
                        // successful run yields the cache file.
                        final File picked = (File) (outcome instanceof Result.Failure ? null : outcome);
                        if (picked == null) {
                            TopToast.show("读取图片失败", false);
                        } else {
                            final MutableState uploading = this.uploading;
                            // Raised before the launch, so the flag is already true when the task
                            // starts.
                            uploading.setValue(Boolean.TRUE);
                            // The edit page has no PublishViewModel; the upload goes through one made for it, and the
                            // name joins the new-images list.
                            BuildersKt.launch(contextScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadPickedImage(new PublishViewModel(new MallRepository(ApiClient.INSTANCE.getApi())), picked, (SnapshotStateList) viewModel, uploading).getTask());
                        }
                    }
                }
                return unit;
            }

            default: {
                final Context context2 = this.context;
                Uri uri = (Uri) obj;
                if (uri != null) {
                    final SnapshotStateList snapshotStateList2 = this.images;
                    // Only this one list is counted here: with 5 images the pick is refused, and
                    // with 4 it goes on, so a fifth can be added.
                    if (snapshotStateList2.size() >= 5) {
                        TopToast.show("最多 5 张图片", false);
                    } else {
                        Object outcome2;
                        try {
                            String type = context2.getContentResolver().getType(uri);
                            String ext = "jpg";
                            if (type != null) {
                                switch (type) {
                                    case "image/webp": ext = "webp"; break;
                                    case "image/gif":  ext = "gif";  break;
                                    case "image/png":  ext = "png";  break;
                                    case "image/svg+xml": ext = "svg"; break;
                                }
                            }
                            File dst = new File(context2.getCacheDir(), "goods_up_" + System.currentTimeMillis() + "." + ext);
                            InputStream input = context2.getContentResolver().openInputStream(uri);
                            if (input != null) {
                                try {
                                    FileOutputStream output = new FileOutputStream(dst);
                                    try {
                                        ByteStreamsKt.copyTo(input, output, 8192);
                                    } catch (Throwable th3) {
                                        CloseableKt.closeFinally(output, th3);
                                        throw th3;
                                    }
                                    CloseableKt.closeFinally(output, null);
                                } catch (Throwable th4) {
                                    CloseableKt.closeFinally(input, th4);
                                    throw th4;
                                }
                                CloseableKt.closeFinally(input, null);
                            }
                            outcome2 = dst;
                        } catch (Throwable th5) {
                            outcome2 = ResultKt.createFailure(th5);
                        }
                        final File picked2 = (File) (outcome2 instanceof Result.Failure ? null : outcome2);
                        if (picked2 == null) {
                            TopToast.show("读取图片失败", false);
                        } else {
                            final MutableState uploading2 = this.uploading;
                            uploading2.setValue(Boolean.TRUE);
                            // Uses the page's own PublishViewModel from target, and the upload
                            // receives the same images list that was counted.
                            BuildersKt.launch(contextScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadPickedImage((PublishViewModel) viewModel, picked2, snapshotStateList2, uploading2).getTask());
                        }
                    }
                }
                return unit;
            }
        }
    }
}
