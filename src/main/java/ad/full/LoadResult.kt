package ad.full

/** State of a FullAdManager's ad, from loading to closed. */
sealed class LoadResult {
    object Idle : LoadResult()
    object Loading : LoadResult()
    object Loaded : LoadResult()
    data class Failed(val message: String?) : LoadResult()
    /** The ad was shown. */
    object Success : LoadResult()
    object Closed : LoadResult()
}
