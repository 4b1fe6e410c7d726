package app.ui;

/**
 * Stat of the "orientation" type with an extra value.
 */

public final class OrientationStat extends BaseStat {
    public final String value;

    /**
     * Creates a new orientation stat
     */
    public OrientationStat(String name, String value) {
        // The stat type is always "orientation"; only the name varies.
        super("orientation", name);
        this.value = value;
    }
}
