/*
 * Serializable video record that VideoDetailActivity reads from its intent.
 */
package com.ixvovex.aichitutu.data;

import java.io.Serializable;

public class VideoBean implements Serializable {
    public String title;
    public String descs;
    public String imgpath;
}
