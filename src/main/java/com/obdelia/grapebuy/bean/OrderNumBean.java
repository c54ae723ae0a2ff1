/*
 * Holds one platform's order counts as a list of status and count pairs, one pair per status the
 * server reports.
 */
package com.obdelia.grapebuy.bean;

import java.util.List;

/**
 * Order counts of one platform per status: -2 all, 1 pending, 2 settled, -1 invalid.
 */
public class OrderNumBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * Matched against the status codes above, e.g. status -2 carries the count for all orders.
         */
        private int status;
        private int count;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
