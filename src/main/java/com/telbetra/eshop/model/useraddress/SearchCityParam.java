package com.telbetra.eshop.model.useraddress;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Useraddress.searchcity.
 */
public class SearchCityParam extends BaseParam {
}
