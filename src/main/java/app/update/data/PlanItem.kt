package app.update.data

/**
 * One line of the update plan's list: its rank (value; the list is shown in that order) and its
 * text (label). Defaults let an item build when a field is absent.
 */
data class PlanItem(
    val value: Int = 0,
    val label: String = ""
)
