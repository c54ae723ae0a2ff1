package com.obdelia.grapebuy.bean;

import androidx.annotation.DrawableRes;

public class QuestionBean {
    public String name;
    @DrawableRes
    public int pic;

    public QuestionBean(String name, int pic) {
        // pic carries the DrawableRes annotation, so lint expects a drawable resource id here.
        this.name = name;
        this.pic = pic;
    }
}
