package app.lazylist;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.EnumsKt;

/**
 * The kotlinx.serialization enum serializer factory the style loaders call: the serial name and
 * the constants in declaration order give a serializer that writes each constant by its name.
 */
public final class EnumValueLookup {
    private EnumValueLookup() {
    }

    public static <T extends Enum<T>> KSerializer<T> create(String serialName, T[] values) {
        return EnumsKt.createSimpleEnumSerializer(serialName, values);
    }
}
