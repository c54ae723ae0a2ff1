/*
 * Room database over the MessageBean table, reached through messageDao; raising the version
 * triggers DataBaseUtils' destructive migration.
 */
package com.obdelia.grapebuy.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.obdelia.grapebuy.bean.MessageBean;

@Database(entities = {
        MessageBean.class,
}, version = 2)
public abstract class MessageDataBase extends RoomDatabase {
    public abstract MessageDao messageDao();
}
