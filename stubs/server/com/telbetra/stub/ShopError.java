/*
 * Stands in for the shop backend: an error a service answers with; its message is the text the
 * app shows (sent as error.msg on the old base, as error on the new base).
 */
package com.telbetra.stub;

public class ShopError extends RuntimeException {
    public ShopError(String msg) {
        super(msg);
    }
}
