package com.telbetra.eshop.appmodel.products;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Products.infomore datalist item. No caller.
 */
public class InfomoreReturn extends BaseParam {
}
