package com.obdelia.grapebuy.bean;

/**
 * A row of the category screen's right list: a title row for a top-level category, or an item row for one of its
 * sub-categories. tag is the position of the top-level category in the left list.
 */
public class RightBean {

    private final int id;
    private final String name;
    private final String tag;
    private final boolean title;

    public RightBean(int id, String name, String tag, boolean title) {
        this.id = id;
        this.name = name;
        this.tag = tag;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public boolean isTitle() {
        return title;
    }
}
