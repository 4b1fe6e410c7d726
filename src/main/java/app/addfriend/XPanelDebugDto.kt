package app.addfriend

class XPanelDebugDto : DebugDto {
    /**
     * The class has no fields, so any two instances compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XPanelDebugDto) {
            return false
        }
        return true
    }

    // All instances are equal, so they share one hash code
    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "XPanelDebugDto(extraData=null, dateTime=null)"
}
