/*
 * Stand-in for Umeng update's UpdateResponse (com.umeng.update, not served by any registry): the
 * description of a new version. The stand-in update service never finds one, so none is made.
 */
package com.umeng.update;

public class UpdateResponse {
}
