/*
 * Holds one gift's id, name, image address, value and chosen flag. Only check can change after
 * creation; the other fields have getters alone.
 */
package com.solberel.freeBook.readNative.bean;

/** One gift of the tip dialog; check marks the chosen one. */
public class GiftInfo {
    private int id;
    private String name;
    private String imageurl;
    private int val;
    /**
     * False unless set through setCheck.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getVal() {
        return val;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
