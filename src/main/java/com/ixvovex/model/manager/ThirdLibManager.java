package com.ixvovex.model.manager;

import android.content.Context;

import com.crush.greendao.DaoMaster;
import com.crush.greendao.DaoSession;

/** Holds the greenDAO session; read as a field or through the getter. */
public class ThirdLibManager {
    public static DaoSession greenDaoSession;

    public static void init(Context context) {
        greenDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(context, "aichitutu.db").getWritableDb()).newSession();
    }

    public static DaoSession getGreenDaoSession() {
        return greenDaoSession;
    }
}
