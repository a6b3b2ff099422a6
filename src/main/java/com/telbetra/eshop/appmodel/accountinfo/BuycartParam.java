package com.telbetra.eshop.appmodel.accountinfo;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.buycart (old cart list). No caller.
 */
public class BuycartParam extends BaseParam {
}
