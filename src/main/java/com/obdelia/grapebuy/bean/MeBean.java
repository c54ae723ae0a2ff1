/*
 * Pairs a title string with an int resid, both set once by the constructor.
 */
package com.obdelia.grapebuy.bean;

public class MeBean {
    public String title;
    public int resid;

    public MeBean(String title, int resid) {
        this.title = title;
        this.resid = resid;
    }
}
