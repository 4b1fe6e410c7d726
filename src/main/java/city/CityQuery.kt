package city

/** A city search by name. */
data class CityQuery(val name: String)
