package com.telbetra.eshop.appmodel.account;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Account.reg (old registration). LocalAPI.account_reg has no caller, so no fields are known.
 */
public class RegParam extends BaseParam {
}
