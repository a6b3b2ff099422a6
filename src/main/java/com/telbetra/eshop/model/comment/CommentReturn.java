package com.telbetra.eshop.model.comment;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Comment.comment result; no field is read.
 */
public class CommentReturn extends BaseParam {
}
