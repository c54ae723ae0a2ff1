/*
 * Holds an entry's time string and an id; only the time is exposed through a getter.
 */
package com.obdelia.grapebuy.bean;

public class HistoryItemBean {
    String time;//浏览时间


    int id;

    public String getTime() {
        return time;
    }

}
