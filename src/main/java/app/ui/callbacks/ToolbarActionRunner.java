/*
 * Turns a one-argument callback into a no-argument action by binding a constant argument picked by
 * index. Indices 0 and 1 give a ThirdPartyProvider; 2, 7 and 8 give the integers 3, 0 and 1; 3
 * gives an empty string; 4 to 6 give a ThemeModePref. Indices 9 to 13 give JavaScript snippets
 * that edit the page through document.execCommand, and any other index gives Boolean.FALSE. The
 * argument depends only on index, and every call returns Unit.
 */
package app.ui.callbacks;

import cn.syvetix.yunji_app.data.store.ThemeModePref;
import cn.syvetix.yunji_app.ui.onboarding.ThirdPartyProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes a fixed value, chosen by index, to the callback.
public final class ToolbarActionRunner implements Function0 {
    /**
     * Out-of-range values, negatives included, fall to the default branch and pass Boolean.FALSE
     * rather than failing.
     */
    public final int index;
    /**
     * Must accept the type its index produces, since the branches pass providers, integers,
     * strings, theme preferences or a Boolean.
     */
    public final Function1 callback;

    public ToolbarActionRunner(int index, Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                ThirdPartyProvider provider = ThirdPartyProvider.WECHAT;
                this.callback.invoke(provider);
                return Unit.INSTANCE;
            }
            case 1: {
                ThirdPartyProvider provider = ThirdPartyProvider.QQ;
                this.callback.invoke(provider);
                return Unit.INSTANCE;
            }
            case 2: {
                Integer i = 3;
                this.callback.invoke(i);
                return Unit.INSTANCE;
            }
            case 3:
                this.callback.invoke("");
                return Unit.INSTANCE;
            case 4: {
                ThemeModePref pref = ThemeModePref.SYSTEM;
                this.callback.invoke(pref);
                return Unit.INSTANCE;
            }
            case 5: {
                ThemeModePref pref = ThemeModePref.LIGHT;
                this.callback.invoke(pref);
                return Unit.INSTANCE;
            }
            case 6: {
                ThemeModePref pref = ThemeModePref.DARK;
                this.callback.invoke(pref);
                return Unit.INSTANCE;
            }
            case 7: {
                Integer i = 0;
                this.callback.invoke(i);
                return Unit.INSTANCE;
            }
            case 8: {
                Integer i = 1;
                this.callback.invoke(i);
                return Unit.INSTANCE;
            }
            case 9:
                // Inserts a bullet-free list holding one checkbox item, followed by an empty
                // paragraph.
                this.callback.invoke("document.execCommand('insertHTML',false,'<ul style=\"list-style:none;padding-left:20px;\"><li><input type=\"checkbox\"> 任务项</li></ul><p><br/></p>');");
                return Unit.INSTANCE;
            case 10:
                // Inserts a three-column table with one header row and one body row, again
                // followed by an empty paragraph.
                this.callback.invoke("document.execCommand('insertHTML',false,'<table><thead><tr><th>列1</th><th>列2</th><th>列3</th></tr></thead><tbody><tr><td>内容</td><td>内容</td><td>内容</td></tr></tbody></table><p><br/></p>');");
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke("document.execCommand('insertHTML',false,'<hr/>');");
                return Unit.INSTANCE;
            case 12:
                // Both commands run in this order within one script: inline formatting is cleared
                // first, then the block is turned into a div.
                this.callback.invoke("document.execCommand('removeFormat');\ndocument.execCommand('formatBlock',false,'div');");
                return Unit.INSTANCE;
            case 13:
                // Replaces & before < and > so the ampersands in the produced &lt; and &gt; are
                // not escaped a second time; with no selected text it inserts placeholder code
                // instead.
                this.callback.invoke("var sel=window.getSelection();\nvar t=sel?sel.toString():'';\nif(t){document.execCommand('insertHTML',false,'<code>'+t.replace(/&/g,'&amp;').replace(/</g,'&lt;').replace(/>/g,'&gt;')+'</code>');}\nelse{document.execCommand('insertHTML',false,'<code>code</code>');}");
                return Unit.INSTANCE;
            default: {
                Boolean bool = Boolean.FALSE;
                this.callback.invoke(bool);
                return Unit.INSTANCE;
            }
        }
    }
}
