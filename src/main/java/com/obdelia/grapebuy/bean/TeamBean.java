/*
 * Describes a team: its superior user, team size counts and a list of direct members with their
 * own details. TeamBean, DirectListBean and SuperiorBean are plain holders whose getters return
 * exactly what the setters stored, with no derived values. The directs count and the directList
 * are kept separately, so nothing here ties one to the size of the other.
 */
package com.obdelia.grapebuy.bean;

import java.util.List;

public class TeamBean {


    /**
     * total : 当前人数
     * monthadd : 当月新增
     * todayadd : 今日新增
     */

    private SuperiorBean superior;
    private int total;
    private int monthadd;
    private int todayadd;
    /**
     * directs and indirects are independent ints; code here neither sums them nor checks them
     * against total.
     */
    private int directs;
    private int indirects;
    /**
     * Null on a new instance until setDirectList runs; the getter hands back this same list, not a
     * copy.
     */
    private List<DirectListBean> directList;

    public int getMonthadd() {
        return monthadd;
    }

    public void setMonthadd(int monthadd) {
        this.monthadd = monthadd;
    }

    public int getTodayadd() {
        return todayadd;
    }

    public void setTodayadd(int todayadd) {
        this.todayadd = todayadd;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getDirects() {
        return directs;
    }

    public void setDirects(int directs) {
        this.directs = directs;
    }

    public int getIndirects() {
        return indirects;
    }

    public void setIndirects(int indirects) {
        this.indirects = indirects;
    }

    public SuperiorBean getSuperior() {
        return superior;
    }

    public void setSuperior(SuperiorBean superior) {
        this.superior = superior;
    }

    public List<DirectListBean> getDirectList() {
        return directList;
    }

    public void setDirectList(List<DirectListBean> directList) {
        this.directList = directList;
    }



    /**
     * One direct member: id, nickname, user code, thumbnail string, rank, order and subordinate
     * counts, plus the int isTureUser and the int redueBindDates.
     */
    public static class DirectListBean {

        private int id;
        private int orderTimes;
        /**
         * Stored as an int rather than a boolean, so its meaning depends on the values the data
         * supplies.
         */
        private int isTureUser;
        private String nickName;
        /**
         * rank is an int here, while SuperiorBean and MerberBean carry level as a String.
         */
        private int rank;
        private String userCode;
        private int subordinates;
        /**
         * Kept as a plain string; nothing in this class loads or checks the value.
         */
        private String portraitThumb;
        /**
         * A plain int with no range check; it holds zero or a negative value if set that way.
         */
        private int redueBindDates;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getPortraitThumb() {
            return portraitThumb;
        }

        public void setPortraitThumb(String portraitThumb) {
            this.portraitThumb = portraitThumb;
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

        public int getIsTureUser() {
            return isTureUser;
        }

        public void setIsTureUser(int isTureUser) {
            this.isTureUser = isTureUser;
        }

        public int getRedueBindDates() {
            return redueBindDates;
        }

        public void setRedueBindDates(int redueBindDates) {
            this.redueBindDates = redueBindDates;
        }
    }

    /**
     * The team's superior, with the same id, nickname, user code and thumbnail fields as a direct
     * member, plus a String level.
     */
    public static class SuperiorBean {

        private int id;
        private String nickName;
        private String userCode;
        private String portraitThumb;
        /**
         * level is text here, matching MerberBean's level, unlike the int rank of direct members.
         */
        private String level;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }

        public String getPortraitThumb() {
            return portraitThumb;
        }

        public void setPortraitThumb(String portraitThumb) {
            this.portraitThumb = portraitThumb;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

    }
}
