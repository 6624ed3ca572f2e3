/*
 * Holds the base API address and a login constant for shared use.
 */
package com.solberel.freeBook.readNative.constant;

public class URLConstants {

    public static final String BASE_URL = "http://api.example/interface/";

    public static final String login = "";
}
