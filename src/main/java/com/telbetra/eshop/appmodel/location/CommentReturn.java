package com.telbetra.eshop.appmodel.location;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Location.comment result; no field is read.
 */
public class CommentReturn extends BaseParam {
}
