package com.telbetra.eshop.appmodel.accountinfo;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.picturedataup through LocalAPI (no caller; the avatar upload goes through AsynTask).
 */
public class PictureDataUpParam extends BaseParam {
}
