// Stand-in for the unserved library youth Banner (com.youth.banner:banner): banner style constants.
package com.youth.banner;

public class BannerConfig {

    /** Banner style without the banner's own page indicator. */
    public static final int NOT_INDICATOR = 0;
}
