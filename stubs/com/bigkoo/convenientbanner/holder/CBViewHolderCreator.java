// Stand-in for the ConvenientBanner library's CBViewHolderCreator (not served): gives the banner a
// new Holder for each page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator {

    Holder<?> createHolder();
}
