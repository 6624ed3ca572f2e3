/*
 * Holds one tip to a book: user name, face, time, count and gift name. With no setters or
 * constructor, its private fields can only be filled reflectively, as Gson does.
 */
package com.solberel.freeBook.readNative.bean;

/** One tip given to a book: who, when, how many of which gift. */
public class BookPertentInfo {
    private String username;
    private String face;
    private String gift_time;
    private int num;
    private String gift_name;

    public String getUsername() {
        return username;
    }

    public String getFace() {
        return face;
    }

    public String getGift_time() {
        return gift_time;
    }

    public int getNum() {
        return num;
    }

    public String getGift_name() {
        return gift_name;
    }
}
