// Small stand-in replacement for MagicIndicator (net.lucode.hackware.magicindicator) written for this project, which no registry serves here.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of the title views, in the navigator's content coordinates. */
    void onPositionDataProvide(List<Rect> dataList);
}
