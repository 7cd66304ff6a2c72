/*
 * Static adapters for the code editor. They open a context menu or context click at a point, test
 * code points against fixed ICU binary property numbers, and wrap locales in a LocaleList or
 * LocaleSpan. They also fetch a system pointer icon and set or clear the hint locales an
 * EditorInfo carries. Each method makes one call or field write and keeps no state.
 */
package app.callbacks;

import android.content.Context;
import android.icu.lang.UCharacter;
import android.os.LocaleList;
import android.text.style.LocaleSpan;
import android.view.PointerIcon;
import android.view.inputmethod.EditorInfo;

import io.github.rosemoe.sora.widget.CodeEditor;

import java.util.Locale;

public abstract class EditorHelpers {
    public static void showContextMenuAt(CodeEditor codeEditor, float x, float y) {
        codeEditor.showContextMenu(x, y);
    }

    public static boolean isUnicodeProperty60(int codePoint) {
        // The property is chosen only by the literal integer passed to hasBinaryProperty, and the
        // sibling checks differ only in that number.
        return UCharacter.hasBinaryProperty(codePoint, 60);
    }

    public static boolean isUnicodeProperty57(int codePoint) {
        return UCharacter.hasBinaryProperty(codePoint, 57);
    }

    public static boolean isUnicodeProperty36(int codePoint) {
        return UCharacter.hasBinaryProperty(codePoint, 36);
    }

    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

    public static LocaleSpan createLocaleSpan(LocaleList localeList) {
        return new LocaleSpan(localeList);
    }

    public static PointerIcon getSystemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1000);
    }

    public static void clearHintLocales(EditorInfo editorInfo) {
        // After this call the EditorInfo carries no hint locales, while setHintLocales stores the
        // caller's list in the same field.
        editorInfo.hintLocales = null;
    }

    public static void setHintLocales(EditorInfo editorInfo, LocaleList localeList) {
        editorInfo.hintLocales = localeList;
    }

    public static void performContextClickAt(CodeEditor editor, float x, float y) {
        editor.performContextClick(x, y);
    }

    public static boolean isUnicodeProperty59(int codePoint) {
        return UCharacter.hasBinaryProperty(codePoint, 59);
    }
}
