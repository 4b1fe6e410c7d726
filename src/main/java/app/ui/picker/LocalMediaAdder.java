/*
 * Appends each accepted photo item to the shared static list db.a_2.a, locking on the db.a_2 class
 * during the add.
 */
package app.ui.picker;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class LocalMediaAdder implements Consumer {
    @Override
    public final void accept(Object obj) {
        Xa.a_2 photoItem = (Xa.a_2) obj;
        ArrayList<Xa.a_2> selection = db.a_2.a;
        synchronized (db.a_2.class) {
            db.a_2.a.add(photoItem);
        }
    }

}
