package app.avatar

/**
 * Where an avatar comes from: one of the two built-in pictures (stored by name), or an uploaded
 * picture (a path or address).
 */
enum class AvatarType {
    DEFAULT_BOY,
    DEFAULT_GIRL,
    CUSTOM,
}
