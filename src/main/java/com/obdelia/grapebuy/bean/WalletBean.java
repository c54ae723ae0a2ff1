/*
 * Carries a wallet summary: income split by source, balance and withdrawal figures, income for the
 * current and previous day, week and month, and three nested series of income per day, week and
 * month. Every amount is an int and every getter returns exactly what its setter stored; nothing
 * is derived, summed or validated here. The series classes expose one getter per slot rather than
 * an array, so code walking a series must call each named getter in turn.
 */
package com.obdelia.grapebuy.bean;

public class WalletBean {

    /**
     * The four source incomes are stored separately; totalIncome is not computed from them in this
     * class.
     */
    private int selfPurchaseIncome;
    private int brokerageIncome;
    private int activityIncome;
    private int otherIncome;
    /**
     * balance, withdrawn and unwithdrawn are set independently, so no relation between them is
     * enforced here.
     */
    private int balance;
    private int withdrawn;
    private int unwithdrawn;
    private int totalIncome;
    /**
     * Only stored; no comparison against balance or unwithdrawn happens in this class.
     */
    private int minWithdrawAmount;
    private int yestodayIncome;
    /**
     * These single day, week and month totals are separate from the slots in the three series
     * classes below, and no code here keeps the two in agreement.
     */
    private int nowdayIncome;
    private int lastWeekIncome;
    private int currWeekIncome;
    private int lastMonthIncome;
    private int currMonthIncome;
    /**
     * The three series references are null on a new instance until their setters run, so callers
     * must check them before reading any slot.
     */
    private DayIncomeLineBean dayIncomeLine;
    private WeekIncomeLineBean weekIncomeLine;
    private MonthIncomeLineBean monthIncomeLine;

    public int getSelfPurchaseIncome() {
        return selfPurchaseIncome;
    }

    public void setSelfPurchaseIncome(int selfPurchaseIncome) {
        this.selfPurchaseIncome = selfPurchaseIncome;
    }

    public int getBrokerageIncome() {
        return brokerageIncome;
    }

    public void setBrokerageIncome(int brokerageIncome) {
        this.brokerageIncome = brokerageIncome;
    }

    public int getActivityIncome() {
        return activityIncome;
    }

    public void setActivityIncome(int activityIncome) {
        this.activityIncome = activityIncome;
    }

    public int getOtherIncome() {
        return otherIncome;
    }

    public void setOtherIncome(int otherIncome) {
        this.otherIncome = otherIncome;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getWithdrawn() {
        return withdrawn;
    }

    public void setWithdrawn(int withdrawn) {
        this.withdrawn = withdrawn;
    }

    public int getUnwithdrawn() {
        return unwithdrawn;
    }

    public void setUnwithdrawn(int unwithdrawn) {
        this.unwithdrawn = unwithdrawn;
    }

    public int getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(int totalIncome) {
        this.totalIncome = totalIncome;
    }

    public int getMinWithdrawAmount() {
        return minWithdrawAmount;
    }

    public void setMinWithdrawAmount(int minWithdrawAmount) {
        this.minWithdrawAmount = minWithdrawAmount;
    }

    public int getYestodayIncome() {
        return yestodayIncome;
    }

    public void setYestodayIncome(int yestodayIncome) {
        this.yestodayIncome = yestodayIncome;
    }

    public int getNowdayIncome() {
        return nowdayIncome;
    }

    public void setNowdayIncome(int nowdayIncome) {
        this.nowdayIncome = nowdayIncome;
    }

    public int getLastWeekIncome() {
        return lastWeekIncome;
    }

    public void setLastWeekIncome(int lastWeekIncome) {
        this.lastWeekIncome = lastWeekIncome;
    }

    public int getCurrWeekIncome() {
        return currWeekIncome;
    }

    public void setCurrWeekIncome(int currWeekIncome) {
        this.currWeekIncome = currWeekIncome;
    }

    public int getLastMonthIncome() {
        return lastMonthIncome;
    }

    public void setLastMonthIncome(int lastMonthIncome) {
        this.lastMonthIncome = lastMonthIncome;
    }

    public int getCurrMonthIncome() {
        return currMonthIncome;
    }

    public void setCurrMonthIncome(int currMonthIncome) {
        this.currMonthIncome = currMonthIncome;
    }

    /**
     * Returns the nested bean itself, so setters called on it change this wallet's data.
     */
    public DayIncomeLineBean getDayIncomeLine() {
        return dayIncomeLine;
    }

    /**
     * Stores the reference without copying; later changes to the passed object show through this
     * wallet.
     */
    public void setDayIncomeLine(DayIncomeLineBean dayIncomeLine) {
        this.dayIncomeLine = dayIncomeLine;
    }

    /**
     * Same shared reference as the day series; no copy is made.
     */
    public WeekIncomeLineBean getWeekIncomeLine() {
        return weekIncomeLine;
    }

    public void setWeekIncomeLine(WeekIncomeLineBean weekIncomeLine) {
        this.weekIncomeLine = weekIncomeLine;
    }

    /**
     * Same shared reference as the other series; no copy is made.
     */
    public MonthIncomeLineBean getMonthIncomeLine() {
        return monthIncomeLine;
    }

    public void setMonthIncomeLine(MonthIncomeLineBean monthIncomeLine) {
        this.monthIncomeLine = monthIncomeLine;
    }

    /**
     * Fifteen daily slots: currdayIncome plus last1dayIncome through last14dayIncome. Adding all
     * fifteen ints can overflow for large amounts, so a total is safer accumulated in a long.
     */
    public static class DayIncomeLineBean {

        private int currdayIncome;
        private int last1dayIncome;
        private int last2dayIncome;
        private int last3dayIncome;
        private int last4dayIncome;
        private int last5dayIncome;
        private int last6dayIncome;
        private int last7dayIncome;
        private int last8dayIncome;
        private int last9dayIncome;
        private int last10dayIncome;
        private int last11dayIncome;
        private int last12dayIncome;
        private int last13dayIncome;
        private int last14dayIncome;

        public int getCurrdayIncome() {
            return currdayIncome;
        }

        public void setCurrdayIncome(int currdayIncome) {
            this.currdayIncome = currdayIncome;
        }

        public int getLast1dayIncome() {
            return last1dayIncome;
        }

        public void setLast1dayIncome(int last1dayIncome) {
            this.last1dayIncome = last1dayIncome;
        }

        public int getLast2dayIncome() {
            return last2dayIncome;
        }

        public void setLast2dayIncome(int last2dayIncome) {
            this.last2dayIncome = last2dayIncome;
        }

        public int getLast3dayIncome() {
            return last3dayIncome;
        }

        public void setLast3dayIncome(int last3dayIncome) {
            this.last3dayIncome = last3dayIncome;
        }

        public int getLast4dayIncome() {
            return last4dayIncome;
        }

        public void setLast4dayIncome(int last4dayIncome) {
            this.last4dayIncome = last4dayIncome;
        }

        public int getLast5dayIncome() {
            return last5dayIncome;
        }

        public void setLast5dayIncome(int last5dayIncome) {
            this.last5dayIncome = last5dayIncome;
        }

        public int getLast6dayIncome() {
            return last6dayIncome;
        }

        public void setLast6dayIncome(int last6dayIncome) {
            this.last6dayIncome = last6dayIncome;
        }

        public int getLast7dayIncome() {
            return last7dayIncome;
        }

        public void setLast7dayIncome(int last7dayIncome) {
            this.last7dayIncome = last7dayIncome;
        }

        public int getLast8dayIncome() {
            return last8dayIncome;
        }

        public void setLast8dayIncome(int last8dayIncome) {
            this.last8dayIncome = last8dayIncome;
        }

        public int getLast9dayIncome() {
            return last9dayIncome;
        }

        public void setLast9dayIncome(int last9dayIncome) {
            this.last9dayIncome = last9dayIncome;
        }

        public int getLast10dayIncome() {
            return last10dayIncome;
        }

        public void setLast10dayIncome(int last10dayIncome) {
            this.last10dayIncome = last10dayIncome;
        }

        public int getLast11dayIncome() {
            return last11dayIncome;
        }

        public void setLast11dayIncome(int last11dayIncome) {
            this.last11dayIncome = last11dayIncome;
        }

        public int getLast12dayIncome() {
            return last12dayIncome;
        }

        public void setLast12dayIncome(int last12dayIncome) {
            this.last12dayIncome = last12dayIncome;
        }

        public int getLast13dayIncome() {
            return last13dayIncome;
        }

        public void setLast13dayIncome(int last13dayIncome) {
            this.last13dayIncome = last13dayIncome;
        }

        public int getLast14dayIncome() {
            return last14dayIncome;
        }

        public void setLast14dayIncome(int last14dayIncome) {
            this.last14dayIncome = last14dayIncome;
        }
    }

    /**
     * Eight weekly slots: nowWeekIncome, lastWeek0Income, then lastweek1Income through
     * lastweek6Income.
     */
    public static class WeekIncomeLineBean {

        private int nowWeekIncome;
        /**
         * lastWeek0Income uses a capital W while lastweek1 to lastweek6 use lowercase, and the
         * accessors follow suit, so the calls are getLastWeek0Income but getLastweek1Income.
         */
        private int lastWeek0Income;
        private int lastweek1Income;
        private int lastweek2Income;
        private int lastweek3Income;
        private int lastweek4Income;
        private int lastweek5Income;
        private int lastweek6Income;

        public int getNowWeekIncome() {
            return nowWeekIncome;
        }

        public void setNowWeekIncome(int nowWeekIncome) {
            this.nowWeekIncome = nowWeekIncome;
        }

        public int getLastWeek0Income() {
            return lastWeek0Income;
        }

        public void setLastWeek0Income(int lastWeek0Income) {
            this.lastWeek0Income = lastWeek0Income;
        }

        public int getLastweek1Income() {
            return lastweek1Income;
        }

        public void setLastweek1Income(int lastweek1Income) {
            this.lastweek1Income = lastweek1Income;
        }

        public int getLastweek2Income() {
            return lastweek2Income;
        }

        public void setLastweek2Income(int lastweek2Income) {
            this.lastweek2Income = lastweek2Income;
        }

        public int getLastweek3Income() {
            return lastweek3Income;
        }

        public void setLastweek3Income(int lastweek3Income) {
            this.lastweek3Income = lastweek3Income;
        }

        public int getLastweek4Income() {
            return lastweek4Income;
        }

        public void setLastweek4Income(int lastweek4Income) {
            this.lastweek4Income = lastweek4Income;
        }

        public int getLastweek5Income() {
            return lastweek5Income;
        }

        public void setLastweek5Income(int lastweek5Income) {
            this.lastweek5Income = lastweek5Income;
        }

        public int getLastweek6Income() {
            return lastweek6Income;
        }

        public void setLastweek6Income(int lastweek6Income) {
            this.lastweek6Income = lastweek6Income;
        }
    }

    /**
     * Twelve monthly slots: nowMonthIncome plus lastMonth1Income through lastMonth11Income, each a
     * separate int with its own getter and setter.
     */
    public static class MonthIncomeLineBean {

        private int nowMonthIncome;
        private int lastMonth1Income;
        private int lastMonth2Income;
        private int lastMonth3Income;
        private int lastMonth4Income;
        private int lastMonth5Income;
        private int lastMonth6Income;
        private int lastMonth7Income;
        private int lastMonth8Income;
        private int lastMonth9Income;
        private int lastMonth10Income;
        private int lastMonth11Income;

        public int getNowMonthIncome() {
            return nowMonthIncome;
        }

        public void setNowMonthIncome(int nowMonthIncome) {
            this.nowMonthIncome = nowMonthIncome;
        }

        public int getLastMonth1Income() {
            return lastMonth1Income;
        }

        public void setLastMonth1Income(int lastMonth1Income) {
            this.lastMonth1Income = lastMonth1Income;
        }

        public int getLastMonth2Income() {
            return lastMonth2Income;
        }

        public void setLastMonth2Income(int lastMonth2Income) {
            this.lastMonth2Income = lastMonth2Income;
        }

        public int getLastMonth3Income() {
            return lastMonth3Income;
        }

        public void setLastMonth3Income(int lastMonth3Income) {
            this.lastMonth3Income = lastMonth3Income;
        }

        public int getLastMonth4Income() {
            return lastMonth4Income;
        }

        public void setLastMonth4Income(int lastMonth4Income) {
            this.lastMonth4Income = lastMonth4Income;
        }

        public int getLastMonth5Income() {
            return lastMonth5Income;
        }

        public void setLastMonth5Income(int lastMonth5Income) {
            this.lastMonth5Income = lastMonth5Income;
        }

        public int getLastMonth6Income() {
            return lastMonth6Income;
        }

        public void setLastMonth6Income(int lastMonth6Income) {
            this.lastMonth6Income = lastMonth6Income;
        }

        public int getLastMonth7Income() {
            return lastMonth7Income;
        }

        public void setLastMonth7Income(int lastMonth7Income) {
            this.lastMonth7Income = lastMonth7Income;
        }

        public int getLastMonth8Income() {
            return lastMonth8Income;
        }

        public void setLastMonth8Income(int lastMonth8Income) {
            this.lastMonth8Income = lastMonth8Income;
        }

        public int getLastMonth9Income() {
            return lastMonth9Income;
        }

        public void setLastMonth9Income(int lastMonth9Income) {
            this.lastMonth9Income = lastMonth9Income;
        }

        public int getLastMonth10Income() {
            return lastMonth10Income;
        }

        public void setLastMonth10Income(int lastMonth10Income) {
            this.lastMonth10Income = lastMonth10Income;
        }

        public int getLastMonth11Income() {
            return lastMonth11Income;
        }

        public void setLastMonth11Income(int lastMonth11Income) {
            this.lastMonth11Income = lastMonth11Income;
        }
    }
}
