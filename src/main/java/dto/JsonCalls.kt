package dto

import kotlinx.serialization.json.Json

/** The app's one JSON setup ([JsonConfig.default]) under the call form the cognito classes use. */
fun json(): Json = JsonConfig.default
