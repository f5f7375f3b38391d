// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator), a library
// that no registry serves: the navigator a MagicIndicator shows and feeds with the pager's events.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when a MagicIndicator starts showing this navigator. */
    void onAttachToMagicIndicator();

    /** Called when a MagicIndicator stops showing this navigator. */
    void onDetachFromMagicIndicator();

    /** Rebuilds the navigator after its data changed. */
    void notifyDataSetChanged();
}
