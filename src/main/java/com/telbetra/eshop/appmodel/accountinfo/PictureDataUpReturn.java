package com.telbetra.eshop.appmodel.accountinfo;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.picturedataup result. No caller reads it.
 */
public class PictureDataUpReturn extends BaseParam {
}
