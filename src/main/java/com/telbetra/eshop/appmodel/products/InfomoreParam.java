package com.telbetra.eshop.appmodel.products;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Products.infomore. No caller.
 */
public class InfomoreParam extends BaseParam {
}
