/*
 * Callbacks for the scroll progress, page selection and scroll state changes of a paged view.
 */
package com.zalranix.takewith;

public interface PageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
