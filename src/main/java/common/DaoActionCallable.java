/*
 * Runs UserdataDaoImpl's shared delete-all statement inside a Room transaction and returns Unit.
 * The statement is acquired from the DAO's shared holder and released in finally, after the
 * transaction ends, so it can be reused.
 */
package common;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.userdata.UserdataDaoImpl;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one whole-table statement for UserdataDaoImpl inside a Room transaction. kind 1, the one
 * that UserdataDaoImpl.deleteAll passes, runs its shared "DELETE FROM userdata".
 */
public final class DaoActionCallable implements Callable {
    public final UserdataDaoImpl dao;
    public final int kind;

    public DaoActionCallable(UserdataDaoImpl userdataDaoImpl, int kind) {
        this.dao = userdataDaoImpl;
        this.kind = kind;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        UserdataDaoImpl userdataDaoImpl = this.dao;
        SupportSQLiteStatement statement = userdataDaoImpl.__preparedStmtOfDeleteAll.acquire();
        RoomDatabase roomDatabase = userdataDaoImpl.__db;
        roomDatabase.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // delete back.
            statement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
            // Released even on failure; otherwise the shared statement would stay held.
            userdataDaoImpl.__preparedStmtOfDeleteAll.release(statement);
        }
    }
}
