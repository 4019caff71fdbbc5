/*
 * Stand-in for the banner library's OnBannerListener, written from the app's calls: told which page of a
 * Banner was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
