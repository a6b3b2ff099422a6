package com.telbetra.eshop.model.account;

/**
 * Account.wxlogin: the same user record as Account.register; an empty mobile means no phone is
 * bound yet.
 */
public class WXLoginReturn extends RegisterReturn {
}
