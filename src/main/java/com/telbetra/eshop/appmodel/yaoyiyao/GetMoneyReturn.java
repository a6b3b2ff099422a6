package com.telbetra.eshop.appmodel.yaoyiyao;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Yaoyiyao.getmoney result. No caller.
 */
public class GetMoneyReturn extends BaseParam {
}
