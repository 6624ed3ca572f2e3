/*
 * Holds one record whose fields cover several kinds of entry: book and chapter purchase data,
 * reading position and time, and recharge money, coin and time values, along with an int type and
 * plain accessors for every field.
 */
package com.solberel.freeBook.readNative.bean;

public class RecordInfo {
    /**
     * Counts purchased sections as an int, and nothing here keeps it consistent with
     * sectionSpendNum or costBKmoney.
     */
    private int buyScetionNum;
    private int bookID;
    private String buyLastTime;
    private String bookName;
    private String cover;
    private int sectionOrder;
    /**
     * Times are stored as strings exactly as set, with no parsing or format check in this class.
     */
    private String readTime;
    private String sectionName;
    private int sectionSpendNum;
    /**
     * Plain int with no range enforced, and nothing here ties its value to which other fields are
     * filled; any value set is returned unchanged.
     */
    private int type;
    private int rechargeMoney;
    /**
     * An int here, whereas RechargeMoneyInfo keeps its bookCoin as a String, so values moved
     * between the two need a conversion.
     */
    private int bookCoin;
    private String rechargeTime;

    private String createTime;
    /**
     * None of the int amounts are clamped, so negative or zero values are stored as given.
     */
    private int costBKmoney;

    public int getBuyScetionNum() {
        return buyScetionNum;
    }

    public void setBuyScetionNum(int buyScetionNum) {
        this.buyScetionNum = buyScetionNum;
    }

    public int getBookID() {
        return bookID;
    }

    public void setBookID(int bookID) {
        this.bookID = bookID;
    }

    public String getBuyLastTime() {
        return buyLastTime;
    }

    public void setBuyLastTime(String buyLastTime) {
        this.buyLastTime = buyLastTime;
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

    public int getSectionOrder() {
        return sectionOrder;
    }

    public void setSectionOrder(int sectionOrder) {
        this.sectionOrder = sectionOrder;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getSectionSpendNum() {
        return sectionSpendNum;
    }

    public void setSectionSpendNum(int sectionSpendNum) {
        this.sectionSpendNum = sectionSpendNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(int rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public int getBookCoin() {
        return bookCoin;
    }

    public void setBookCoin(int bookCoin) {
        this.bookCoin = bookCoin;
    }

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCostBKmoney() {
        return costBKmoney;
    }

    public void setCostBKmoney(int costBKmoney) {
        this.costBKmoney = costBKmoney;
    }
}
