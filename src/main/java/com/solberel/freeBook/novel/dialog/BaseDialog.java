/*
 * Contract for dialogs that can be shown, dismissed and asked whether they are showing.
 */
package com.solberel.freeBook.novel.dialog;

public interface BaseDialog {

    public void show();
    public void dismiss();
    public Boolean isShow();
}
