package app.storage

/**
 * The user's choice on the "do not sell or share" opt-out, stored by ordinal ("v1_usp_dossiw"):
 * reordering the entries changes what stored values mean.
 */
enum class OptOutState {
    DoNotModify,
    OptedOut,
    OptedIn,
}
