// 需要访问 okio 的 internal 成员
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io.files

import okio.Buffer
import okio.Options
import okio.Segment

private val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Consumes one line whose terminator sits at index size. It returns the size bytes before the
 * terminator as UTF-8, skips the '\n', and also drops a '\r' just before it; for "ab\r\n" with
 * size 3 it returns "ab" and consumes all four bytes.
 */
internal fun Buffer.readLine(size: Long): String {
    if (size > 0) {
        val lastIndex = size - 1
        if (this[lastIndex] == '\r'.code.toByte()) {
            val string = readString(lastIndex, Charsets.UTF_8)
            skip(2)
            return string
        }
    }
    val string = readString(size, Charsets.UTF_8)
    skip(1)
    return string
}

/**
 * Walks options.trie across the buffer's segment ring using local cursors, so no bytes are
 * consumed. Returns the index of the matching option, -1 if none matches, or -2 when
 * selectTruncated is set and the data ends before the trie can decide.
 */
internal fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    val head = this.head ?: return if (selectTruncated) -2 else -1
    var s: Segment? = head

    var data = head.data
    var pos = head.pos
    var limit = head.limit
    val trie = options.trie
    var result = -1
    var triePos = 0

    navigateTrie@ while (true) {
        // Each node starts with its option count (negative for a scan node), then the index of an
        // option ending here, or -1.
        val nodeOptions = trie[triePos++]
        val nodeEnd = trie[triePos++]
        if (nodeEnd != -1) {
            result = nodeEnd
        }

        if (s == null) {
            break@navigateTrie
        }

        val prefixCount: Int
        if (nodeOptions < 0) {
            // Scan node: the next -nodeOptions bytes must all match.
            val trieLimit = triePos + (nodeOptions * -1)
            while (true) {
                val byteB1 = data[pos++]
                val byteU1 = byteB1.toInt() and 0xff
                val triePrefixMatch = trie[triePos++]
                if (byteU1 != triePrefixMatch) {
                    return result
                }

                val checkDataChunk = triePos == trieLimit
                // Segments form a circular list, so stepping back to head means every byte has
                // been read.
                if (pos == limit) {
                    s = s!!.next!!.also {
                        pos = it.pos
                        limit = it.limit
                        data = it.data
                    }

                    if (s == head) {
                        // The data ended inside a scan node: break to the truncated result.
                        if (!checkDataChunk) break@navigateTrie
                        s = null
                    }
                }

                if (checkDataChunk) {
                    prefixCount = trie[triePos]
                    break
                }
            }
        } else {
            // Select node: look for the byte among nodeOptions candidates.
            val byteB = data[pos++]
            val byteU1 = byteB.toInt() and 0xff

            val trieLimit = triePos + nodeOptions

            while (true) {
                if (triePos == trieLimit) {
                    return result
                }

                if (byteU1 == trie[triePos]) {
                    // A select node stores its candidate bytes followed by one pointer per byte,
                    // so the matching pointer sits nodeOptions slots later.
                    prefixCount = trie[triePos + nodeOptions]
                    break
                }

                triePos++
            }

            if (pos == limit) {
                s = s.next!!.also {
                    pos = it.pos
                    limit = it.limit
                    data = it.data
                }

                // Wrapped around to the head: no more data.
                if (s === head) {
                    s = null
                }
            }
        }

        // A non-negative pointer is a final option index; a negative one is the trie position of
        // the next node, negated.
        if (prefixCount >= 0) {
            return prefixCount
        }

        triePos = -prefixCount
    }

    // Ran out of data before the trie could decide.
    return if (selectTruncated) -2 else result
}
