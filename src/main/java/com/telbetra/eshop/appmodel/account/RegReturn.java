package com.telbetra.eshop.appmodel.account;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Account.reg result. No caller reads it.
 */
public class RegReturn extends BaseParam {
}
