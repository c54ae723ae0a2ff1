package com.obdelia.grapebuy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A top-level category of /api/category/list with its sub-categories. Serializable: CategoryFragment2 hands the
 * list to SortDetailFragment as an argument.
 */
public class Category1Bean implements Serializable {

    private int id;
    private String name;
    private List<SubsBean> subs;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SubsBean> getSubs() {
        return subs;
    }

    /**
     * A sub-category: its id is the categoryId of api/sale/list.
     */
    public static class SubsBean implements Serializable {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
