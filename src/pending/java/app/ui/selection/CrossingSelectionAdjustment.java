package app.ui.selection;

import androidx.compose.foundation.text.selection.CrossStatus;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionLayout;

public final class CrossingSelectionAdjustment implements SelectionAdjustment {
    @Override // androidx.compose.foundation.text.selection.SelectionAdjustment
    public final Selection a(SelectionLayout selectionLayout) {
        return new Selection(selectionLayout.h().a(selectionLayout.h().c), selectionLayout.k().a(selectionLayout.k().d), selectionLayout.l() == CrossStatus.CROSSED);
    }
}
