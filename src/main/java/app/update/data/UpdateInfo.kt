/*
 * Parsed update info; every field has a default, so all are optional.
 */
package app.update.data

data class UpdateInfo(
    val name: String = "",
    val plan: String = "",
    val planA: PlanA? = null,
    val planB: PlanB? = null,
    val extra: Any? = null
)
