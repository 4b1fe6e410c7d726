package app.theme

class ContentTypeLookup(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        // The element is discarded, yet indexing still throws for an index outside items.
        items[p1]
        // All sections share one content type
        return null
    }
}
