package com.telbetra.eshop.appmodel.service;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.service datalist item. No caller.
 */
public class ServiceReturn extends BaseParam {
}
