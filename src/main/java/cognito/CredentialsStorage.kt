/*
 * Holds the preferences store where fetched credentials are saved.
 */
package cognito

import app.storage.UspPrefs

class CredentialsStorage(
  val storage: UspPrefs
)
