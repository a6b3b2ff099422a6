/*
 * Stand-in for xUtils' HttpException (com.lidroid.xutils, not served by any registry): the failure
 * given to RequestCallBack.onFailure (an I/O error, or an answer other than 2xx).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(String message) {
        super(message);
    }
}
