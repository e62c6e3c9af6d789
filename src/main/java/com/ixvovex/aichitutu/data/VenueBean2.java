/*
 * Venue summary with id, title, address and list_price, all strings.
 */
package com.ixvovex.aichitutu.data;

public class VenueBean2 {
    public String id;
    public String title;
    public String address;
    public String list_price;
}
