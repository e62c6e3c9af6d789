/*
 * Wraps one ShopData.ContentBean in an item type of its own.
 */
package com.ixvovex.aichitutu.data;

public class ShopItem {
    public ShopData.ContentBean data;
}
