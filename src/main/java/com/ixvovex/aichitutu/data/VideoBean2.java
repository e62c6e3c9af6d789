/*
 * Serializable record of title, imgurl and videourl strings.
 */
package com.ixvovex.aichitutu.data;

import java.io.Serializable;

public class VideoBean2 implements Serializable {
    public String title;
    public String imgurl;
    public String videourl;
}
