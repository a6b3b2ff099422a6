package com.telbetra.eshop.appmodel.accountinfo;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.address datalist item. No caller.
 */
public class AddressReturn extends BaseParam {
}
