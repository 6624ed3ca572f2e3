/*
 * Carries one category's name, numeric hot, ID and sort values, a picture string and a list of
 * description strings, with a getter and setter per field and a toString that prints them all.
 */
package com.solberel.freeBook.readNative.bean;

import java.util.List;

public class CategoryBean {
    private String categoryName;
    private int categoryHot;
    private int categoryID;
    private int categorySort;
    private String categrotyPic;
    /**
     * The setter stores the caller's list reference itself and the getter hands that same
     * reference back, so changes made to the list through either side show up in this object.
     */
    private List<String> categrotyDesc;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryHot() {
        return categoryHot;
    }

    public void setCategoryHot(int categoryHot) {
        this.categoryHot = categoryHot;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public int getCategorySort() {
        return categorySort;
    }

    public void setCategorySort(int categorySort) {
        this.categorySort = categorySort;
    }

    public String getCategrotyPic() {
        return categrotyPic;
    }

    public void setCategrotyPic(String categrotyPic) {
        this.categrotyPic = categrotyPic;
    }

    public List<String> getCategrotyDesc() {
        return categrotyDesc;
    }

    public void setCategrotyDesc(List<String> categrotyDesc) {
        this.categrotyDesc = categrotyDesc;
    }

    @Override
    public String toString() {
        // Null strings or a null list print as the word null, and the list part uses the list's
        // own toString.
        return "CategoryBean{" +
                "categoryName='" + categoryName + '\'' +
                ", categoryHot=" + categoryHot +
                ", categoryID=" + categoryID +
                ", categorySort=" + categorySort +
                ", categrotyPic='" + categrotyPic + '\'' +
                ", categrotyDesc=" + categrotyDesc +
                '}';
    }
}
