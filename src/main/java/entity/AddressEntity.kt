package entity

/**
 * A row of the address database ("address" table of AddressRepo): a city with its country code,
 * coordinates as text and a priority (rank) that orders the unsearched list.
 * The second constructor takes the names AddressModule seeds the in-memory database with; the
 * database has no population column, so population is not kept.
 */
data class AddressEntity(
    val id: Long = 0,
    val country: String,
    val name: String,
    val latitude: String,
    val longitude: String,
    val priority: Int,
) {
    constructor(
        population: Int,
        countryCode: String,
        cityName: String,
        latitude: String,
        longitude: String,
        rank: Int,
    ) : this(id = 0L, country = countryCode, name = cityName, latitude = latitude, longitude = longitude, priority = rank)
}
