package com.telbetra.eshop.model.accountinfo;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.getfunds result. No caller reads it.
 */
public class GetFundsReturn extends BaseParam {
}
