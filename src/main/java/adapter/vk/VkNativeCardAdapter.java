/*
 * Card adapter that supplies only a describe label: its prefix followed by a null ad unit id.
 */
package adapter.vk;

import mediation.CardAdapter;
import naming.AdIds;

public final class VkNativeCardAdapter extends CardAdapter {

    @Override
    public String describe() {
        return AdIds.describe(null, new StringBuilder("VKNativeCard@"));
    }
}
