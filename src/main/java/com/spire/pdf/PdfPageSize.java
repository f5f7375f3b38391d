/*
 * Page sizes stored as width then height; PdfPageSettings takes A4 as its default size.
 */
package com.spire.pdf;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.SizeF;

/**
 * Specified page size constant
 */

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public final class PdfPageSize {

    private PdfPageSize() {
        // Throwing here blocks instances even when reached by reflection, since the class only
        // holds constants.
        throw new UnsupportedOperationException();
    }

    public static SizeF Letter = new SizeF(612, 792);
    public static SizeF Note = new SizeF(540, 720);
    public static SizeF Legal = new SizeF(612, 1008);

    public static SizeF A0 = new SizeF(2380, 3368);
    public static SizeF A1 = new SizeF(1684, 2380);
    public static SizeF A2 = new SizeF(1190, 1684);
    public static SizeF A3 = new SizeF(842, 1190);
    /**
     * Each A size is the one above with its longer side halved, e.g. A3 1190 / 2 = 595 for A4's
     * width.
     */
    public static SizeF A4 = new SizeF(595, 842);
    public static SizeF A5 = new SizeF(421, 595);
    public static SizeF A6 = new SizeF(297, 421);
    public static SizeF A7 = new SizeF(210, 297);
    public static SizeF A8 = new SizeF(148, 210);
    public static SizeF A9 = new SizeF(105, 148);
    /**
     * Continues the halving after A9: 148 / 2 = 74.
     */
    public static SizeF A1_0 = new SizeF(74, 105);

    public static SizeF B0 = new SizeF(2836, 4008);
    public static SizeF B1 = new SizeF(2004, 2836);
    public static SizeF B2 = new SizeF(1418, 2004);
    public static SizeF B3 = new SizeF(1002, 1418);
    public static SizeF B4 = new SizeF(709, 1002);
    public static SizeF B5 = new SizeF(501, 709);

    public static SizeF Arch_E = new SizeF(2592, 3456);
    public static SizeF Arch_D = new SizeF(1728, 2592);
    public static SizeF Arch_C = new SizeF(1296, 1728);
    public static SizeF Arch_B = new SizeF(864, 1296);
    public static SizeF Arch_A = new SizeF(648, 864);

    public static SizeF Flsa = new SizeF(612, 936);
    public static SizeF Half_Letter = new SizeF(396, 612);
    public static SizeF Letter_11_x_17 = new SizeF(792, 1224);
    /**
     * Ledger is Letter_11_x_17 turned sideways, but PdfPageSettings.setSize reorders sides by
     * orientation, so under Portrait it is stored as 792 by 1224.
     */
    public static SizeF Ledger = new SizeF(1224, 792);


}
