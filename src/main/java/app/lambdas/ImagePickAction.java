package app.lambdas;

import androidx.activity.compose.ManagedActivityResultLauncher;

import cn.syvetix.yunji_app.ui.editor.EditorPreviewsKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImagePickAction implements Function0 {
    /**
     * Branch selector. Every branch ends in the same launch call, including the default branch for
     * any value other than 0, 1 or 2, so this value never changes what is launched.
     */
    public final int mode;
    public final ManagedActivityResultLauncher launcher;

    public ImagePickAction(ManagedActivityResultLauncher managedActivityResultLauncher, int i) {
        this.mode = i;
        this.launcher = managedActivityResultLauncher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ManagedActivityResultLauncher managedActivityResultLauncher = this.launcher;
        switch (this.mode) {
            case 0:
                managedActivityResultLauncher.launch("image/*");
                return unit;
            case 1:
                managedActivityResultLauncher.launch("image/*");
                return unit;
            case 2:
                Set set = EditorPreviewsKt.getCodeLanguages();
                managedActivityResultLauncher.launch("image/*");
                return unit;
            default:
                managedActivityResultLauncher.launch("image/*");
                return unit;
        }
    }
}
