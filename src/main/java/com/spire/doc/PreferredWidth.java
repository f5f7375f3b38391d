/*
 * Immutable-looking value that pairs a width type with a short amount, exposing only getters. The
 * constructor checks the amount against the type and throws IllegalArgumentException when it is
 * out of range. Shared Auto and None instances, both with value 0, are created once when the class
 * loads.
 */
package com.spire.doc;

import com.spire.doc.packages.ErrorMessages;
import com.spire.doc.packages.ErrorSuffixes;
import com.spire.doc.packages.StringUtil;

public class PreferredWidth {
    public static final int DEFAULT_PERCENTAGE = 50;
    private short value;
    private WidthType type;
    private static PreferredWidth autoInstance;
    private static PreferredWidth noneInstance;

    public PreferredWidth(final WidthType widthType, final short n) {
        this.value = 0;
        // These field initial values are overwritten once validation passes.
        this.type = WidthType.Auto;
        // None and Auto require 0, Percentage allows 0 to 600, and Twip allows 0 to 31680. For
        // example, Percentage 700 throws and Twip 1440 passes. Any other type is accepted with no
        // range check.
        switch (widthType) {
            case None:
            case Auto: {
                if (n != 0) {
                    throw new IllegalArgumentException(String.valueOf(StringUtil.format(ErrorMessages.get(""), widthType, n)) + ErrorSuffixes.get(""));
                }
                break;
            }
            case Percentage: {
                if (n < 0 || n > 600) {
                    throw new IllegalArgumentException(String.valueOf(StringUtil.format(ErrorMessages.get(""), widthType, n)) + ErrorSuffixes.get(""));
                }
                break;
            }
            case Twip: {
                if (n < 0 || n > 31680) {
                    throw new IllegalArgumentException(String.valueOf(StringUtil.format(ErrorMessages.get(""), widthType, n)) + ErrorSuffixes.get(""));
                }
                break;
            }
        }
        // Fields are assigned only after the checks, so an invalid pair never yields an object.
        this.type = widthType;
        this.value = n;
    }

    public WidthType getType() {
        return this.type;
    }

    public short getValue() {
        return this.value;
    }

    public static PreferredWidth getAuto() {
        return PreferredWidth.autoInstance;
    }

    public boolean isTwip() {
        return this.type == WidthType.Twip;
    }

    public static PreferredWidth getNone() {
        return PreferredWidth.noneInstance;
    }

    static {
        // Both shared instances pass validation because their value is 0.
        PreferredWidth.autoInstance = new PreferredWidth(WidthType.Auto, (short)0);
        PreferredWidth.noneInstance = new PreferredWidth(WidthType.None, (short)0);
    }
}
