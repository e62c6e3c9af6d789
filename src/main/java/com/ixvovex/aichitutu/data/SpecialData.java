/*
 * A status and a list of ContentBean entries. Each entry holds a title, a desc and one photos
 * string that packs several image URLs.
 */
package com.ixvovex.aichitutu.data;

import java.io.Serializable;
import java.util.List;

public class SpecialData {
    public int status;
    public List<ContentBean> content;

    public static class ContentBean implements Serializable {
        public String title;
        public String desc;
        /** image URLs separated by "|" */
        public String photos;
    }
}
