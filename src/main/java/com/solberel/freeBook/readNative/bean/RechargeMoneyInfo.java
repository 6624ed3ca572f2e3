/*
 * Describes one recharge option: an id, int money and award amounts, string book-coin and award
 * values, and a check flag.
 */
package com.solberel.freeBook.readNative.bean;

public class RechargeMoneyInfo {
    /**
     * Starts false, and only setCheck changes it; no other field affects it.
     */
    private boolean isCheck;

    private String id;
    private int moneyNum;
    private int awardMoney;
    private String bookCoin;
    private String awardBookCoin;

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * Named setCheck to pair with isCheck, so tools following the JavaBeans boolean pattern see a
     * property called check.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(int moneyNum) {
        this.moneyNum = moneyNum;
    }

    public int getAwardMoney() {
        return awardMoney;
    }

    public void setAwardMoney(int awardMoney) {
        this.awardMoney = awardMoney;
    }

    public String getBookCoin() {
        return bookCoin;
    }

    public void setBookCoin(String bookCoin) {
        this.bookCoin = bookCoin;
    }

    public String getAwardBookCoin() {
        return awardBookCoin;
    }

    public void setAwardBookCoin(String awardBookCoin) {
        this.awardBookCoin = awardBookCoin;
    }
}
