/*
 * Club fields held as strings. It is Serializable, so ClubDetailActivity can receive it as an
 * intent extra.
 */
package com.ixvovex.aichitutu.data;

import java.io.Serializable;

public class ClubBean implements Serializable {
    public String name;
    public String imgpath;
    public String address;
    public String concerndegree;
    public String membercount;
}
