package com.telbetra.eshop.appmodel.collection;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.collection (old favourites list). No caller.
 */
public class CollectionParam extends BaseParam {
}
