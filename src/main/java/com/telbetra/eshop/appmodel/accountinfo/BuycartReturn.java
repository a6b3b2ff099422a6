package com.telbetra.eshop.appmodel.accountinfo;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.buycart datalist item. No caller.
 */
public class BuycartReturn extends BaseParam {
}
