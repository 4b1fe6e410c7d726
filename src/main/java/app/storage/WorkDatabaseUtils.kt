/*
 * Holds standalone helpers that share no state: collection lookups and removals, a precondition
 * check, a flag-controlled argument adjustment, and a routine that moves the work database and its
 * side files into a no-backup directory.
 */
package app.storage

import G3.A_2
import K9.S_2
import android.content.Context
import b2.z_2
import java.io.File

@Throws(z_2::class)
fun requireCondition(errorMessage: String, predicate: Boolean) {
    // 条件不成立时抛出 z_2，并将报错信息传递进去
    if (!predicate) {
        throw z_2.a(null, errorMessage)
    }
}

// mask 的第 2 位被置位时使用默认值 0
fun Z0.i_2.applyWithOptionalValue(value: Z0.j_2.a_2, amount: Float, mask: Int) {
    // The third argument is always 0f; e.g. mask 3 has bit 2 set and sends 0f, while mask 1 sends
    // amount.
    this.a(value, if ((mask and 2) != 0) 0f else amount, 0f)
}

/**
 * 获取并返回 Collection 最后一个元素
 * @return T 最后一个元素
 */
fun <T> Iterable<T>.lastElement(): T {
    // 优化：如果是 List，直接通过索引获取，O(1) 时间复杂度
    if (this is List<T>) {
        return if (isEmpty()) throw NoSuchElementException() else this[size - 1]
    }
    
    // 对于一般 Iterable，需要遍历到最后一个元素，O(n)
    val iterator = iterator()
    var last = iterator.next()
    while (iterator.hasNext()) {
        last = iterator.next()
    }
    return last
}

/**
 * 获取列表的唯一元素
 * @return T 唯一元素
 * @throws IllegalArgumentException 列表含有多个元素时抛出
 */
fun <T> S_2<T>.singleElement(): T {
    val iterator = listIterator(0)
    
    // An empty receiver fails at this first next(). A second element triggers the error, whose
    // message lists up to five elements, e.g. <a, b, c, d, e, ...> when more remain.
    val single = iterator.next()
    if (iterator.hasNext()) {
        val sb = StringBuilder("expected one element but was: <")
        sb.append(single)
        repeat(4) { // 打印前4个额外元素
            if (iterator.hasNext()) {
                sb.append(", ")
                sb.append(iterator.next())
            }
        }
        if (iterator.hasNext()) {
            sb.append(", ...")
        }
        sb.append('>')
        throw IllegalArgumentException(sb.toString())
    }
    return single
}

fun migrateWorkDatabase(context: Context) {
    val oldDbFile = context.getDatabasePath("androidx.work.workdb")
    // The migration runs only while the main database file is still in the old location; once it
    // has been renamed away, this check fails and later calls do nothing.
    if (oldDbFile.exists()) {
        F3.l.d().a(A_2.a, "Migrating WorkDatabase to the no-backup directory")
        val previousDbFile = context.getDatabasePath("androidx.work.workdb")
        val newDbFile = File(G3.a_2.a.a(context), "androidx.work.workdb")

        // 按后缀迁移数据库附带文件，最后加上数据库文件本身
        val files = A_2.b.associate { suffix ->
            File(previousDbFile.path + suffix) to File(newDbFile.path + suffix)
        } + (previousDbFile to newDbFile)

        files.forEach { (first, second) ->
            val previous = first
            val new = second
            // Missing side files are skipped, and a failed rename is logged rather than thrown, so
            // the remaining files are still attempted.
            if (previous.exists()) {
                if (new.exists()) {
                    F3.l.d()
                        .g(A_2.a, "Over-writing contents of $new")
                }
                val renamed = previous.renameTo(new)
                if (renamed) {
                    F3.l.d().a(A_2.a, "Migrated ${previous}to $new")
                } else {
                    F3.l.d().a(A_2.a, "Renaming $previous to $new failed")
                }
            }
        }
    }
}

fun <T> MutableList<T>.removeIndexesWhere(predicate: J9.l<T>, index: Int, rangeEnd: Int) {
    // Both loops walk downward, so each removeAt leaves the indexes still to be visited unchanged.
    // Elements after rangeEnd are removed only when predicate matches, elements from index up to
    // rangeEnd - 1 are always removed, and the element at rangeEnd is kept; e.g. size 6, index 1,
    // rangeEnd 3 tests positions 5 and 4, then drops 2 and 1.
    for (i in lastIndex downTo rangeEnd + 1) {
        if (predicate.apply(this[i])) {
            removeAt(i)
        }
    }
    for (i in rangeEnd - 1 downTo index) {
        removeAt(i)
    }
}
