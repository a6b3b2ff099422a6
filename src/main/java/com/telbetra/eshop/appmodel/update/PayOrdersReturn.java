package com.telbetra.eshop.appmodel.update;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Update.payorders result. No caller.
 */
public class PayOrdersReturn extends BaseParam {
}
