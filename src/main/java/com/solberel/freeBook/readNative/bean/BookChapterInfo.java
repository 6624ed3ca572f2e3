/*
 * Holds one chapter entry as plain mutable state (an int order, a name, an upload time and a free
 * flag), with a getter and setter for each field.
 */
package com.solberel.freeBook.readNative.bean;

public class BookChapterInfo {
    private int sectionOrder;
    private String sectionName;
    private String sectionUpTime;
    /**
     * Kept as an int rather than a boolean, and nothing here checks its value, so any int is
     * stored as given.
     */
    private int sectionIsFree;

    public int getSectionOrder() {
        return sectionOrder;
    }

    public void setSectionOrder(int sectionOrder) {
        this.sectionOrder = sectionOrder;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionUpTime() {
        return sectionUpTime;
    }

    public void setSectionUpTime(String sectionUpTime) {
        this.sectionUpTime = sectionUpTime;
    }

    public int getSectionIsFree() {
        return sectionIsFree;
    }

    public void setSectionIsFree(int sectionIsFree) {
        this.sectionIsFree = sectionIsFree;
    }
}
