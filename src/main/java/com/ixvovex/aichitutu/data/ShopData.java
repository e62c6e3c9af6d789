/*
 * A status plus a list of ContentBean products. Every ContentBean field, prices and counts
 * included, is a string, and ShopDetailActivity receives one as an extra.
 */
package com.ixvovex.aichitutu.data;

import java.io.Serializable;
import java.util.List;

public class ShopData {
    public int status;
    public List<ContentBean> content;

    public static class ContentBean implements Serializable {
        public String title;
        public String pict_url;
        public String quanhou_jiage;
        public String size;
        public String coupon_info_money;
        public String volume;
    }
}
