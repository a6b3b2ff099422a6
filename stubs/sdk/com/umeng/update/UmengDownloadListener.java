/*
 * Stand-in for Umeng update's UmengDownloadListener (com.umeng.update, not served by any
 * registry): download progress of a new version. The stand-in downloads nothing.
 */
package com.umeng.update;

public interface UmengDownloadListener {
    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int result, String file);
}
