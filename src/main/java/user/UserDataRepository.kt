package user

import javax.inject.Inject

/** The user's data, injected into the Hilt splash screen; it holds it and calls nothing on it. */
class UserDataRepository @Inject constructor()
