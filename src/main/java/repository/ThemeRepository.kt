package repository

/**
 * The themes an editor may have been opened from.
 */
class ThemeRepository
