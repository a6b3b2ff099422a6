package com.telbetra.eshop.webapp.jsparam;

/**
 * toHome：无参数
 */
public class ToHomeParam extends BaseJsParam {
}
