/*
 * Calls onValid only when the input is word-character runs, each followed by at most one
 * whitespace character.
 */
package app.permission

import java.util.regex.Pattern

fun ValidateInputCoroutine(
    input: String,
    onValid: (String) -> Unit
) {
    val pattern = Pattern.compile("^(\\w++\\s?)*+$")
    if (pattern.matcher(input).matches()) {
        onValid(input)
    }
}
