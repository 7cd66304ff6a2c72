/*
 * Zero-argument action that sends one fixed editor command to a two-argument callback, chosen by
 * kind. Kinds 0 to 11 pass a command name string with either a null value or a block tag such as
 * "h1" or "pre". Kinds 12, 13 and any other kind pass two Boolean values instead, so the callback
 * must accept both argument shapes. Each call returns Unit, which lets the object serve as a
 * Kotlin click handler.
 */
package app.ui.editor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class EditorCommandAction implements Function0 {
    /**
     * Fixed at construction; values outside 0 to 13 fall through to the default branch.
     */
    public final int kind;
    /**
     * Invoked exactly once per invoke call, and its return value is discarded.
     */
    public final Function2 command;

    public EditorCommandAction(int kind, Function2 command) {
        this.kind = kind;
        this.command = command;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function2 action = this.command;
                // A null second argument marks commands that take no value.
                action.invoke("undo", (Object) null);
                break;
            case 1:
                action = this.command;
                action.invoke("insertUnorderedList", (Object) null);
                break;
            case 2:
                action = this.command;
                action.invoke("insertOrderedList", (Object) null);
                break;
            case 3:
                action = this.command;
                // formatBlock carries the block tag as its value; cases 4, 9, 10 and 11 use the
                // same command with other tags.
                action.invoke("formatBlock", "blockquote");
                break;
            case 4:
                action = this.command;
                action.invoke("formatBlock", "pre");
                break;
            case 5:
                action = this.command;
                action.invoke("redo", (Object) null);
                break;
            case 6:
                action = this.command;
                action.invoke("bold", (Object) null);
                break;
            case 7:
                action = this.command;
                action.invoke("italic", (Object) null);
                break;
            case 8:
                action = this.command;
                action.invoke("strikeThrough", (Object) null);
                break;
            case 9:
                action = this.command;
                action.invoke("formatBlock", "h1");
                break;
            case 10:
                action = this.command;
                action.invoke("formatBlock", "h2");
                break;
            case 11:
                action = this.command;
                action.invoke("formatBlock", "h3");
                break;
            case 12:
                action = this.command;
                // From here on the callback gets Boolean pairs, not a name: 12 sends (true,
                // false), 13 sends (false, true) and the default sends (true, true).
                action.invoke(Boolean.TRUE, Boolean.FALSE);
                break;
            case 13:
                action = this.command;
                action.invoke(Boolean.FALSE, Boolean.TRUE);
                break;
            default:
                action = this.command;
                action.invoke(Boolean.TRUE, Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
