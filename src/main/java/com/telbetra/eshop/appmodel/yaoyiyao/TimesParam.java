package com.telbetra.eshop.appmodel.yaoyiyao;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Yaoyiyao.times / Yaoyiyao.getmoney. No caller.
 */
public class TimesParam extends BaseParam {
}
