/*
 * Mirrors a response nested as code_key, then data.stadium. The stadium carries title, address,
 * image and contact_number, devices and services as lists of title-and-content ItemBean entries,
 * and all_images as a list of strings.
 */
package com.ixvovex.aichitutu.data;

import java.util.List;

public class VenueDetailData {
    public String code_key;
    public DataBean data;

    public static class DataBean {
        public StadiumBean stadium;
    }

    public static class StadiumBean {
        public String title;
        public String address;
        public String image;
        public String contact_number;
        public List<ItemBean> devices;
        public List<ItemBean> services;
        public List<String> all_images;
    }

    public static class ItemBean {
        public String title;
        public String content;
    }
}
