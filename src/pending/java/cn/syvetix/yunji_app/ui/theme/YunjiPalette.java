/*
 * Ten theme colors kept as long values, with value semantics built on helpers from the Compose
 * Color and Kotlin ULong classes. equals returns false at the first pair for which Color.c returns
 * false, hashCode multiplies a running total by 31 and adds ULong.a of each field, and toString
 * joins the Color.i text of each field. All three walk the fields in the constructor's order,
 * surface first and selectedBorder last.
 */
package cn.syvetix.yunji_app.ui.theme;

import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

public final class YunjiPalette {
    public final long bottomBar;
    public final long card;
    public final long cardSelected;
    public final long menu;
    public final long onPrimary;
    public final long onSurface;
    public final long onSurfaceVariant;
    public final long primary;
    public final long selectedBorder;
    public final long surface;

    /**
     * Parameter order differs from the alphabetical field declarations: callers must pass surface,
     * onSurface, onSurfaceVariant, menu, primary, onPrimary, card, bottomBar, cardSelected,
     * selectedBorder. Since every parameter is a long, swapped arguments still compile.
     */
    public YunjiPalette(long surface, long onSurface, long onSurfaceVariant, long menu, long primary, long onPrimary, long card, long bottomBar, long cardSelected, long selectedBorder) {
        this.surface = surface;
        this.onSurface = onSurface;
        this.onSurfaceVariant = onSurfaceVariant;
        this.menu = menu;
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.card = card;
        this.bottomBar = bottomBar;
        this.cardSelected = cardSelected;
        this.selectedBorder = selectedBorder;
    }

    @Override
    public final int hashCode() {
        // With only two fields this would be ULong.a(surface) * 31 + ULong.a(onSurface); with ten,
        // the surface term ends up multiplied by 31 to the ninth power, and int overflow simply
        // wraps.
        return (((((((((((((((((ULong.a(this.surface) * 31) + ULong.a(this.onSurface)) * 31) + ULong.a(this.onSurfaceVariant)) * 31) + ULong.a(this.menu)) * 31) + ULong.a(this.primary)) * 31) + ULong.a(this.onPrimary)) * 31) + ULong.a(this.card)) * 31) + ULong.a(this.bottomBar)) * 31) + ULong.a(this.cardSelected)) * 31) + ULong.a(this.selectedBorder);
    }

    @Override
    public final String toString() {
        long surface = this.surface;
        long onSurface = this.onSurface;
        long onSurfaceVariant = this.onSurfaceVariant;
        long menu = this.menu;
        long primary = this.primary;
        long onPrimary = this.onPrimary;
        long card = this.card;
        long bottomBar = this.bottomBar;
        long cardSelected = this.cardSelected;
        long selectedBorder = this.selectedBorder;
        // Each value goes through Color.i rather than being printed as a raw long.
        String surfaceText = Color.i(surface);
        String onSurfaceText = Color.i(onSurface);
        String onSurfaceVariantText = Color.i(onSurfaceVariant);
        String menuText = Color.i(menu);
        String primaryText = Color.i(primary);
        String onPrimaryText = Color.i(onPrimary);
        String cardText = Color.i(card);
        String bottomBarText = Color.i(bottomBar);
        String cardSelectedText = Color.i(cardSelected);
        String selectedBorderText = Color.i(selectedBorder);
        return "YunjiPalette(surface=" + surfaceText + ", onSurface=" + onSurfaceText + ", onSurfaceVariant=" + onSurfaceVariantText + ", menu=" + menuText + ", primary=" + primaryText + ", onPrimary=" + onPrimaryText + ", card=" + cardText + ", bottomBar=" + bottomBarText + ", cardSelected=" + cardSelectedText + ", selectedBorder=" + selectedBorderText + ")";
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YunjiPalette)) {
            return false;
        }
        YunjiPalette yunjiPalette = (YunjiPalette) obj;
        if (!Color.c(this.surface, yunjiPalette.surface)) {
            return false;
        }
        if (!Color.c(this.onSurface, yunjiPalette.onSurface)) {
            return false;
        }
        if (!Color.c(this.onSurfaceVariant, yunjiPalette.onSurfaceVariant)) {
            return false;
        }
        if (!Color.c(this.menu, yunjiPalette.menu)) {
            return false;
        }
        if (!Color.c(this.primary, yunjiPalette.primary)) {
            return false;
        }
        if (!Color.c(this.onPrimary, yunjiPalette.onPrimary)) {
            return false;
        }
        if (!Color.c(this.card, yunjiPalette.card)) {
            return false;
        }
        if (!Color.c(this.bottomBar, yunjiPalette.bottomBar)) {
            return false;
        }
        if (!Color.c(this.cardSelected, yunjiPalette.cardSelected)) {
            return false;
        }
        // result is never reassigned, so true comes back only when the final pair also passes
        // Color.c.
        return Color.c(this.selectedBorder, yunjiPalette.selectedBorder) ? result : false;
    }
}
