package helper

import javax.inject.Inject

/** The icon pack preview's helper, injected by Hilt; the preview calls none of its members. */
class IconHelper @Inject constructor()
