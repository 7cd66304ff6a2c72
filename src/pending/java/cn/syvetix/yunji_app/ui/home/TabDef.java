/*
 * Value holder for one home tab: a label, an icon, an active icon and the composable content. Its
 * equals, hashCode and toString are value-based and cover all four fields.
 */
package cn.syvetix.yunji_app.ui.home;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.vector.ImageVector;

final class TabDef {
    public final String label;
    public final ImageVector icon;
    public final ImageVector activeIcon;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    public TabDef(String str, ImageVector imageVector, ImageVector imageVector2, androidx.compose.runtime.internal.ComposableLambdaImpl composableLambdaImpl) {
        this.label = str;
        this.icon = imageVector;
        this.activeIcon = imageVector2;
        this.content = composableLambdaImpl;
    }

    @Override
    public final boolean equals(final java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabDef)) {
            return false;
        }
        TabDef tabDef = (TabDef) other;
        // Compares all four fields with equals, so none of them may be null.
        return this.label.equals(tabDef.label) && this.icon.equals(tabDef.icon) && this.activeIcon.equals(tabDef.activeIcon) && this.content.equals(tabDef.content);
    }

    @Override
    public final int hashCode() {
        // Combines the four hashes as ((label*31 + icon)*31 + activeIcon)*31 + content; with
        // hashes 1, 2, 3 and 4 that gives (33*31 + 3)*31 + 4 = 31810.
        return this.content.hashCode() + ((this.activeIcon.hashCode() + ((this.icon.hashCode() + (this.label.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final java.lang.String toString() {
        return "TabDef(label=" + this.label + ", icon=" + this.icon + ", activeIcon=" + this.activeIcon + ", content=" + this.content + ")";
    }
}
