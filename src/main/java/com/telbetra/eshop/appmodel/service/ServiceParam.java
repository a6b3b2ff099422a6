package com.telbetra.eshop.appmodel.service;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.service. No caller.
 */
public class ServiceParam extends BaseParam {
}
