/*
 * Turns cues parsed from one buffered sample into bytes with c_2.a, loads them into the owner's
 * shared z_2 buffer, writes them downstream, and commits them as one sample with the source flags.
 */
package R2;

import K9.w_2;

import e2.z_2;

public final class t_2 implements e2.g_2 {
    // Track output the parsed cues are written to.
    public final u_2 a;
    // Sample time of the source sample.
    public final long b;
    // Sample flags of the source sample.
    public final int c;

    public t_2(u_2 owner, long timeOffsetUs, int flags) {
        this.a = owner;
        this.b = timeOffsetUs;
        this.c = flags;
    }

    @Override
    public final void accept(Object o) {
        d_2 cues = (d_2) o;
        u_2 owner = this.a;
        e2.a_2.g(owner.i);
        w_2<d2.a_2> cueList = cues.a;
        owner.c.getClass();
        byte[] subtitleBytes = c_2.a(cueList, cues.c);
        z_2 data = owner.d;
        data.getClass();
        data.E(subtitleBytes.length, subtitleBytes);
        owner.a.c(subtitleBytes.length, owner.d);
        int sampleFlags = c & 0x7fffffff;
        long timeUs;
        // E.g. cue time 1000 and sample time 5000 give 6000 while the format field q is
        // Long.MAX_VALUE, otherwise 1000 plus q; the sentinel cue time requires q to be
        // Long.MAX_VALUE and uses 5000 alone.
        if (cues.b == -9223372036854775807L) {
            e2.a_2.f(owner.i.q == Long.MAX_VALUE);
            timeUs = this.b;
        } else if (owner.i.q == Long.MAX_VALUE) {
            timeUs = cues.b + this.b;
        } else {
            timeUs = cues.b + owner.i.q;
        }
        owner.a.f(timeUs, sampleFlags, subtitleBytes.length, 0, null);
    }
}
