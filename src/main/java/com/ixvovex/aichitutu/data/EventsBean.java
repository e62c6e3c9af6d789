/*
 * Event record; LiveDetailActivity shows its short_name_zh as the title.
 */
package com.ixvovex.aichitutu.data;

import java.io.Serializable;

public class EventsBean implements Serializable {
    public String short_name_zh;
}
