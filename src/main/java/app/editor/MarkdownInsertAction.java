/*
 * Maps an integer variant to one Markdown editing action on a sora CodeEditor. invoke reads the
 * variant, picks a marker or snippet, and hands it with the editor to EditorOps. Inline markers,
 * such as the asterisk pairs, tildes and backtick, go to toggleSurround. Line prefixes such as
 * headings, list items and quotes, and whole snippets such as a code fence, rule or table, go to
 * replaceSelection. A null editor makes every variant a no-op that still returns Unit.
 */
package app.editor;

import cn.syvetix.yunji_app.ui.editor.EditorOps;

import io.github.rosemoe.sora.widget.CodeEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MarkdownInsertAction implements Function0 {
    /**
     * Editor the action works on; it may be null, and then invoke changes nothing.
     */
    public final CodeEditor $it;
    /**
     * Set once at construction; values 0 to 23 select a specific case, and every other value,
     * negative ones included, falls through to the table snippet.
     */
    public final int switching_field;

    public MarkdownInsertAction(CodeEditor editor, int variant) {
        this.switching_field = variant;
        this.$it = editor;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.switching_field) {
            // Each case reads the editor and checks it for null before calling EditorOps, so a
            // null editor makes the action do nothing instead of throwing.
            case 0: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.toggleSurround(editor, "||");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.toggleSurround(editor, "^");
                }
                return Unit.INSTANCE;
            }
            case 2: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.toggleSurround(editor, "~");
                }
                return Unit.INSTANCE;
            }
            // Heading prefixes are spread over cases 3, 9, 10, 6, 7 and 8 for levels one to six,
            // so the case number is not the heading level; for example, variant 9 inserts the
            // two-hash prefix.
            case 3: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "# ");
                }
                return Unit.INSTANCE;
            }
            case 4: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.toggleSurround(editor, "$$");
                }
                return Unit.INSTANCE;
            }
            case 5: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, ": ");
                }
                return Unit.INSTANCE;
            }
            case 6: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "#### ");
                }
                return Unit.INSTANCE;
            }
            case 7: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "##### ");
                }
                return Unit.INSTANCE;
            }
            case 8: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "###### ");
                }
                return Unit.INSTANCE;
            }
            case 9: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "## ");
                }
                return Unit.INSTANCE;
            }
            case 10: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "### ");
                }
                return Unit.INSTANCE;
            }
            // Cases 11 and 12 differ only in marker length: variant 11 wraps with two asterisks
            // and variant 12 with one.
            case 11: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.toggleSurround(editor, "**");
                }
                return Unit.INSTANCE;
            }
            case 12: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.toggleSurround(editor, "*");
                }
                return Unit.INSTANCE;
            }
            case 13: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "- ");
                }
                return Unit.INSTANCE;
            }
            case 14: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "1. ");
                }
                return Unit.INSTANCE;
            }
            case 15: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "> ");
                }
                return Unit.INSTANCE;
            }
            // Inserts the dash, the bracketed space and the trailing space that start a Markdown
            // task-list item.
            case 16: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "- [ ] ");
                }
                return Unit.INSTANCE;
            }
            // Inserts an empty link skeleton, with the bracket pair and the parenthesis pair left
            // blank.
            case 17: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "[]()");
                }
                return Unit.INSTANCE;
            }
            case 18: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.toggleSurround(editor, "`");
                }
                return Unit.INSTANCE;
            }
            // The leading and trailing newlines put the opening and closing fences on lines of
            // their own, and the empty line between them leaves room inside the block.
            case 19: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "\n```\n\n```\n");
                }
                return Unit.INSTANCE;
            }
            case 20: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.toggleSurround(editor, "~~");
                }
                return Unit.INSTANCE;
            }
            case 21: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.toggleSurround(editor, "==");
                }
                return Unit.INSTANCE;
            }
            case 22: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.toggleSurround(editor, "++");
                }
                return Unit.INSTANCE;
            }
            // Newlines on both sides keep the three dashes on a line of their own.
            case 23: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "\n---\n");
                }
                return Unit.INSTANCE;
            }
            // Any variant outside 0 to 23 inserts a two-column table: a header row, a separator
            // row of dashes and one content row, each on its own line.
            default: {
                CodeEditor editor = this.$it;
                if (editor != null) {
                    EditorOps.replaceSelection(editor, "\n| 标题1 | 标题2 |\n| --- | --- |\n| 内容1 | 内容2 |\n");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
