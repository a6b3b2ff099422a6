/*
 * Stand-in for Umeng update's UmengDialogButtonListener (com.umeng.update, not served by any
 * registry): the update dialog's buttons (5 update now, 6 later). The stand-in shows no dialog.
 */
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
