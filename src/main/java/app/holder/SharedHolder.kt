/*
 * Singleton returning the version number from DurationProvider.getVersion().
 */
package app.holder

object SharedHolder {
    fun getVersion(): Int {
        return DurationProvider.getVersion()
    }
}
