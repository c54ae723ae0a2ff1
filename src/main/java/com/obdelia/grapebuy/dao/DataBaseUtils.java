/*
 * Holds one shared Room message database: init must run with a Context before getMessageDataBase
 * returns anything but null.
 */
package com.obdelia.grapebuy.dao;

import android.content.Context;

import androidx.room.Room;

public class DataBaseUtils {

    private MessageDataBase messageDataBase;


    /**
     * volatile keeps the double-checked lock in getInstance from publishing a half-built instance
     * to another thread.
     */
    private static volatile DataBaseUtils ourInstance;

    /**
     * 双重锁获取单例类
     *
     * @return 单例
     */
    public static DataBaseUtils getInstance() {
        if (ourInstance == null) {
            synchronized (DataBaseUtils.class) {
                if (ourInstance == null) {
                    ourInstance = new DataBaseUtils();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Queries may run on the main thread, and a version change without a migration drops and
     * recreates the tables, losing stored messages.
     */
    public void init(Context context) {
        //Room 创建
        messageDataBase =
                Room.databaseBuilder(context, MessageDataBase.class, "grapebuy")
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build();
    }

    public MessageDataBase getMessageDataBase() {
        return messageDataBase;
    }

    private DataBaseUtils() {
    }


}
