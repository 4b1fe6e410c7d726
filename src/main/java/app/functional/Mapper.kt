package app.functional

/** A function from one value to another, called through apply. */
fun interface Mapper<in T, out R> {
    fun apply(p1: T): R
}
