/*
 * Declares suspending operations to store address rows and to read them back in pages or by a name
 * search.
 */
package app.address.dao

import entity.AddressEntity

interface AddressDao {
    suspend fun insert(address: AddressEntity)

    suspend fun getPage(page: Int, pageSize: Int): List<AddressEntity>

    suspend fun searchByName(searchName: String, pageSize: Int, page: Int): List<AddressEntity>
}
