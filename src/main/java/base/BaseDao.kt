package base

/**
 * Writes shared by the theme database DAOs (app.theme.dao). Each generated DAO implements the
 * writes it supports; the others are not part of that table's DAO and fail when called.
 */
interface BaseDao<T> {
    /** Same as insert(entity). */
    suspend fun save(entity: T): Long = insert(entity)

    /** Inserts (or replaces) one row and returns its row id. */
    suspend fun insert(entity: T): Long = throw UnsupportedOperationException("insert")

    suspend fun insert(vararg entities: T): Unit = throw UnsupportedOperationException("insert")

    suspend fun delete(vararg entities: T): Int = throw UnsupportedOperationException("delete")

    suspend fun insertOne(entry: T): Unit = throw UnsupportedOperationException("insertOne")

    suspend fun insertAll(vararg entities: T): Unit = throw UnsupportedOperationException("insertAll")

    suspend fun upsert(vararg entities: T): Unit = throw UnsupportedOperationException("upsert")

    suspend fun insertAllTransaction(entries: Array<T>): Unit =
        throw UnsupportedOperationException("insertAllTransaction")

    /** Inserts all rows in one transaction. */
    suspend fun insertTransaction(arrays: Array<T>): Unit =
        throw UnsupportedOperationException("insertTransaction")

    /** Rows are written with INSERT OR REPLACE, so an upsert is the transactional insert. */
    suspend fun upsertTransaction(arrays: Array<T>): Unit = insertTransaction(arrays)
}
