/*
 * Wraps one text message that is set at construction and never changed. Receivers read it with
 * getMessage.
 */
package com.solberel.freeBook.readNative.constant;

/** Posted on EventBus when a book is added to the shelf or read on, so that the shelf reloads. */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
