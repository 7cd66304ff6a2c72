/*
 * Packs two unrelated composable calls behind one (Composer, Integer) callback: the docs selection
 * action bar and an editor menu item. Each constructor fixes the variant and stores its arguments
 * in shared Object-typed fields, and invoke casts them back according to the variant. The two int
 * fields swap roles between the variants, so each must be read together with the variant.
 */
package app.docs.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import cn.syvetix.yunji_app.ui.docs.DocsScreenKt;
import cn.syvetix.yunji_app.ui.editor.EditorMoreMenuKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DocsMenuLambda implements Function2 {
    // 0: docs selection bar, 1: editor "more" menu item.
    public final int variant;
    public final Function0 action;
    public final Object iconOrAction;
    public final Object labelOrAction;
    public final Object textOrModifier;
    public final int countOrChanged;
    public final int changedOrDefaults;

    /**
     * Variant 0 stores the item count, three actions and the modifier, and the last int is the
     * changed mask. The actions reach SelectionActionBar in the same order they are given here.
     */
    public DocsMenuLambda(int i, Function0 function0, Function0 function02, Function0 function03, Modifier modifier, int i2) {
        this.variant = 0;
        this.countOrChanged = i;
        this.action = function0;
        this.iconOrAction = function02;
        this.labelOrAction = function03;
        this.textOrModifier = modifier;
        this.changedOrDefaults = i2;
    }

    /**
     * Variant 1 takes the changed mask first and the defaults mask second. The callback is stored
     * last here but is passed third to MoreMenuItem, ahead of the second string.
     */
    public DocsMenuLambda(int i, int i2, ImageVector imageVector, String str, String str2, Function0 function0) {
        this.variant = 1;
        this.iconOrAction = imageVector;
        this.labelOrAction = str;
        this.action = function0;
        this.textOrModifier = str2;
        this.countOrChanged = i;
        this.changedOrDefaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i;
        int i2;
        Function0<Unit> function0;
        String str;
        Modifier modifier;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.variant) {
            case 0:
                function0 = (Function0) this.labelOrAction;
                modifier = (Modifier) this.textOrModifier;
                Function0<Unit> function02 = this.action;
                i = this.countOrChanged;
                // In variant 0 the lowest bit is set on changedOrDefaults, for example 8 becomes
                // 9, while countOrChanged is passed on untouched as the count.
                i2 = this.changedOrDefaults | 1;
                DocsScreenKt.SelectionActionBar(i, function02, (Function0) this.iconOrAction, function0, modifier, composer, RecomposeScopeImplKt.a(i2));
                return Unit.a;
            default:
                // In variant 1 the roles flip: countOrChanged gets the bit set and serves as the
                // changed mask, while changedOrDefaults is passed unchanged as the defaults mask.
                i2 = this.countOrChanged | 1;
                Object obj3 = this.labelOrAction;
                Object obj4 = this.iconOrAction;
                i = this.changedOrDefaults;
                // These casts rely on the second constructor having filled the fields with an
                // ImageVector and two Strings. A variant-0 instance never reaches this branch,
                // because that constructor fixes the variant at 0.
                ImageVector imageVector = (ImageVector) obj4;
                str = (String) obj3;
                String str2 = (String) this.textOrModifier;
                function0 = this.action;
                EditorMoreMenuKt.MoreMenuItem(imageVector, str, function0, str2, composer, RecomposeScopeImplKt.a(i2), i);
                return Unit.a;
        }
    }
}
