/*
 * Static one-line wrappers that pass their arguments unchanged to one platform or library call
 * each: a decode color space, a text justification mode, a broadcast receiver registration, the
 * editor's focus highlight, and symbolic link creation. They keep no state, so they can be called
 * in any order.
 */
package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.text.StaticLayout;

import com.tencent.connect.common.AssistActivity;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;

public abstract class CompatHelpers {
    public static void setPreferredColorSpace(BitmapFactory.Options opts, ColorSpace colorSpace) {
        opts.inPreferredColorSpace = colorSpace;
    }

    public static void setJustificationMode(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }

    public static void registerExportedReceiver(
            AssistActivity activity,
            BroadcastReceiver broadcastReceiver,
            IntentFilter filter
    ) {
        // The third argument is the fixed flag value 2 rather than a caller's choice, so every
        // registration made here uses the same flags.
        activity.registerReceiver(broadcastReceiver, filter, 2);
    }

    public static void disableDefaultFocusHighlight(CodeEditor codeEditor) {
        codeEditor.setDefaultFocusHighlightEnabled(false);
    }

    public static void createSymbolicLink(Path link, Path target, FileAttribute[] attrs)
            throws IOException {
        // Any IOException from Files.createSymbolicLink, such as one for an existing link path,
        // reaches the caller unchanged.
        Files.createSymbolicLink(link, target, attrs);
    }
}
