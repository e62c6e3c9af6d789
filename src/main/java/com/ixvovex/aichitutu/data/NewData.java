/*
 * Mirrors a response whose data.dongtai list holds DongtaiBean entries. DongtaiBean and PhotosBean
 * are Serializable, so NewsDetailActivity can take a DongtaiBean as an intent extra. update_time
 * stays text even though it counts seconds.
 */
package com.ixvovex.aichitutu.data;

import java.io.Serializable;
import java.util.List;

public class NewData {
    public int status;
    public DataBean data;

    public static class DataBean {
        public List<DongtaiBean> dongtai;

        public static class DongtaiBean implements Serializable {
            public String title;
            /** html */
            public String dongtai;
            /** seconds */
            public String update_time;
            public List<PhotosBean> photos;
        }
    }

    public static class PhotosBean implements Serializable {
        public String t;
    }
}
