package fendedor.ios.widget.topwidgets.debug

/** Which sheet the debug screen's bottom drawer shows. */
enum class BottomDrawerType {
    DRAWER_CHART,
}
