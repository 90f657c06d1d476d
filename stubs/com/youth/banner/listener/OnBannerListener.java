// Stand-in for Banner 1.4 (com.youth.banner): only what the app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
