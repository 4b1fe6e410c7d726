/*
 * Matches items whose path field b appears in the given list, using ArrayList.contains, so each
 * test is a linear equals scan.
 */
package app.ui.picker;

import java.util.ArrayList;
import java.util.function.Predicate;

public final class ContainsPathPredicate implements Predicate {
    public final ArrayList paths;

    public ContainsPathPredicate(ArrayList paths) {
        this.paths = paths;
    }

    @Override
    public final boolean test(Object obj) {
        return paths.contains(((Xa.a_2) obj).b);
    }
}
