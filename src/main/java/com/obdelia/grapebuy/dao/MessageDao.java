package com.obdelia.grapebuy.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.obdelia.grapebuy.bean.MessageBean;

import java.util.List;

/**
 * Room generates the implementation; calls run on the caller's thread, which the builder permits
 * even on the main thread.
 */
@Dao
public interface MessageDao {
    /**
     * 获取所有的消息
     *
     * @return 消息列表
     */

    @Query("SELECT * FROM message_table")
    List<MessageBean> getAll();


    /**
     * A bound value can't name a column, so the column given by name is picked out in the SQL.
     */
    String BY_COLUMN = "CASE :column WHEN 'id' THEN id WHEN 'category' THEN category WHEN 'type' THEN type WHEN 'content' THEN content WHEN 'url' THEN url WHEN 'data' THEN data WHEN 'is_read' THEN is_read END";

    @Query("SELECT * FROM message_table ORDER BY " + BY_COLUMN + " ASC")
    List<MessageBean> getAllAsc(String column);


    @Query("SELECT * FROM message_table ORDER BY " + BY_COLUMN + " DESC")
    List<MessageBean> getAllDesc(String column);


    /**
     * 插入消息
     */
    @Insert()
    void insert(MessageBean... messageBeans);


    /**
     * Room matches the row by MessageBean's primary key; nothing changes if no row matches.
     */
    @Update
    void update(MessageBean messageBean);

    /**
     * 删除消息
     */
    @Delete
    void delete(MessageBean messageBean);

}
