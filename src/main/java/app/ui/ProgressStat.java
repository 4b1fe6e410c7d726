/*
 * Stat with two float fields, value and pValue, that start at zero and are printed by toString;
 * the constructor passes both strings to BaseStat.
 */
package app.ui;

/**
 * Describes value and pvalue
 */
public final class ProgressStat extends BaseStat {
    public float value;
    public float pValue;

    public ProgressStat(String name, String value) {
        super(name, value);
    }

    @Override
    public final String toString() {
        return "ProgressStat{" +
                "value=" + value + ", " +
                "pvalue=" + pValue +
                '}';
    }
}
