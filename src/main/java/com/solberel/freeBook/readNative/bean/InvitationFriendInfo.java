/*
 * Pairs a user name with the time they came, both kept as unparsed strings behind plain getters
 * and setters.
 */
package com.solberel.freeBook.readNative.bean;

public class InvitationFriendInfo {
    private String comeTime;
    private String userName;

    public String getComeTime() {
        return comeTime;
    }

    public void setComeTime(String comeTime) {
        this.comeTime = comeTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
