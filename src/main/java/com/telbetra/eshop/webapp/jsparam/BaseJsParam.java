package com.telbetra.eshop.webapp.jsparam;

/**
 * 页面通过 Yco.doAction(action, paramJson, callback) 传来的参数（JSON 由 Gson 解析）
 */
public class BaseJsParam {
}
