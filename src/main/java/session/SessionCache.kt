package session

/** Values the weather-clock editor keeps while it is open (the last preview drawn). */
object SessionCache {
    private val values = mutableMapOf<String, Any?>()

    fun put(key: String, value: Any?) {
        values[key] = value
    }

    fun get(key: String): Any? = values[key]

    fun clear() = values.clear()
}
