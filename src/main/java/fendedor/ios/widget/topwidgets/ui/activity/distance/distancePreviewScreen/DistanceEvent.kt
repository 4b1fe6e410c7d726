/*
 * One-shot signals that the login flow sends to the screen: show the profile editor or check
 * permissions.
 */
package fendedor.ios.widget.topwidgets.ui.activity.distance.distancePreviewScreen

sealed interface DistanceEvent {
    data object ShowProfileEvent : DistanceEvent {
        /**
         * The overridden toString gives a short name for each event in logs.
         */
        override fun toString() = "ShowProfile"
    }

    data object CheckPermissionEvent : DistanceEvent {
        override fun toString() = "CheckPermission"
    }
}
