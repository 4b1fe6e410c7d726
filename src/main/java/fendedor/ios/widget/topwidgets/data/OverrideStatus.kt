package fendedor.ios.widget.topwidgets.data

/**
 * A debug override of a remote switch: leave it as configured, or force it on or off. The debug
 * dropdown (OverrideStatusDropdown) lists the constants in this order and stores the choice.
 */
enum class OverrideStatus {
    DoNotModify,
    ForceOptIn,
    ForceOptOut,
}
