package app.map

/**
 * The mocked states of the distance map screen, picked by the debug screens: MapActivity reads the
 * index of one of these from the intent extra "extra_debug_type" (MapDebugType.entries[index]) and
 * shows that state instead of loading data.
 */
enum class MapDebugType {
    /** The friend has not picked you yet: friend toast with "add to show friend location". */
    SHOW_YOU_FRIEND_HAS_NOT_SELECT_YOU,

    /** The friend's widget is active but not updated: friend toast with "not updated". */
    mockFriendActiveWidget,

    /** GPS off: the GPS toast. */
    mockMapBoxPermissionBtn,

    /** The first-visit hint sheet. */
    mockMapBoxHint,
}
