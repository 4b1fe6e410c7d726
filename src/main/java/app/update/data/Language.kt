/*
 * Holds an optional map from string keys to lists of strings.
 */
package app.update.data

data class Language(
    val lan: Map<String, List<String>>? = null
)
