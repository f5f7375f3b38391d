// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), a library
// that no registry serves: the mark under the titles that follows the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where each title lies, one entry per title, in the navigator's title coordinates. */
    void onPositionDataProvide(List<PositionData> dataList);
}
