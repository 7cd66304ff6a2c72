/*
 * Defines the app's fixed color presets and turns a chosen preset into a Material 3 ColorScheme.
 * Each preset pairs a hand-written light palette with a dark palette that buildPalette produces
 * from two colors. createColorScheme picks a preset by index, takes its light or dark palette, and
 * maps the palette fields onto scheme slots. It also adds error and outline colors computed inside
 * the method. The theme composable reads the same presets list and must select the same preset for
 * a given index.
 */
package cn.syvetix.yunji_app.ui.theme;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.tokens.ColorDarkTokens;
import androidx.compose.ui.graphics.Color;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public abstract class ColorKt {
    /**
     * Six presets in a fixed order, and a preset's position is the index that createColorScheme
     * and YunjiTheme select by, so inserting or reordering entries changes what an existing index
     * picks. In every entry, buildPalette's second argument equals the light palette's last
     * argument. The preset color fills the light palette's fifth slot and appears inside its
     * seventh, and the eighth slot repeats the fourth. The second, third and sixth slots hold the
     * same constants in all six presets, so editing one of these values means editing its copies
     * too.
     */
    public static final List<YunjiPreset> presets = CollectionsKt.E(new YunjiPreset[]{new YunjiPreset("紫色", androidx.compose.ui.graphics.ColorKt.c(4287323382L), new YunjiPalette(androidx.compose.ui.graphics.ColorKt.c(4294308863L), androidx.compose.ui.graphics.ColorKt.c(4278190080L), androidx.compose.ui.graphics.ColorKt.c(4285887861L), androidx.compose.ui.graphics.ColorKt.c(4293782014L), androidx.compose.ui.graphics.ColorKt.c(4287323382L), androidx.compose.ui.graphics.ColorKt.c(4294967295L), androidx.compose.ui.graphics.ColorKt.f(Color.b(0.015f, androidx.compose.ui.graphics.ColorKt.c(4287323382L)), Color.c), androidx.compose.ui.graphics.ColorKt.c(4293782014L), androidx.compose.ui.graphics.ColorKt.c(4292728574L), androidx.compose.ui.graphics.ColorKt.c(4286331629L)), buildPalette(androidx.compose.ui.graphics.ColorKt.c(4289170426L), androidx.compose.ui.graphics.ColorKt.c(4286331629L))), new YunjiPreset("蓝色", androidx.compose.ui.graphics.ColorKt.c(4282090230L), new YunjiPalette(androidx.compose.ui.graphics.ColorKt.c(4293916415L), androidx.compose.ui.graphics.ColorKt.c(4278190080L), androidx.compose.ui.graphics.ColorKt.c(4285887861L), androidx.compose.ui.graphics.ColorKt.c(4292602622L), androidx.compose.ui.graphics.ColorKt.c(4282090230L), androidx.compose.ui.graphics.ColorKt.c(4294967295L), androidx.compose.ui.graphics.ColorKt.f(Color.b(0.015f, androidx.compose.ui.graphics.ColorKt.c(4282090230L)), Color.c), androidx.compose.ui.graphics.ColorKt.c(4292602622L), androidx.compose.ui.graphics.ColorKt.c(4290763774L), androidx.compose.ui.graphics.ColorKt.c(4280640491L)), buildPalette(androidx.compose.ui.graphics.ColorKt.c(4284524026L), androidx.compose.ui.graphics.ColorKt.c(4280640491L))), new YunjiPreset("青色", androidx.compose.ui.graphics.ColorKt.c(4278630100L), new YunjiPalette(androidx.compose.ui.graphics.ColorKt.c(4293721855L), androidx.compose.ui.graphics.ColorKt.c(4278190080L), androidx.compose.ui.graphics.ColorKt.c(4285887861L), androidx.compose.ui.graphics.ColorKt.c(4291820286L), androidx.compose.ui.graphics.ColorKt.c(4278630100L), androidx.compose.ui.graphics.ColorKt.c(4294967295L), androidx.compose.ui.graphics.ColorKt.f(Color.b(0.015f, androidx.compose.ui.graphics.ColorKt.c(4278630100L)), Color.c), androidx.compose.ui.graphics.ColorKt.c(4291820286L), androidx.compose.ui.graphics.ColorKt.c(4289065980L), androidx.compose.ui.graphics.ColorKt.c(4278751666L)), buildPalette(androidx.compose.ui.graphics.ColorKt.c(4280472558L), androidx.compose.ui.graphics.ColorKt.c(4278751666L))), new YunjiPreset("翠绿", androidx.compose.ui.graphics.ColorKt.c(4279286145L), new YunjiPalette(androidx.compose.ui.graphics.ColorKt.c(4293458675L), androidx.compose.ui.graphics.ColorKt.c(4278190080L), androidx.compose.ui.graphics.ColorKt.c(4285887861L), androidx.compose.ui.graphics.ColorKt.c(4292408807L), androidx.compose.ui.graphics.ColorKt.c(4279286145L), androidx.compose.ui.graphics.ColorKt.c(4294967295L), androidx.compose.ui.graphics.ColorKt.f(Color.b(0.015f, androidx.compose.ui.graphics.ColorKt.c(4279286145L)), Color.c), androidx.compose.ui.graphics.ColorKt.c(4292408807L), androidx.compose.ui.graphics.ColorKt.c(4290967262L), androidx.compose.ui.graphics.ColorKt.c(4278556265L)), buildPalette(androidx.compose.ui.graphics.ColorKt.c(4281652121L), androidx.compose.ui.graphics.ColorKt.c(4278556265L))), new YunjiPreset("橙色", androidx.compose.ui.graphics.ColorKt.c(4294538006L), new YunjiPalette(androidx.compose.ui.graphics.ColorKt.c(4294966005L), androidx.compose.ui.graphics.ColorKt.c(4278190080L), androidx.compose.ui.graphics.ColorKt.c(4285887861L), androidx.compose.ui.graphics.ColorKt.c(4294964198L), androidx.compose.ui.graphics.ColorKt.c(4294538006L), androidx.compose.ui.graphics.ColorKt.c(4294967295L), androidx.compose.ui.graphics.ColorKt.f(Color.b(0.015f, androidx.compose.ui.graphics.ColorKt.c(4294538006L)), Color.c), androidx.compose.ui.graphics.ColorKt.c(4294964198L), androidx.compose.ui.graphics.ColorKt.c(4294961356L), androidx.compose.ui.graphics.ColorKt.c(4293548044L)), buildPalette(androidx.compose.ui.graphics.ColorKt.c(4294677052L), androidx.compose.ui.graphics.ColorKt.c(4293548044L))), new YunjiPreset("粉红", androidx.compose.ui.graphics.ColorKt.c(4293675161L), new YunjiPalette(androidx.compose.ui.graphics.ColorKt.c(4294832888L), androidx.compose.ui.graphics.ColorKt.c(4278190080L), androidx.compose.ui.graphics.ColorKt.c(4285887861L), androidx.compose.ui.graphics.ColorKt.c(4294764531L), androidx.compose.ui.graphics.ColorKt.c(4293675161L), androidx.compose.ui.graphics.ColorKt.c(4294967295L), androidx.compose.ui.graphics.ColorKt.f(Color.b(0.015f, androidx.compose.ui.graphics.ColorKt.c(4293675161L)), Color.c), androidx.compose.ui.graphics.ColorKt.c(4294764531L), androidx.compose.ui.graphics.ColorKt.c(4294692840L), androidx.compose.ui.graphics.ColorKt.c(4292552567L)), buildPalette(androidx.compose.ui.graphics.ColorKt.c(4294210230L), androidx.compose.ui.graphics.ColorKt.c(4292552567L)))});

    /**
     * primary goes straight into the fifth slot and onPrimary into the last, while the second,
     * third and sixth slots are fixed constants. The remaining slots each combine primary at a
     * small fraction (0.02, 0.03, 0.05 or 0.1) with a fixed color, so even those slots vary with
     * the preset.
     */
    public static YunjiPalette buildPalette(long primary, long onPrimary) {
        return new YunjiPalette(androidx.compose.ui.graphics.ColorKt.f(Color.b(0.02f, primary), androidx.compose.ui.graphics.ColorKt.c(4279111699L)), androidx.compose.ui.graphics.ColorKt.c(4293519849L), androidx.compose.ui.graphics.ColorKt.c(4289377460L), androidx.compose.ui.graphics.ColorKt.f(Color.b(0.05f, primary), androidx.compose.ui.graphics.ColorKt.c(4280493612L)), primary, androidx.compose.ui.graphics.ColorKt.c(4294967295L), androidx.compose.ui.graphics.ColorKt.f(Color.b(0.03f, primary), androidx.compose.ui.graphics.ColorKt.c(4279440923L)), androidx.compose.ui.graphics.ColorKt.f(Color.b(0.05f, primary), androidx.compose.ui.graphics.ColorKt.c(4279835682L)), androidx.compose.ui.graphics.ColorKt.f(Color.b(0.1f, primary), androidx.compose.ui.graphics.ColorKt.c(4279835682L)), onPrimary);
    }

    /**
     * presetName is used as a list index. For example, createColorScheme(1, true) selects the
     * second preset's darkPalette, the one made by buildPalette, and createColorScheme(1, false)
     * yields that preset's inline light palette.
     */
    public static final ColorScheme createColorScheme(int presetName, boolean darkTheme) {
        YunjiPalette it;
        List<YunjiPreset> list = presets;
        int index = RangesKt.e(presetName, 0, CollectionsKt.w(list));
        // Indices outside the list fall back to the first preset.
        YunjiPreset pre = index >= 0 && index < list.size() ? list.get(index) : list.get(0);
        if (darkTheme) {
            it = pre.darkPalette;
        } else {
            it = pre.lightPalette;
        }
        long primary = it.primary;
        // inverseSurface starts as the palette background, and only the light branch below
        // replaces it with a fixed constant, so dark schemes reuse the background in that slot.
        long inverseSurface = it.background;
        // primaryContainer is computed from primary and the palette background with a 0.86 factor,
        // so it changes with both the preset and the dark flag.
        long primaryContainer = androidx.compose.ui.graphics.ColorKt.g(primary, inverseSurface, 0.86f);
        // The four error colors ignore the preset and depend only on darkTheme, so all six presets
        // share them within each mode.
        long error = androidx.compose.ui.graphics.ColorKt.c(darkTheme ? 4294097077L : 4289930782L);
        long onError = androidx.compose.ui.graphics.ColorKt.c(darkTheme ? 4284486672L : 4294967295L);
        long errorContainer = darkTheme ? androidx.compose.ui.graphics.ColorKt.c(4287372568L) : androidx.compose.ui.graphics.ColorKt.c(4294565596L);
        long onErrorContainer = androidx.compose.ui.graphics.ColorKt.c(!darkTheme ? 4282453515L : 4294565596L);
        if (!darkTheme) {
            inverseSurface = androidx.compose.ui.graphics.ColorKt.c(4279901214L);
        }
        // Both outline colors come from onSurfaceVariant, using 0.45 for outline and 0.22 for
        // outlineVariant.
        long outlineBase = it.onSurfaceVariant;
        long outline = Color.b(0.45f, outlineBase);
        long outlineVariant = Color.b(0.22f, outlineBase);
        // All arguments are positional, so their order must match the callee's parameter order.
        // The dark call passes 36 values to the ColorScheme constructor, with five of them from
        // ColorDarkTokens. The light call passes 30 colors plus the two trailing ints to
        // ColorSchemeKt.e. In both calls, primary, onPrimary, primaryContainer and onBackground
        // repeat as a group of four three times at the start.
        return darkTheme ? new ColorScheme(it.primary, it.onPrimary, primaryContainer, it.onBackground, it.primary, it.primary, it.onPrimary, primaryContainer, it.onBackground, it.primary, it.onPrimary, primaryContainer, it.onBackground, it.background, ColorDarkTokens.b, it.background, it.onBackground, it.surfaceVariant, it.onSurfaceVariant, it.primary, inverseSurface, ColorDarkTokens.a, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, ColorDarkTokens.c, ColorDarkTokens.d, ColorDarkTokens.e, it.surfaceVariant, it.surfaceVariant, it.surfaceContainerLow, it.surfaceVariant, it.background) : ColorSchemeKt.e(it.primary, it.onPrimary, primaryContainer, it.onBackground, it.primary, it.primary, it.onPrimary, primaryContainer, it.onBackground, it.primary, it.onPrimary, primaryContainer, it.onBackground, it.background, it.background, it.onBackground, it.surfaceVariant, it.onSurfaceVariant, inverseSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, it.surfaceVariant, it.surfaceVariant, it.surfaceContainerLow, it.surfaceVariant, it.background, 807944192, 8);
    }
}
