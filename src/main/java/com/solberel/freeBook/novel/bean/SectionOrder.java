/*
 * Plain holder for one chapter's list data: its order number, its name, its update time kept as
 * text, and a free flag stored as an int. The fields carry the same names as the sectionList keys
 * that BookChapterActivity reads from the server.
 */
package com.solberel.freeBook.novel.bean;

public class SectionOrder {

    private int sectionOrder;
    private String sectionName;
    private String sectionUpTime;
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
