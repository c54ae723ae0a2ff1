/*
 * Stores and loads MessageBean rows in message_table through Room. The constructor builds three
 * adapters, each with fixed SQL and bind() code, and insert(), delete() and update() reuse them.
 * Each of these write methods wraps its adapter call in its own transaction. Each read builds a
 * RoomSQLiteQuery, runs it on the shared RoomDatabase, copies every cursor row into a new
 * MessageBean, then closes the cursor and releases the query. getAllAsc() and getAllDesc() differ
 * from getAll() only in an ORDER BY whose sort column is picked by a bound string.
 */
package com.obdelia.grapebuy.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.obdelia.grapebuy.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MessageDao on message_table. Every write runs the same beginTransaction()/
 * setTransactionSuccessful()/endTransaction() sequence, and every read maps rows with the same
 * column lookups.
 */
@SuppressWarnings("unchecked")
public class MessageDao_Impl implements MessageDao
{
    /**
     * Shared by all three adapters and all three reads, so every transaction and query in this
     * class runs on this one database.
     */
    private final RoomDatabase database;

    /**
     * Binds all seven columns. Because the statement is INSERT OR ABORT, an id that already exists
     * makes the statement fail rather than replace the stored row.
     */
    private final EntityInsertionAdapter insertionAdapter;
    /**
     * Binds only the id, so the row whose id equals the bean's id is deleted no matter what the
     * bean's other fields hold.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    /**
     * Binds eight placeholders: the seven new values first, then the bean's id again for the WHERE
     * clause.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public MessageDao_Impl(RoomDatabase database) {
        this.database = database;
        // Placeholders are 1-based and follow the column list in createQuery(): 1 id, 2 category,
        // 3 type, 4 content, 5 url, 6 data, 7 is_read. Reordering one side without the other writes
        // values into the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<MessageBean>(database) {
            public String createQuery() {
                return "INSERT OR ABORT INTO `message_table`(`id`,`category`,`type`,`content`,`url`,`data`,`is_read`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageBean entity) {
                // A null id is bound as NULL, but message_table declares id as TEXT NOT NULL, so
                // inserting such a bean fails on that constraint.
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getId());
                }

                if (entity.getCategory() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getCategory());
                }

                // contentType is stored in the type column and createDate in the data column, and
                // the reads below take them back from those same names.
                stmt.bindLong(3, entity.getContentType());
                if (entity.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getContent());
                }

                if (entity.getUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getUrl());
                }

                stmt.bindLong(6, entity.getCreateDate());
                // The boolean is stored as 1 or 0. The reads treat any non-zero value as true.
                stmt.bindLong(7, entity.isRead() ? 1L : 0L);
            }
        };

        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<MessageBean>(database) {
            public String createQuery() {
                return "DELETE FROM `message_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageBean entity) {
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getId());
                }
            }
        };

        this.updateAdapter = new EntityDeletionOrUpdateAdapter<MessageBean>(database) {
            public String createQuery() {
                return "UPDATE OR ABORT `message_table` SET `id` = ?,`category` = ?,`type` = ?,`content` = ?,`url` = ?,`data` = ?,`is_read` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MessageBean entity) {
                if (entity.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getId());
                }

                if (entity.getCategory() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getCategory());
                }

                stmt.bindLong(3, entity.getContentType());
                if (entity.getContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getContent());
                }

                if (entity.getUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getUrl());
                }

                stmt.bindLong(6, entity.getCreateDate());
                stmt.bindLong(7, entity.isRead() ? 1L : 0L);
                // The WHERE id comes from the same getter as the SET id, so an update never
                // changes a row's key. It only rewrites the row that already has this id, and a
                // null id matches no row because id = NULL is never true.
                if (entity.getId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getId());
                }
            }
        };
    }

    @Override
    public void insert(MessageBean... messages) {
        this.database.beginTransaction();
        // endTransaction() is in finally, so it runs even when the adapter call or
        // setTransactionSuccessful() throws. setTransactionSuccessful() is reached only after the
        // adapter call returns normally. delete() and update() follow the same sequence.
        try {
            // All beans in the array go in under this one transaction. For example, if the third
            // of five has a duplicate id, the exception skips setTransactionSuccessful() and the
            // first two inserts are rolled back as well.
            this.insertionAdapter.insert((Object[]) messages);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(MessageBean message) {
        this.database.beginTransaction();
        try {
            // handle() runs the DELETE for this single bean. If no row has its id, nothing is
            // deleted and no error is raised.
            this.deletionAdapter.handle(message);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(MessageBean message) {
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(message);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<MessageBean> getAll() {
        String sql = "SELECT * FROM message_table";
        // The second argument is the number of bind arguments, and this query takes none.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        Cursor cursor = this.database.query(query);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a
            // renamed column fails here before any row is read.
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfCategory = cursor.getColumnIndexOrThrow("category");
            int _cursorIndexOfContentType = cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfContent = cursor.getColumnIndexOrThrow("content");
            int _cursorIndexOfUrl = cursor.getColumnIndexOrThrow("url");
            int _cursorIndexOfCreateDate = cursor.getColumnIndexOrThrow("data");
            int _cursorIndexOfIsRead = cursor.getColumnIndexOrThrow("is_read");

            // getCount() presizes the list. An empty table yields an empty list, never null.
            List<MessageBean> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MessageBean _item;
                _item = new MessageBean();
                _item.setId(cursor.getString(_cursorIndexOfId));
                _item.setCategory(cursor.getString(_cursorIndexOfCategory));
                _item.setContentType(cursor.getInt(_cursorIndexOfContentType));
                _item.setContent(cursor.getString(_cursorIndexOfContent));
                _item.setUrl(cursor.getString(_cursorIndexOfUrl));
                _item.setCreateDate(cursor.getLong(_cursorIndexOfCreateDate));
                _item.setRead(cursor.getInt(_cursorIndexOfIsRead) != 0);
                list.add(_item);
            }
            return list;
        } finally {
            // This runs on both return and exception, so each call closes the cursor and calls
            // query.release() exactly once.
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<MessageBean> getAllAsc(String col) {
        // The bound col is compared against the seven column names listed in the CASE, so only an
        // exact match such as 'data' sorts by that column. Any other value, including null or
        // 'DATA', makes every sort key NULL, and rows then come back in whatever order SQLite
        // returns them.
        String _sql = "SELECT * FROM message_table ORDER BY CASE ? WHEN 'id' THEN id WHEN 'category' THEN category WHEN 'type' THEN type WHEN 'content' THEN content WHEN 'url' THEN url WHEN 'data' THEN data WHEN 'is_read' THEN is_read END ASC";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
        if (col == null) {
            // col is bound as a value and never spliced into the SQL text, so it can only choose
            // among the columns named in the CASE.
            query.bindNull(1);
        } else {
            query.bindString(1, col);
        }

        Cursor cursor = this.database.query(query);
        try {
            // The row mapping is identical to getAll(); keep all three copies in sync.
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfCategory = cursor.getColumnIndexOrThrow("category");
            int _cursorIndexOfContentType = cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfContent = cursor.getColumnIndexOrThrow("content");
            int _cursorIndexOfUrl = cursor.getColumnIndexOrThrow("url");
            int _cursorIndexOfCreateDate = cursor.getColumnIndexOrThrow("data");
            int _cursorIndexOfIsRead = cursor.getColumnIndexOrThrow("is_read");

            List<MessageBean> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MessageBean _item;
                _item = new MessageBean();
                _item.setId(cursor.getString(_cursorIndexOfId));
                _item.setCategory(cursor.getString(_cursorIndexOfCategory));
                _item.setContentType(cursor.getInt(_cursorIndexOfContentType));
                _item.setContent(cursor.getString(_cursorIndexOfContent));
                _item.setUrl(cursor.getString(_cursorIndexOfUrl));
                _item.setCreateDate(cursor.getLong(_cursorIndexOfCreateDate));
                _item.setRead(cursor.getInt(_cursorIndexOfIsRead) != 0);
                list.add(_item);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public List<MessageBean> getAllDesc(String col) {
        // Uses the same CASE as getAllAsc() but sorts DESC. For example, col 'data' puts the
        // largest createDate first.
        String _sql = "SELECT * FROM message_table ORDER BY CASE ? WHEN 'id' THEN id WHEN 'category' THEN category WHEN 'type' THEN type WHEN 'content' THEN content WHEN 'url' THEN url WHEN 'data' THEN data WHEN 'is_read' THEN is_read END DESC";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
        if (col == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, col);
        }

        Cursor cursor = this.database.query(query);
        try {
            int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfCategory = cursor.getColumnIndexOrThrow("category");
            int _cursorIndexOfContentType = cursor.getColumnIndexOrThrow("type");
            int _cursorIndexOfContent = cursor.getColumnIndexOrThrow("content");
            int _cursorIndexOfUrl = cursor.getColumnIndexOrThrow("url");
            int _cursorIndexOfCreateDate = cursor.getColumnIndexOrThrow("data");
            int _cursorIndexOfIsRead = cursor.getColumnIndexOrThrow("is_read");

            List<MessageBean> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MessageBean _item;
                _item = new MessageBean();
                _item.setId(cursor.getString(_cursorIndexOfId));
                _item.setCategory(cursor.getString(_cursorIndexOfCategory));
                _item.setContentType(cursor.getInt(_cursorIndexOfContentType));
                _item.setContent(cursor.getString(_cursorIndexOfContent));
                _item.setUrl(cursor.getString(_cursorIndexOfUrl));
                _item.setCreateDate(cursor.getLong(_cursorIndexOfCreateDate));
                // Any non-zero is_read becomes true, which matches the 1 or 0 written by the
                // adapters.
                _item.setRead(cursor.getInt(_cursorIndexOfIsRead) != 0);
                list.add(_item);
            }
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
