package userdata

/**
 * The signed-in user's data, as the other-version screens receive it.
 */
class UserDataRepository
