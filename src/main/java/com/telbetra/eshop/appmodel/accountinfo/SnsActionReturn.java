package com.telbetra.eshop.appmodel.accountinfo;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.snsaction result. No caller reads it.
 */
public class SnsActionReturn extends BaseParam {
}
