/*
 * Builds a text selection straight from the raw handle offsets, with no snapping to words or
 * paragraphs. The start anchor comes from the start info's raw start offset, and the end anchor
 * from the end info's raw end offset.
 */
package app.ui.selection;

import androidx.compose.foundation.text.selection.CrossStatus;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionLayout;

public final class CrossingSelectionAdjustment implements SelectionAdjustment {
    @Override // androidx.compose.foundation.text.selection.SelectionAdjustment
    public final Selection adjust(SelectionLayout selectionLayout) {
        // handlesCrossed is true only when the layout reports CROSSED, meaning the start handle
        // lies after the end handle.
        return new Selection(selectionLayout.getStartInfo().anchorForOffset(selectionLayout.getStartInfo().getRawStartHandleOffset()), selectionLayout.getEndInfo().anchorForOffset(selectionLayout.getEndInfo().getRawEndHandleOffset()), selectionLayout.getCrossStatus() == CrossStatus.CROSSED);
    }
}
