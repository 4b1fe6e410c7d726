package ads.banner

/** Stand-in for the banner SDK's handle of one ad slot (see ../../README.md). */
interface AdHandle
