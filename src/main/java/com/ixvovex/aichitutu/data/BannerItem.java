/*
 * A list of banner Pic entries, each holding one pic string; the list starts empty.
 */
package com.ixvovex.aichitutu.data;

import java.util.ArrayList;
import java.util.List;

public class BannerItem {
    public List<Pic> list = new ArrayList<>();

    public static class Pic {
        public String pic;
    }
}
