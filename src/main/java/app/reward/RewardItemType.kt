package app.reward

/** What a theme-setup reward ad unlocks; its lowercase name is the tag the ad events carry. */
enum class RewardItemType { Wallpaper, Icon, ThemeWidget }
