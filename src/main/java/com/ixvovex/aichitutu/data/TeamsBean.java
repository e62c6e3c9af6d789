/*
 * A team's name and logo URL. LiveDetailActivity shows both team names and the home logo.
 */
package com.ixvovex.aichitutu.data;

import java.io.Serializable;

public class TeamsBean implements Serializable {
    public String name_zh;
    public String logo;
}
