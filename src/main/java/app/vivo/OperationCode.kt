/*
 * Lists four operation constants, each built with an integer code.
 */
package app.vivo

enum class OperationCode(code: Int) {
    OP_INSTALL_SHORTCUT(10017),
    OP_POPPING_UI_IN_BACKGROUND(10021),
    OP_NFC(10016),
    OP_BLUETOOTH(10002)
}
