package data

import javax.inject.Inject

/** The user's data, injected into the Hilt screens; the language screen holds it and calls nothing on it. */
class UserDataRepository @Inject constructor()
