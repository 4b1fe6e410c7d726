/*
 * Supplies the kotlinx.serialization serializer for SyneNoActivity.From; the suppression lets it
 * call createSimpleEnumSerializer from the library's internal package.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package fendedor.ios.widget.topwidgets.ui.activity.theme.setup

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer

// Builds the enum serializer for SyneNoActivity.From from its values.
object FromValuesProvider : () -> KSerializer<SyneNoActivity.From> {
    /**
     * Each call builds a new serializer whose serial name is the enum's fully qualified name.
     */
    override fun invoke(): KSerializer<SyneNoActivity.From> =
        createSimpleEnumSerializer(
            "fendedor.ios.widget.topwidgets.ui.activity.theme.setup.SyneNoActivity.From",
            SyneNoActivity.From.values()
        )
}
