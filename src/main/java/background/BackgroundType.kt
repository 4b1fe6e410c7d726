package background

enum class BackgroundType { DEFAULT, WALLPAPER, CUSTOM_IMAGE }
