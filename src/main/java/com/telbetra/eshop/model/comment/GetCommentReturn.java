package com.telbetra.eshop.model.comment;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Comment.getcomment datalist item. No caller.
 */
public class GetCommentReturn extends BaseParam {
}
