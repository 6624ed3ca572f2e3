/*
 * Holds a category's id and name with no setters, and only the name can be read back.
 */
package com.solberel.freeBook.readNative.bean;

/** One item of a book's categoryList, mapped by Gson. */
public class CategoryInfo {
    private int categoryID;
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
