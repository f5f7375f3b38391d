// Stand-in for ConvenientBanner's CBViewHolderCreator (com.bigkoo.convenientbanner), a library
// that no registry serves: makes a new Holder for each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
