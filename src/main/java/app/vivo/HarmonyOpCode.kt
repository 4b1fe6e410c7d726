/*
 * Declares an enum holding one constant, with no properties or behavior.
 */
package app.vivo

enum class HarmonyOpCode {
    HW_OP_CODE_POPUP_BACKGROUND_WINDOW,
}
