package app.update.data

/**
 * One line of the update plan's list: its position and its text. Defaults let an item build when a
 * field is absent.
 */
data class PlanItem(
    val index: Int = 0,
    val text: String = ""
)
