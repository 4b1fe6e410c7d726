package app.io

import java.io.InputStream

/**
 * Reads through to [delegate] and counts the bytes read so far in [bytesRead] (StreamCopier copies
 * bundled assets through it).
 */
class CountingInputStream : InputStream() {
    var bytesRead: Long = 0L
    var delegate: InputStream? = null

    override fun read(): Int {
        val b = delegate!!.read()
        if (b >= 0) bytesRead++
        return b
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val n = delegate!!.read(b, off, len)
        if (n > 0) bytesRead += n
        return n
    }

    override fun available(): Int = delegate?.available() ?: 0

    override fun close() {
        delegate?.close()
    }
}
