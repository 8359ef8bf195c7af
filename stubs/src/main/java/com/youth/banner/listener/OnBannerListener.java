// Stand-in for the unserved library youth Banner (com.youth.banner:banner): banner click callback.
package com.youth.banner.listener;

public interface OnBannerListener {

    /** The picture at this position of the image list was tapped. */
    void OnBannerClick(int position);
}
