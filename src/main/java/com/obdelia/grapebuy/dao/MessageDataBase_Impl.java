/*
 * Builds the Room database that holds message_table and hands out its DAO. createOpenHelper()
 * wraps a delegate in a RoomOpenHelper and passes it to the configured factory. The delegate
 * creates or drops the table, writes the identity hash, and checks the on-disk schema after a
 * migration. On open it stores the database and starts invalidation tracking before notifying
 * callbacks. clearAllTables() empties the table, and getMessageDao() builds one MessageDao_Impl
 * lazily and returns that same instance on later calls.
 */
package com.obdelia.grapebuy.dao;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The only table here is message_table. Its schema appears twice, as CREATE TABLE in
 * createAllTables() and as the expected TableInfo in validateMigration(), and the two must match.
 */
@SuppressWarnings("unchecked")
public class MessageDataBase_Impl extends MessageDataBase
{
    /**
     * Declared volatile so that a thread reading a non-null value also sees the fully built
     * MessageDao_Impl that was published under the lock in getMessageDao().
     */
    private volatile MessageDao messageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first hash string passed to RoomOpenHelper below is the same value that
        // createAllTables() writes into room_master_table, and the two must stay identical.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(2) {

                    @Override
                    public void createAllTables(SupportSQLiteDatabase db) {
                        // Column names, types and NOT NULL clauses must agree with
                        // validateMigration(), or opening the database throws
                        // IllegalStateException.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`id` TEXT NOT NULL, `category` TEXT, `type` INTEGER NOT NULL, `content` TEXT, `url` TEXT, `data` INTEGER NOT NULL, `is_read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // INSERT OR REPLACE keeps room_master_table at a single row for this key,
                        // so running this again overwrites the stored hash rather than adding a
                        // second row.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c917d85c5e4c68f07fd906d0ba97cf47\")");
                    }

                    @Override
                    public void dropAllTables(SupportSQLiteDatabase db) {
                        // Drops only message_table. room_master_table is left in place.
                        db.execSQL("DROP TABLE IF EXISTS `message_table`");
                    }

                    @Override
                    protected void onCreate(SupportSQLiteDatabase db) {
                        // Nothing runs when mCallbacks is null. Otherwise onCreate(db) is called
                        // on each entry in index order.
                        if (MessageDataBase_Impl.this.mCallbacks != null) {
                            int _size = MessageDataBase_Impl.this.mCallbacks.size();

                            for (int _i = 0; _i < _size; ++_i) {
                                (MessageDataBase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(SupportSQLiteDatabase db) {
                        // mDatabase is set before the invalidation tracker is initialised and
                        // before any callback runs, so both of them see the opened database.
                        MessageDataBase_Impl.this.mDatabase = db;
                        MessageDataBase_Impl.this.internalInitInvalidationTracker(db);
                        if (MessageDataBase_Impl.this.mCallbacks != null) {
                            int _size = MessageDataBase_Impl.this.mCallbacks.size();

                            for (int _i = 0; _i < _size; ++_i) {
                                (MessageDataBase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                            }
                        }
                    }

                    @Override
                    protected void validateMigration(SupportSQLiteDatabase db) {
                        // id is the only primary-key column (position 1); every other column
                        // carries 0. The true/false flags mirror the NOT NULL clauses in
                        // createAllTables().
                        HashMap<String, TableInfo.Column> _columnsMessageTable = new HashMap<>(7);
                        _columnsMessageTable.put("id",
                                new TableInfo.Column("id", "TEXT", true, 1));
                        _columnsMessageTable.put("category",
                                new TableInfo.Column("category", "TEXT", false, 0));
                        _columnsMessageTable.put("type",
                                new TableInfo.Column("type", "INTEGER", true, 0));
                        _columnsMessageTable.put("content",
                                new TableInfo.Column("content", "TEXT", false, 0));
                        _columnsMessageTable.put("url",
                                new TableInfo.Column("url", "TEXT", false, 0));
                        _columnsMessageTable.put("data",
                                new TableInfo.Column("data", "INTEGER", true, 0));
                        _columnsMessageTable.put("is_read",
                                new TableInfo.Column("is_read", "INTEGER", true, 0));
                        HashSet<TableInfo.ForeignKey> _foreignKeysMessageTable = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesMessageTable = new HashSet<>(0);
                        TableInfo _infoMessageTable =
                                new TableInfo("message_table", _columnsMessageTable, _foreignKeysMessageTable, _indicesMessageTable);
                        // TableInfo.read() reads the actual columns, foreign keys and indices of
                        // message_table from db. equals() then compares that with the expected
                        // description built above, and both descriptions go into the error
                        // message.
                        TableInfo _existingMessageTable =
                                TableInfo.read(db, "message_table");
                        if (!_infoMessageTable.equals(_existingMessageTable)) {
                            throw new IllegalStateException("Migration didn't properly handle message_table(com.obdelia.grapebuy.bean.MessageBean).\n"
                                    + " Expected:\n" + _infoMessageTable + "\n"
                                    + " Found:\n" + _existingMessageTable);
                        }
                    }
                }, "c917d85c5e4c68f07fd906d0ba97cf47", "0cdcffbe5b3208cc838396c31f99153d");
        // The name and context come from the caller's configuration. The RoomOpenHelper is set as
        // the callback, so the helper that the factory creates routes create, open and migrate
        // events to the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only message_table is tracked, so invalidation observers hear about changes to that
        // table alone.
        return new InvalidationTracker(this, "message_table");
    }

    @Override
    public void clearAllTables() {
        // Rejects a call from the main thread before any database work starts.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `message_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so it happens even if the DELETE threw. The full WAL
            // checkpoint copies logged pages into the main database file before VACUUM rebuilds
            // it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open, for example when clearAllTables() is called inside
            // another beginTransaction().
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MessageDao messageDao() {
        return getMessageDao();
    }

    public MessageDao getMessageDao() {
        // The fast path reads the volatile field without locking. The second null check, made
        // under the lock, stops two racing threads from each building a DAO.
        if (messageDao != null) {
            return messageDao;
        } else {
            synchronized (this) {
                if (messageDao == null) {
                    messageDao = new MessageDao_Impl(this);
                }
                return messageDao;
            }
        }
    }
}
