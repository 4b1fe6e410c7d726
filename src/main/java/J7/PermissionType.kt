package J7

/** What the audio permission screen was opened for (sent as the ordinal in "key_override_type"). */
enum class PermissionType {
    REQUEST,
}
