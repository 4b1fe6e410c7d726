package app.addfriend

// Holds no date; every instance is equal to any other.
class ClockDebugDto : DebugDto {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClockDebugDto) return false
        return true
    }

    /**
     * A constant hash matches equals, which treats every instance as equal.
     */
    override fun hashCode(): Int = 0

    override fun toString(): String = "ClockDebugDto(dateTime=null)"
}
