/*
 * Stores PathCommand objects on CollectionBase's inner list and returns them by index, casting
 * each entry back to PathCommand.
 */
package com.spire.pdf.general.paper.font.postscript.path;

import com.spire.doc.packages.PathCommand;
import com.spire.ms.System.Collections.CollectionBase;

public class PSPathCommandCollection extends CollectionBase {
    public void addPathCommand(PathCommand c) {
        getInnerList().addItem(c);
    }

    public PathCommand getPathCommand(int index) {
        return (PathCommand)getInnerList().get_Item(index);
    }
}
