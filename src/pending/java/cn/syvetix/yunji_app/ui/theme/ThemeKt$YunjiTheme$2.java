/*
 * Supplies the composable body that YunjiTheme wraps in its CompositionLocal provider. It captures
 * a color scheme and the caller's content, then builds a twelve-style Typography and a rounded
 * shape set. It hands the scheme, shapes, typography and content to MaterialThemeKt.a. When the
 * change flags and the composer allow a skip, it calls impl.O() instead and builds nothing.
 */
package cn.syvetix.yunji_app.ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ThemeKt$YunjiTheme$2 implements Function2 {
    public final ColorScheme colorScheme;
    public final ComposableLambdaImpl content;

    public ThemeKt$YunjiTheme$2(ColorScheme colorScheme, ComposableLambdaImpl content) {
        this.colorScheme = colorScheme;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl impl;
        // The skip path runs only when the low two bits of changedArg equal 2 and B() returns
        // true; with any other bits, or with B() false, the styles are rebuilt.
        if ((((Number) changedArg).intValue() & 3) == 2 && (impl = (ComposerImpl) composer).B()) {
            impl.O();
        } else {
            long size32 = TextUnitKt.b(32);
            FontWeight headingWeight = FontWeight.c;
            ColorScheme scheme = this.colorScheme;
            // The five headings share FontWeight.c and scheme.q and differ only in size: 32, 28,
            // 24, 20 and 18.
            TextStyle heading32 = new TextStyle(scheme.q, size32, headingWeight, 0L, 0, 0L, 16777208);
            long size28 = TextUnitKt.b(28);
            TextStyle heading28 = new TextStyle(scheme.q, size28, headingWeight, 0L, 0, 0L, 16777208);
            long size24 = TextUnitKt.b(24);
            TextStyle heading24 = new TextStyle(scheme.q, size24, headingWeight, 0L, 0, 0L, 16777208);
            long size20 = TextUnitKt.b(20);
            TextStyle heading20 = new TextStyle(scheme.q, size20, headingWeight, 0L, 0, 0L, 16777208);
            long size18 = TextUnitKt.b(18);
            TextStyle heading18 = new TextStyle(scheme.q, size18, headingWeight, 0L, 0, 0L, 16777208);
            long size16 = TextUnitKt.b(16);
            FontWeight emphasisWeight = FontWeight.b;
            TextStyle emphasis16 = new TextStyle(scheme.q, size16, emphasisWeight, 0L, 0, 0L, 16777208);
            long bodySize16 = TextUnitKt.b(16);
            long bodyLineHeight24 = TextUnitKt.b(24);
            // Body styles leave the weight null and add a second value, 24 for size 16 and 21 for
            // size 14, with a different trailing int from the headings.
            TextStyle body16 = new TextStyle(scheme.q, bodySize16, null, 0L, 0, bodyLineHeight24, 16646140);
            long bodySize14 = TextUnitKt.b(14);
            long bodyLineHeight21 = TextUnitKt.b(21);
            TextStyle body14 = new TextStyle(scheme.q, bodySize14, null, 0L, 0, bodyLineHeight21, 16646140);
            long captionSize12 = TextUnitKt.b(12);
            // The captions and label12 take scheme.s instead of scheme.q, and label14 passes 0L in
            // that position.
            TextStyle caption12 = new TextStyle(scheme.s, captionSize12, null, 0L, 0, 0L, 16777212);
            TextStyle label14 = new TextStyle(0L, TextUnitKt.b(14), emphasisWeight, 0L, 0, 0L, 16777209);
            long labelSize12 = TextUnitKt.b(12);
            TextStyle label12 = new TextStyle(scheme.s, labelSize12, emphasisWeight, 0L, 0, 0L, 16777208);
            long captionSize11 = TextUnitKt.b(11);
            TextStyle caption11 = new TextStyle(scheme.s, captionSize11, null, 0L, 0, 0L, 16777212);
            // The twelve styles fill Typography's positional slots in the order listed, so
            // reordering them moves styles between slots.
            Typography typography = new Typography(heading32, heading28, heading24, heading20, heading18, emphasis16, body16, body14,
                    caption12, label14, label12, caption11, 292);
            RoundedCornerShape shape = RoundedCornerShapeKt.b(16);
            // content runs inside MaterialThemeKt.a with this scheme, the shape built from 16, and
            // the typography above.
            MaterialThemeKt.a(scheme, new Shapes(shape, 30), typography, this.content, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
