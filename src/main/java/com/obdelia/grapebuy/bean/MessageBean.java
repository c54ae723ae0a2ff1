/*
 * Maps a locally stored message onto Room's message_table; Room reads and writes the private
 * fields through the getters and setters.
 */
package com.obdelia.grapebuy.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * A message in the local message box (Room table message_table).
 */
@Entity(tableName = "message_table")
public class MessageBean {

    /**
     * Room needs a non-null primary key, so id starts with a non-null default until setId gives it
     * a value.
     */
    @PrimaryKey
    @NonNull
    private String id = "";
    private String category;
    /**
     * Stored under the column type, not contentType, so queries must use the column name.
     */
    @ColumnInfo(name = "type")
    private int contentType;
    private String content;
    private String url;
    /**
     * createDate lives in the column named data.
     */
    @ColumnInfo(name = "data")
    private long createDate;
    /**
     * Stored as is_read; Room keeps the boolean as an integer column.
     */
    @ColumnInfo(name = "is_read")
    private boolean read;
    /**
     * Selected in the message box's edit mode; not stored.
     */
    @Ignore
    private boolean select;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * False for every row Room loads, since select is not a column and Room never sets it.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
