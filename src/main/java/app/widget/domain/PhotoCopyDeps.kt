/*
 * Holds a weather DAO and a Context together as one dependency object.
 */
package app.widget.domain

import android.content.Context
import app.weather2.WeatherInfoDaoImpl

class PhotoCopyDeps(
    val dao: WeatherInfoDaoImpl,
    val context: Context
)
