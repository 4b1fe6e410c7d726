package app.permission

/**
 * Which avatar the profile sheet chose (ProfileSetupScreen): one of the two built-in pictures or a
 * custom one (a picked file or an uploaded https URL). The ordinal is what the click event reports.
 */
enum class PurchaseInfo {
    DEFAULT_BOY,
    DEFAULT_GIRL,
    CUSTOM
}
