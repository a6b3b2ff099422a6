package com.telbetra.eshop.appmodel.html;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Html.gethtml result. No caller reads it.
 */
public class GetHtmlReturn extends BaseParam {
}
