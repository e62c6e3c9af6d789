/*
 * Wraps one NewData DongtaiBean in an item type of its own.
 */
package com.ixvovex.aichitutu.data;

public class DongtaiItem {
    public NewData.DataBean.DongtaiBean data;
}
