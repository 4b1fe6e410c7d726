/*
 * Lists four numbered major releases plus a value for other systems.
 */
package app.vivo

enum class HarmonyVersion {
    HARMONY_1_0,
    HARMONY_2_0,
    HARMONY_3_0,
    HARMONY_4_0,
    NOT_HARMONY,
}
