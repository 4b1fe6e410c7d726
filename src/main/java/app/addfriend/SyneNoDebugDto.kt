package app.addfriend

/**
 * What the debug menu hands the theme screens: the loading state, the intros and unlocked
 * wallpapers. Every default leaves the screen untouched.
 */
data class SyneNoDebugDto(
    val showLoading: Boolean = false,
    val showFriendIntro: Boolean = false,
    val showAltThemeIntro: Boolean = false,
    val unlockWallpapers: Boolean = false,
) : DebugDto
