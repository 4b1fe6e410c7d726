/*
 * Data class wrapping a single enable flag, with a fixed-format string form.
 */
package app.eventbus

data class XpanelFlag(val enable: Boolean) {
    override fun toString(): String {
        return "XpanelFlag(enable=$enable)"
    }
}
