package com.telbetra.eshop.model.useraddress;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Useraddress.deleteadd; no field is read.
 */
public class DeleteAddReturn extends BaseParam {
}
