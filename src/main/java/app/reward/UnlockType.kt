package app.reward

/** What a reward ad unlocks; each has its own ad units and remote-config switch. */
enum class UnlockType { WEATHER, THEME_SETUP }
