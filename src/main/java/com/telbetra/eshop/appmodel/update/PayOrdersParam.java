package com.telbetra.eshop.appmodel.update;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Update.payorders. No caller.
 */
public class PayOrdersParam extends BaseParam {
}
