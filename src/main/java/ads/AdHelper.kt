package ads

import javax.inject.Inject

/**
 * The icon screens' ad helper, injected by Hilt; the ad SDK is a stand-in here (see stubs/admediation),
 * and the screens call none of its members.
 */
class AdHelper @Inject constructor()
