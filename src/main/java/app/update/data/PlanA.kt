/*
 * Plan with a title, an optional item list and an optional configuration.
 */
package app.update.data

data class PlanA(
    val title: String = "",
    val list: List<PlanItem>? = null,
    val config: PlanAConfig? = null
)
