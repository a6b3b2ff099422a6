package com.telbetra.eshop.appmodel.yaoyiyao;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Yaoyiyao.times result. No caller.
 */
public class TimesReturn extends BaseParam {
}
