/*
 * Stand-in for Umeng social's SocializeEntity (com.umeng.socialize, not served by any registry):
 * the share record given to SnsPostListener.onComplete. The stand-in shares nothing, so none is
 * made.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {
}
