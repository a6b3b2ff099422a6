package com.telbetra.eshop.appmodel.goods;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Row of ShoppingMallAdapter, which reads no field.
 */
public class ShoppingReturn extends BaseParam {
}
