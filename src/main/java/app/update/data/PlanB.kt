/*
 * Plan carrying only an optional Language value, null by default.
 */
package app.update.data

data class PlanB(
    val lan: Language? = null
)
