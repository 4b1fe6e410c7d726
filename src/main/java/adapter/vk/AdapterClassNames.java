/*
 * Holds the fully qualified names of the VK adapter classes, which AdConfigFactory passes when
 * building entries, plus one static flag shared by the adapters.
 */
package adapter.vk;

public final class AdapterClassNames {
    public static final String bannerAdapterName = VkBannerAdapter.class.getName();
    public static final String secondaryAdapterName = VkNativeCardAdapter.class.getName();
    public static final String nativeBannerAdapterName = VkNativeBannerAdapter.class.getName();
    public static final String nativeAlternateAdapterName = VkNativeBannerAdapter2.class.getName();
    public static final String interstitialAdapterName = VkInterstitialAdapter.class.getName();
    public static final String tertiaryAdapterName = VkRewardedVideoAdapter.class.getName();

    /**
     * Each shown adapter's load sets this to true, and nothing here resets it.
     */
    public static boolean sdkInitialized = false;
}
