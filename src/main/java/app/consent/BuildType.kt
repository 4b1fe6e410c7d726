/*
 * Three build variants, each carrying a code string and a lowercase label.
 */
package app.consent

enum class BuildType(val code: String, val label: String) {
    RELEASE("1", "release"),
    TEST("2", "test"),
    DEBUG("3", "debug")
}
