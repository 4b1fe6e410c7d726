// 需要访问 okio 的 internal 成员
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.io.files

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import okio.Path

internal val SLASH: ByteString = "/".encodeUtf8()

internal val BACKSLASH: ByteString = "\\".encodeUtf8()

internal val DIRECTORY_SEPARATORS: ByteString = "/\\".encodeUtf8()

private val DOT: ByteString = ".".encodeUtf8()

private val DOT_DOT: ByteString = "..".encodeUtf8()

/**
 * Returns the byte length of the path's root, or -1 when it has none. "/" and a lone "\" give 1,
 * "C:\" gives 3, and a UNC path such as "\\srv\x" gives 5, the index of the backslash ending the
 * server name (or the whole length if there is none). A drive with no backslash after the colon
 * counts as relative.
 */
internal fun Path.rootLength(): Int {
    if (bytes.size == 0) {
        return -1
    }

    if (bytes[0] == '/'.code.toByte()) {
        return 1
    }

    if (bytes[0] == '\\'.code.toByte()) {
        // Path starts with '\\', must be UNC; find the shared server name.
        if (bytes.size > 2 && bytes[1] == '\\'.code.toByte()) {
            val uncServerEnd = bytes.indexOf(BACKSLASH, 2)
            return if (uncServerEnd == -1) bytes.size else uncServerEnd
        }
        return 1
    }

    if (
        bytes.size > 2 &&
        bytes[1] == ':'.code.toByte() &&
        bytes[2] == '\\'.code.toByte()
    ) {
        // Path starts with '<alphabetic character>:\', must be Windows
        val c = bytes[0].toChar()
        if (c in 'a'..'z' || c in 'A'..'Z') {
            return 3
        }
    }

    return -1
}

/**
 * Returns child unchanged when it has a root. Otherwise it joins this and child with one separator
 * and rebuilds the result through normalize, which also drops empty segments, so "a/" plus "b"
 * gives "a/b".
 */
internal fun Path.resolve(child: Path, normalize: Boolean): Path {
    if (child.rootLength() != -1 || child.root != null) {
        return child
    }

    // The separator kind is taken from this path first, then from the child, then from the
    // platform default.
    val separator =
        volumeRootOf(this)
            ?: volumeRootOf(child)
            ?: Path.DIRECTORY_SEPARATOR.toSeparatorString()

    return Buffer().apply {
        write(bytes)

        // No separator is added when this path is empty, so a relative child does not become
        // rooted.
        if (size > 0L) {
            write(separator)
        }

        write(child.bytes)
    }.normalize(normalize)
}

/**
 * Slash wins when the path has both kinds; returns null when it has neither.
 */
private fun volumeRootOf(path: Path): ByteString? {
    var volumeRoot: ByteString? = SLASH
    if (path.bytes.indexOf(SLASH) == -1) {
        volumeRoot = BACKSLASH
        if (path.bytes.indexOf(BACKSLASH) == -1) {
            volumeRoot = null
        }
    }
    return volumeRoot
}

/**
 * Consumes the buffer and rebuilds it as a Path. Leading separators become the root, and the rest
 * is split on either separator into segments, dropping "." and empty ones. When normalize is set,
 * ".." is resolved. Segments are joined with the first separator seen, or the platform default.
 */
private fun Buffer.normalize(normalize: Boolean): Path {
    var separator: ByteString? = null
    val volumeRoot = Buffer()
    var relativeStartIndex = 0

    while (true) {
        if (rangeEquals(0L, SLASH) || rangeEquals(0L, BACKSLASH)) {
            val c = readByte()
            if (separator == null) {
                separator = c.toSeparator()
            }

            relativeStartIndex++
            continue
        }

        break
    }

    // Only two or more leading backslashes make a UNC root; "//a" keeps one slash and becomes
    // "/a".
    val isAbsolute = run { relativeStartIndex >= 2 && separator == BACKSLASH }

    if (isAbsolute) {
        volumeRoot.write(separator!!)
        volumeRoot.write(separator!!)
    } else if (relativeStartIndex > 0) {
        volumeRoot.write(separator!!)
    } else {
        val p = indexOfElement(DIRECTORY_SEPARATORS)
        if (separator == null) {
            separator = if (p == -1L) {
                Path.DIRECTORY_SEPARATOR.toSeparatorString()
            } else {
                this[p].toSeparator()
            }
        }

        // With backslash separators, a drive letter takes "X:\" as its root when its first
        // separator is at index 2, and just "X:" otherwise.
        if (separator == BACKSLASH && size >= 2L && this[1] == ':'.code.toByte()) {
            val c = this[0].toChar()
            if (c in 'a'..'z' || c in 'A'..'Z') {
                if (p == 2L) {
                    volumeRoot.write(this, 3L)
                } else {
                    volumeRoot.write(this, 2L)
                }
            }
        }
    }

    // Any root, including a bare drive such as "C:", counts as absolute for ".." handling.
    val absolute = volumeRoot.size > 0L
    val parts = ArrayList<ByteString>()
    while (true) {
        if (exhausted()) {
            break // No more segments! Done collecting.
        }

        val part = run<ByteString> {
            val s = indexOfElement(DIRECTORY_SEPARATORS)
            var p: ByteString
            if (s == -1L) {
                p = readByteString(size)
            } else {
                p = readByteString(s)
                readByte() // Discard '/' or '\\'.
            }
            p
        }

        if (part == DOT_DOT) {
            // A ".." removes the previous segment only when normalizing, and only if the path is
            // rooted or that segment is not itself "..". At the root it is dropped, so "/.." gives
            // "/".
            val canReplaceParent =
                normalize && (absolute || (!parts.isEmpty() && parts[parts.lastIndex] != DOT_DOT))
            if (canReplaceParent) {
                if (isAbsolute && parts.size == 1) {
                    continue // \.. is \
                } else if (parts.isEmpty()) {
                    continue
                }

                parts.removeAt(parts.lastIndex)
            } else if (!absolute || parts.isNotEmpty()) {
                // Preserves '..' in cases like '..', 'a/..', and '/a/..'.
                parts.add(part)
            }
        } else if (part != DOT && part != ByteString.EMPTY) {
            // Skip '.' and empty segments.
            parts.add(part)
        }
    }

    for (i in parts.indices) {
        if (i > 0) volumeRoot.write(separator!!)
        volumeRoot.write(parts[i])
    }

    if (volumeRoot.size == 0L) {
        // '.' or 'a/..' -> return '.'.
        volumeRoot.write(DOT)
    }

    return Path(volumeRoot.readByteString(volumeRoot.size))
}

/**
 * Only called on bytes already matched as separators; any other byte throws.
 */
private fun Byte.toSeparator() = when (this) {
    '/'.code.toByte() -> SLASH
    '\\'.code.toByte() -> BACKSLASH
    else -> throw IllegalArgumentException("not a directory separator: $this")
}

private fun String.toSeparatorString(): ByteString = when (this) {
    "/" -> SLASH
    "\\" -> BACKSLASH
    else -> throw IllegalArgumentException("not a directory separator: $this")
}
