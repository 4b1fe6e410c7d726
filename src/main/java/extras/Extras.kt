package extras

/**
 * Extra key-value pairs sent along with the upgrade notification's request.
 */
class Extras {
    val values: MutableMap<String, String> = linkedMapOf()

    fun put(key: String, value: String): Extras = apply { values[key] = value }
}
