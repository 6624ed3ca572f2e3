/*
 * Holds one book's data for the listing screens; BookCityFeaturedFragment builds lists of it
 * through GsonUtils from the banner, today and hot arrays. Getters and setters store and return
 * values as given, with no checks or copies. About half the fields have a setter but no getter, so
 * they can be filled but not read back through this class.
 */
package com.solberel.freeBook.readNative.bean;

import java.util.List;

/** One book as the shelf, rankings and recommendations list it; edit and check are the shelf's edit state. */
public class BookInfo {
    private int bookID;
    private String author;
    private String bookName;
    private String cover;
    private int block;
    private String originName;
    private String intro;
    private int serial;
    private String source;
    private String createTime;
    private int wordTotalNum;
    private int isFree;
    private int sectionSpendnum;
    private int readNum;
    private int followNum;
    /**
     * Kept apart from followNum, as mReadNum and wReadNum are kept apart from readNum; nothing
     * here sums them.
     */
    private int mFollowNum;
    private int wFollowNum;
    private int mReadNum;
    private int wReadNum;
    private int isDisplay;
    /**
     * A separate field from wordTotalNum, so setting one never changes the other.
     */
    private int word_total_num;
    private int secorders;
    private int send_orders;
    private int is_single_pay;
    private int single_money;
    private String sectionName;
    private int bookMark;
    /**
     * Both flags default to false, so a book that never had them set is neither in edit mode nor
     * checked.
     */
    private boolean edit;
    private boolean check;
    /**
     * describe is a separate text from intro, and each has its own getter and setter.
     */
    private String describe;
    /**
     * Null until set. getCategoryList returns this same list, so changes made through it change
     * the book.
     */
    private List<CategoryInfo> categoryList;

    public int getBookID() {
        return bookID;
    }

    public void setBookID(int bookID) {
        this.bookID = bookID;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setWordTotalNum(int wordTotalNum) {
        this.wordTotalNum = wordTotalNum;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setSectionSpendnum(int sectionSpendnum) {
        this.sectionSpendnum = sectionSpendnum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public void setMFollowNum(int mFollowNum) {
        this.mFollowNum = mFollowNum;
    }

    public void setWFollowNum(int wFollowNum) {
        this.wFollowNum = wFollowNum;
    }

    public void setMReadNum(int mReadNum) {
        this.mReadNum = mReadNum;
    }

    public void setWReadNum(int wReadNum) {
        this.wReadNum = wReadNum;
    }

    public void setIsDisplay(int isDisplay) {
        this.isDisplay = isDisplay;
    }

    public void setWord_total_num(int word_total_num) {
        this.word_total_num = word_total_num;
    }

    public void setSecorders(int secorders) {
        this.secorders = secorders;
    }

    public void setSend_orders(int send_orders) {
        this.send_orders = send_orders;
    }

    public void setIs_single_pay(int is_single_pay) {
        this.is_single_pay = is_single_pay;
    }

    public void setSingle_money(int single_money) {
        this.single_money = single_money;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getBookMark() {
        return bookMark;
    }

    public void setBookMark(int bookMark) {
        this.bookMark = bookMark;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Returns the stored reference, which is null when no category list was set.
     */
    public List<CategoryInfo> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryInfo> categoryList) {
        this.categoryList = categoryList;
    }
}
