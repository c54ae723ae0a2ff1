/*
 * Holds a member's profile values and a list of ListBean statistics rows, each exposed through
 * plain getters and setters that do no checks or conversions. No constructor is declared, so a
 * fresh instance has null strings and a null list and zero numbers until setters run. ListBean
 * groups string period labels with int counters for income, orders and subordinates.
 */
package com.obdelia.grapebuy.bean;

import java.util.List;

public class MerberBean {


    private String level;
    private String nickName;
    private String userCode;
    private String superiorCode;
    /**
     * regDate and lastOnlineDate are longs stored exactly as given; no formatting or time-zone
     * handling happens here.
     */
    private long regDate;
    private long lastOnlineDate;
    /**
     * inService is an int, not a boolean, so callers compare it against whatever codes the data
     * supplies.
     */
    private int inService;
    private String wechatId;
    private String portraitThumb;

    /**
     * Null on a new instance until setList runs, so callers must check before iterating.
     */
    private List<ListBean> list;


    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPortraitThumb() {
        return portraitThumb;
    }

    public void setPortraitThumb(String portraitThumb) {
        this.portraitThumb = portraitThumb;
    }

    public String getSuperiorCode() {
        return superiorCode;
    }

    public void setSuperiorCode(String superiorCode) {
        this.superiorCode = superiorCode;
    }

    public long getRegDate() {
        return regDate;
    }

    public void setRegDate(long regDate) {
        this.regDate = regDate;
    }

    public long getLastOnlineDate() {
        return lastOnlineDate;
    }

    public void setLastOnlineDate(long lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    public int getInService() {
        return inService;
    }

    public void setInService(int inService) {
        this.inService = inService;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }


    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of period statistics: string labels for the month, current week, current month and
     * day, plus int counters for income, order counts, subordinates and team additions.
     */
    public static class ListBean {

        private String month;
        private String currWeek;
        private String currMonth;
        /**
         * Income is an int, so any fractional amount must already be scaled or dropped by whoever
         * sets it.
         */
        private int income;
        private int orderTimes;
        private int subordinates;
        private int selforderTimes;
        private int directsuborderTimes;
        private int teamorderTimes;
        private int teamaddcount;
        private String nowday;

        /**
         * The declared return type is Object although setMonth stores a String, so callers needing
         * text must cast the result; an unset month comes back as null.
         */
        public Object getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getCurrWeek() {
            return currWeek;
        }

        public void setCurrWeek(String currWeek) {
            this.currWeek = currWeek;
        }

        public String getCurrMonth() {
            return currMonth;
        }

        public void setCurrMonth(String currMonth) {
            this.currMonth = currMonth;
        }

        public int getIncome() {
            return income;
        }

        public void setIncome(int income) {
            this.income = income;
        }

        public int getOrderTimes() {
            return orderTimes;
        }

        public void setOrderTimes(int orderTimes) {
            this.orderTimes = orderTimes;
        }

        public int getSubordinates() {
            return subordinates;
        }

        public void setSubordinates(int subordinates) {
            this.subordinates = subordinates;
        }

        public int getSelforderTimes() {
            return selforderTimes;
        }

        public void setSelforderTimes(int selforderTimes) {
            this.selforderTimes = selforderTimes;
        }

        public int getDirectsuborderTimes() {
            return directsuborderTimes;
        }

        public void setDirectsuborderTimes(int directsuborderTimes) {
            this.directsuborderTimes = directsuborderTimes;
        }

        public int getTeamorderTimes() {
            return teamorderTimes;
        }

        public void setTeamorderTimes(int teamorderTimes) {
            this.teamorderTimes = teamorderTimes;
        }

        public int getTeamaddcount() {
            return teamaddcount;
        }

        public void setTeamaddcount(int teamaddcount) {
            this.teamaddcount = teamaddcount;
        }

        public String getNowday() {
            return nowday;
        }

        public void setNowday(String nowday) {
            this.nowday = nowday;
        }
    }
}
