/*
 * Stand-in for Umeng social's SocializeException (com.umeng.socialize, not served by any
 * registry): the error given to UMAuthListener.onError.
 */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

    public SocializeException(String message) {
        super(message);
    }
}
