/*
 * Stand-in for Umeng update's UmengUpdateListener (com.umeng.update, not served by any registry).
 * updateStatus: 0 a new version, 1 no update.
 */
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateResponse);
}
