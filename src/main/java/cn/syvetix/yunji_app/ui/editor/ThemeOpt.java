/*
 * Describes one theme choice as an immutable value: a key, a display label, a swatch color kept as
 * a long, and a members-only flag. Equality, hashing and the text form are all built from exactly
 * these four fields.
 */
package cn.syvetix.yunji_app.ui.editor;

import java.util.Objects;

/** 一条主题选项。 */
final class ThemeOpt {
    public final String key;
    public final String label;
    public final long swatchColor;
    /** 会员专属主题。 */
    public final boolean vip;

    public ThemeOpt(String key, String label, long swatchColor, boolean vip) {
        this.key = key;
        this.label = label;
        this.swatchColor = swatchColor;
        this.vip = vip;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThemeOpt)) {
            return false;
        }
        ThemeOpt opt = (ThemeOpt) o;
        String otherKey = opt.key;
        // Calls equals on this object's key and label, so a null key or label here throws
        // NullPointerException instead of returning false.
        if (!this.key.equals(otherKey)) {
            return false;
        }
        if (!label.equals(opt.label)) {
            return false;
        }
        if (swatchColor != opt.swatchColor) {
            return false;
        }
        return vip == opt.vip;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(key, label, swatchColor, vip);
    }

    @Override
    public final String toString() {
        // Prints the swatch in hex without leading zeros, for example 0xFF00AA00 gives ff00aa00
        // and 0x00FF00 gives ff00.
        String swatch = Long.toHexString(swatchColor);
        StringBuilder builder = new StringBuilder("ThemeOpt(key=");
        builder.append(key);
        builder.append(", label=").append(label).append(", swatch=").append(swatch).append(", vip=");
        return builder.append(vip).append(")").toString();
    }
}
