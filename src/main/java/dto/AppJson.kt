package dto

import kotlinx.serialization.json.Json

/** The app's Json (JsonConfig.default) under the name the weather refresh code uses. */
val appJson: Json get() = JsonConfig.default
