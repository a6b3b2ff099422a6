package com.telbetra.eshop.appmodel.accountinfo;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.address (old address list). No caller.
 */
public class AddressParam extends BaseParam {
}
