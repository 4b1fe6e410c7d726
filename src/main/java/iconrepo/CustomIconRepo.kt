package iconrepo

import javax.inject.Inject

/** The custom-icon sets, injected by Hilt into the second setup screen, which calls none of its members. */
class CustomIconRepo @Inject constructor()
