/*
 * Sits between an extractor and the downstream output of a text track. When b supports the format,
 * written bytes are held in g instead of forwarded, each committed sample goes to parser h, and
 * t_2 writes the parsed cues downstream; otherwise every call passes straight through. Bytes from
 * e to f in g are not yet parsed.
 */
package R2;

import b2.y_2;

import e2.G_2;
import e2.z_2;

import g2.v_2;

import java.io.EOFException;
import java.io.InterruptedIOException;

import v2.I_2;

public final class u_2 implements I_2 {
    // Downstream track output.
    public final I_2 a;
    // Creates the parser for the current format.
    public final q_2.a_2 b;

    // Last format seen.
    public b2.r_2 i;
    // Parser for the current format, or null when samples pass through.
    public q_2 h;

    // Sample buffering state
    public final c_2 c;
    public byte[] g;
    // Start of the unconsumed data in g.
    public int e;
    // End of the written data in g.
    public int f;
    public final z_2 d;

    public u_2(I_2 downstream, q_2.a_2 drmSessionManagerProvider) {
        this.a = downstream;
        this.b = drmSessionManagerProvider;

        this.c = new c_2();
        this.e = 0;
        this.f = 0;
        this.g = G_2.f;
        this.d = new z_2();
    }

    @Override
    public final void b(b2.r_2 format) {
        format.m.getClass();
        String sampleMimeType = format.m;
        e2.a_2.c(y_2.g(format.m) == 3);
        // A new parser is made only when the format changes, so an equal format keeps the current
        // h.
        if (!format.equals(this.i)) {
            this.i = format;
            this.h =
                    b.f(format)
                            ? b.g(format)
                            : null;
        }
        if (h == null) {
            a.b(format);
        } else {
            // With a parser, downstream sees the cue mime type, while the source mime type is kept
            // in builder field i.
            b2.r_2.a_2 formatBuilder = format.a();
            formatBuilder.l = y_2.k("application/x-media3-cues");
            formatBuilder.i = sampleMimeType;
            formatBuilder.p = Long.MAX_VALUE;
            formatBuilder.E = b.h(format);
            a.b(new b2.r_2(formatBuilder));
        }
    }

    @Override
    public final int d(b2.k_2 input, int length, boolean allowEndOfInput) throws g2.a_2.a_3, g2.c_2.a_2, g2.m_2.b_2,
            g2.o_2, g2.s_2.a_2, v_2.a_2, EOFException, InterruptedIOException {
        if (h == null) {
            return a.d(input, length, allowEndOfInput);
        }
        g(length);
        int bytesRead = input.j(g, f, length);
        if (bytesRead == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            throw new EOFException();
        }
        f += bytesRead;
        return bytesRead;
    }

    @Override
    public final void e(z_2 input, int length, int offset) {
        if (h == null) {
            a.e(input, length, offset);
        } else {
            g(length);
            input.e(f, g, length);
            f += length;
        }
    }

    @Override
    public final void f(long timeUs, int flags, int size, int offset, I_2.a_2 cryptoData) {
        if (h == null) {
            a.f(timeUs, flags, size, offset, cryptoData);
            return;
        }
        e2.a_2.b("DRM on subtitles is not supported", cryptoData == null);
        // The sample ends offset bytes before the write end; e.g. f=100, size=30, offset=10 gives
        // start 60, so bytes 60 to 89 are parsed and e becomes 90.
        int sampleOffset = f - offset - size;
        h.d(g,
                sampleOffset,
                size,
                q_2.b_2.c,
                new t_2(this, timeUs, flags));
        e = sampleOffset + size;
        // Once every written byte is consumed the buffer rewinds to the start, so later writes
        // reuse it without compacting.
        if (e == f) {
            e = 0;
            f = 0;
        }
    }

    /**
     * If fewer than length bytes are free after f, the unparsed range moves to the front, into a
     * new array of max(2 × unparsed, unparsed + length) only when that exceeds g.length. E.g.
     * g.length 10, e=4, f=9, length 3: size max(10, 8)=10 fits, so bytes shift in place, e=0, f=5.
     */
    public final void g(int length) {
        if (g.length - f >= length) {
            return; // Already sufficient capacity.
        }
        int bufferCurrentLength = f - e;
        int bufferRequiredLength = length + bufferCurrentLength;
        int newBufferSize = Math.max(bufferCurrentLength * 2, bufferRequiredLength);
        byte[] newBuffer = newBufferSize <= g.length ? g : new byte[newBufferSize];
        System.arraycopy(g, e, newBuffer, 0, bufferCurrentLength);
        e = 0;
        f = bufferCurrentLength;
        g = newBuffer;
    }
}
