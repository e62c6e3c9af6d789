/*
 * A code_key plus a list of DataDTO entries. Each Serializable DataDTO is what
 * PeiXunDetailActivity reads from its intent.
 */
package com.ixvovex.aichitutu.data;

import java.io.Serializable;
import java.util.List;

public class PeiXunBean {
    public String code_key;
    public List<DataDTO> data;

    public static class DataDTO implements Serializable {
        public String title;
        public String sub_title;
        public String main_coach;
        public String date;
        public String image;
    }
}
