package app.widget2

/**
 * Which way a default avatar faces: START (the boy picture) or END (the mirrored pictures), so two
 * avatars side by side face each other.
 */
enum class FaceDirection {
    START,
    END
}
