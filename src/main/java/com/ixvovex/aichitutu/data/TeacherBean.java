/*
 * A Serializable teacher record of string fields, plus a nested BetweenYM holding timestr and
 * unit. BetweenYM is Serializable too, so the whole record can be serialized.
 */
package com.ixvovex.aichitutu.data;

import java.io.Serializable;

public class TeacherBean implements Serializable {
    public String name;
    public String headimgpath;
    public String booknames;
    public String descs;
    public String sportname;
    public String phone;
    public BetweenYM betweenYM;

    public static class BetweenYM implements Serializable {
        public String timestr;
        public String unit;
    }
}
