package app.activity.coroutines

import android.app.Activity
import app.consent.ConsentHelper

/** The home screen as the consent form's host: when the form is dismissed its dialogs are dismissed too. */
class MainConsentHost(val activity: Activity) : ConsentHelper.ConsentHost
