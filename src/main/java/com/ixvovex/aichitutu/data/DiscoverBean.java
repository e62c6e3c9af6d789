/*
 * A plain record of id, title, imgpath and createtime, all strings.
 */
package com.ixvovex.aichitutu.data;

public class DiscoverBean {
    public String id;
    public String title;
    public String imgpath;
    public String createtime;
}
