package app.addfriend

// Holds no date; every instance is equal to any other.
class CalendarDebugDto : DebugDto {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarDebugDto) return false
        return true
    }

    /**
     * A constant hash stays consistent with equals, which treats all instances as equal.
     */
    override fun hashCode(): Int = 0

    override fun toString(): String = "CalendarDebugDto(dateTime=null)"
}
