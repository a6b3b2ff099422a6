package com.telbetra.eshop.model.comment;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Comment.getcomment. No caller.
 */
public class GetCommentParam extends BaseParam {
}
