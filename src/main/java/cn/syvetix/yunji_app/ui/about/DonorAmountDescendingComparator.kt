package cn.syvetix.yunji_app.ui.about

// ───────────────────────── Donor name list ────────────────────────
/** Orders donors by amount, highest first. */
internal class DonorAmountDescendingComparator : kotlin.Comparator<Donor> {
    /**
     * Passing b before a reverses the natural order, so larger amounts sort first and equal
     * amounts compare as 0.
     */
    override fun compare(a: Donor, b: Donor): Int = compareValues(b.amount, a.amount)
}
