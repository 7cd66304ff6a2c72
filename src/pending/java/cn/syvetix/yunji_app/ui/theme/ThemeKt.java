/*
 * Provides the app theme composable. It resolves the preset palette and color scheme, registers a
 * SettingsAction effect for the host View outside edit mode, and supplies LocalYunjiPalette and a
 * ripple configuration. Inside that provider it runs the ThemeKt$YunjiTheme$2 body, which applies
 * MaterialTheme and then the content. After each run it stores a YunjiThemeRestart holding the
 * original arguments in the recompose scope.
 */
package cn.syvetix.yunji_app.ui.theme;

import app.lambdas.ProvidersLambda;

import app.ui.settings.SettingsAction;
import settings.YunjiThemeRestart;

import android.view.View;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.RippleConfiguration;
import androidx.compose.material3.RippleKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public abstract class ThemeKt {
    /**
     * Default value comes from ProvidersLambda(4); YunjiTheme provides the selected palette to
     * everything beneath it.
     */
    public static final StaticProvidableCompositionLocal<YunjiPalette> LocalYunjiPalette = new StaticProvidableCompositionLocal<>(new ProvidersLambda(4));

    public static final void YunjiTheme(boolean darkTheme, int presetIndex, final ComposableLambdaImpl content, Composer composer, final int changed) {
        int dirty;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.W(224811396);
        // Each parameter owns a field of changed: 6 for darkTheme, 48 for presetIndex and 384 for
        // content. When a field is zero, the composer check sets the higher value (4, 32 or 256)
        // or the lower one (2, 16 or 128).
        if ((changed & 6) == 0) {
            if (composerImpl.g(darkTheme)) {
                dirty = 4;
            } else {
                dirty = 2;
            }
            dirty |= changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            if (composerImpl.d(presetIndex)) {
                dirty |= 32;
            } else {
                dirty |= 16;
            }
        }
        if ((changed & 384) == 0) {
            if (composerImpl.h(content)) {
                dirty |= 256;
            } else {
                dirty |= 128;
            }
        }
        // 147 covers bit 1 plus the three lower values. The body is skipped only when dirty holds
        // exactly 2, 16 and 128 there and B() returns true, so any higher value forces a rerun.
        if ((dirty & 147) != 146 || !composerImpl.B()) {
            List<YunjiPreset> presets = ColorKt.presets;
            int index = RangesKt.e(presetIndex, 0, CollectionsKt.w(presets));
            YunjiPreset preset = index >= 0 && index < presets.size() ? presets.get(index) : presets.get(0);
            YunjiPalette palette = darkTheme ? preset.darkPalette : preset.lightPalette;
            // createColorScheme repeats the preset lookup from the raw presetIndex, so the palette
            // and the scheme match only while both keep the same selection logic.
            final ColorScheme colorScheme = ColorKt.createColorScheme(presetIndex, darkTheme);
            View view = (View) composerImpl.k(AndroidCompositionLocals_androidKt.f);
            // The outer U is closed by p(false) after the edit-mode block and the inner U is
            // closed before EffectsKt.g, so each call stays paired on both paths.
            composerImpl.U(1781810532);
            if (!view.isInEditMode()) {
                composerImpl.U(1781811921);
                // A new SettingsAction is stored when the darkTheme field is 4, the view check is
                // true, or the slot holds Composer.Companion.a; otherwise the stored one is
                // reused.
                boolean changedState = (dirty & 14) == 4 | composerImpl.h(view);
                Object it = composerImpl.K();
                if (changedState || it == Composer.Companion.a) {
                    it = new SettingsAction(view, darkTheme, 0);
                    composerImpl.e0(it);
                }
                composerImpl.p(false);
                EffectsKt.g((Function0) it, composerImpl);
            }
            composerImpl.p(false);
            CompositionLocalKt.b(new ProvidedValue[]{LocalYunjiPalette.b(palette), RippleKt.b.b(new RippleConfiguration(2, colorScheme.a))}, ComposableLambdaKt.b(-843952956, new ThemeKt$YunjiTheme$2(colorScheme, content), composerImpl), composerImpl, 56);
        } else {
            composerImpl.O();
        }
        RecomposeScopeImpl scope = composerImpl.t();
        if (scope != null) {
            // Stores changed, not dirty, so a restart derives its flags from the caller's original
            // bits.
            scope.d = new YunjiThemeRestart(darkTheme, presetIndex, content, changed);
        }
    }
}
