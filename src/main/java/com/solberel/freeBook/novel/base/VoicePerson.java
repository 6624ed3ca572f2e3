/*
 * Holds one voice choice: a display name, a code that VoicePersonAdapter.setCheck matches against,
 * and a checked flag that the adapter reads to pick the row frame and flips when the selection
 * moves.
 */
package com.solberel.freeBook.novel.base;

/**
 * 语音人员选择项
 */

public class VoicePerson {
    private String vPersonName;
    private String vPersonCode;
    private boolean isCheck;

    public String getvPersonName() {
        return vPersonName;
    }

    public void setvPersonName(String vPersonName) {
        this.vPersonName = vPersonName;
    }

    public String getvPersonCode() {
        return vPersonCode;
    }

    public void setvPersonCode(String vPersonCode) {
        this.vPersonCode = vPersonCode;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Leaves isCheck at its default false, so the item starts unselected.
     */
    public VoicePerson(String vPersonName, String vPersonCode) {
        this.vPersonName = vPersonName;
        this.vPersonCode = vPersonCode;
    }

    public VoicePerson(String vPersonName, String vPersonCode, boolean isCheck) {
        this.vPersonName = vPersonName;
        this.vPersonCode = vPersonCode;
        this.isCheck = isCheck;
    }
}
