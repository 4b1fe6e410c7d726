package callback

/**
 * Stand-in for the in-house upgrade library (see stubs/upgrade): hears whether the in-app update
 * service gave its update info (success) or not.
 */
fun interface UpgradeCallback {
    fun onResult(success: Boolean)
}
