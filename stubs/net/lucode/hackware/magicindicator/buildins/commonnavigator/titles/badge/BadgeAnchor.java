// Stand-in for MagicIndicator's BadgeAnchor (net.lucode.hackware.magicindicator), a library that
// no registry serves: what a badge is placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    /** The right edge of the title's content (for the badge's left edge). */
    CONTENT_RIGHT,
    /** The top edge of the title's content (for the badge's top edge). */
    CONTENT_TOP
}
