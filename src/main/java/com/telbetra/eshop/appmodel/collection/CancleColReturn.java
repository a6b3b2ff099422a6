package com.telbetra.eshop.appmodel.collection;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.snsaction (cancel) result. No caller reads it.
 */
public class CancleColReturn extends BaseParam {
}
