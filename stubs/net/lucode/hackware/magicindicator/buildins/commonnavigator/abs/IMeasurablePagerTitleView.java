// Stand-in for MagicIndicator's IMeasurablePagerTitleView (net.lucode.hackware.magicindicator), a
// library that no registry serves: a title that knows where its content (its text) lies, so an
// indicator can fit the content instead of the whole title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** The content bounds are in the coordinates of the title's parent, like getLeft(). */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
