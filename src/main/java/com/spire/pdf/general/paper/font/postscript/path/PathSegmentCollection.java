/*
 * Stores PathSegment objects on CollectionBase's inner list, adding them and returning each by
 * index cast back to PathSegment.
 */
package com.spire.pdf.general.paper.font.postscript.path;

import com.spire.doc.packages.PathSegment;
import com.spire.ms.System.Collections.CollectionBase;

public class PathSegmentCollection extends CollectionBase {
    public PathSegment getPathSegment(int index) {
        return (PathSegment)getInnerList().get_Item(index);
    }

    public void addPathSegment(PathSegment segment) {
        getInnerList().addItem(segment);
    }
}
