package R2;

import android.util.SparseArray;

import v2.E_2;
import v2.I_2;

public final class s_2 implements v2.r_2 {
    // Wrapped extractor output.
    public final v2.r_2 a;
    // Creates the parsers for text tracks.
    public final q_2.a_2 b;
    // Text track outputs by track id.
    public final SparseArray<u_2> c;

    public s_2(v2.r_2 delegate, q_2.a_2 drmSessionManagerProvider) {
        this.a = delegate;
        this.b = drmSessionManagerProvider;
        this.c = new SparseArray<>();
    }

    @Override
    public final I_2 h(int id, int trackType) {
        // Only text tracks (type 3) are wrapped; all others go straight to the delegate.
        if (trackType != 3) {
            return a.h(id, trackType);
        }
        SparseArray<u_2> byId = c;
        // Text outputs are cached by id, so repeated calls for one track return the same wrapper
        // and keep its buffered bytes and parser.
        u_2 existing = byId.get(id);
        if (existing != null) {
            return existing;
        }
        // The wrapper writes to the delegate's output for the same id and type.
        u_2 created = new u_2(
                a.h(id, trackType),
                b
        );
        byId.put(id, created);
        return created;
    }

    @Override
    public final void m(E_2 output) {
        a.m(output);
    }

    @Override
    public final void e() {
        a.e();
    }
}
