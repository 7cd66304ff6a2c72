/*
 * Click callback that clears one state and stores the selected image in another. Kind 0 stores the
 * whole ImageItem, and any other kind stores only its image string.
 */
package app.ui.lists;

import androidx.compose.runtime.MutableState;

import cn.syvetix.yunji_app.data.model.ImageItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageSelectionAction implements Function0 {
    public final MutableState clearState;
    public final MutableState imageState;
    public final ImageItem item;
    public final int kind;

    public ImageSelectionAction(ImageItem item, MutableState clearState, MutableState imageState, int kind) {
        this.kind = kind;
        this.item = item;
        this.clearState = clearState;
        this.imageState = imageState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // clearState is reset before imageState changes, so both writes happen in one
                // invoke. Readers of imageState must accept either an ImageItem or a String,
                // depending on kind.
                this.clearState.setValue(null);
                this.imageState.setValue(this.item);
                return Unit.INSTANCE;
            default:
                this.clearState.setValue(null);
                String image = this.item.getImage();
                this.imageState.setValue(image);
                return Unit.INSTANCE;
        }
    }
}
