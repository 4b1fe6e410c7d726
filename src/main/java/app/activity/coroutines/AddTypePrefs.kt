package app.activity.coroutines

import app.storage.UspPrefs

/**
 * How the last widget was added, as FinishEventResult reads it (1: the add that ends in the
 * notification with an action). Nothing in this build records it, so it reads 0 and the plain
 * toast follows.
 */
fun UspPrefs.getAddType(): Int = prefs.getInt(0, "v1_usp_adt")
