/*
 * Lets a view receive a Banner through setBanner; Marker is empty.
 */
package com.my.target;

import core.Banner;

public interface BannerHost {

    interface Marker {
    }

    void setBanner(Banner banner);
}
