/*
 * Holds one page of the user's collections as Gson parses it: each result pairs the collection's
 * id with the sale it points to.
 */
package com.obdelia.grapebuy.bean;

import java.util.List;

/**
 * A page of the user's collections as api/fav/list answers it. Amounts are int cents; onSale 0 means the sale
 * is no longer available.
 */
public class CollectionBean {

    /**
     * Whether a further page can be requested after this one.
     */
    private boolean hasMore;
    private List<ResultsBean> results;

    public boolean isHasMore() {
        return hasMore;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    /**
     * One collection entry; sale is null if the server omits it, since Gson leaves absent fields
     * null.
     */
    public static class ResultsBean {
        /**
         * The collection's own id, which api/fav/delete takes.
         */
        private long id;
        private SaleBean sale;

        public long getId() {
            return id;
        }

        public SaleBean getSale() {
            return sale;
        }

        public static class SaleBean {
            /**
             * The sale's own id, distinct from the enclosing ResultsBean id that deleting a
             * collection takes.
             */
            private long id;
            private String title;
            private String pictUrl;
            /**
             * Read as whole cents, e.g. 1990 is 19.90 in the main currency unit.
             */
            private int zkFinalPrice;
            private int couponAmount;
            private int onSale;
            private String itemUrl;
            private String platform;

            public long getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPictUrl() {
                return pictUrl;
            }

            public int getZkFinalPrice() {
                return zkFinalPrice;
            }

            public int getCouponAmount() {
                return couponAmount;
            }

            public int getOnSale() {
                return onSale;
            }

            public String getItemUrl() {
                return itemUrl;
            }

            public String getPlatform() {
                return platform;
            }
        }
    }
}
