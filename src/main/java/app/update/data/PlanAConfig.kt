/*
 * Two integer bounds whose defaults are 100000 and 130000.
 */
package app.update.data

data class PlanAConfig(
    val minUserCount: Int = 100000,
    val maxUserCount: Int = 130000
)
