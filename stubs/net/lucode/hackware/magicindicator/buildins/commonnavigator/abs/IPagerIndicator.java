// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): only what the app calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The mark under the titles of a CommonNavigator; implementations are Views. */
public interface IPagerIndicator {
    /**
     * Bounds arrive as Rect here, not as the library's PositionData.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of each title view, in the navigator's coordinates. */
    void onPositionDataProvide(List<Rect> dataList);
}
