package cn.syvetix.yunji_app.ui.about

private class DonorKeyLambda(
    private val items: List<Donor>,
) {
    // Donor rows have no content type; the item is still looked up by index
    operator fun invoke(i: Int): Any? {
        // Out-of-range indexes still throw even though the result is discarded.
        items[i]
        return null
    }
}
