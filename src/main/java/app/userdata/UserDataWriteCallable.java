/*
 * Callable that writes an array of UserDataModel rows inside one Room transaction. Kind 0 inserts
 * the rows and returns their new row ids as a List, and any other kind upserts them and returns
 * Unit. UserdataDaoImpl picks the kind and hands the callable to CoroutinesRoom.
 */
package app.userdata;

import androidx.room.RoomDatabase;

import com.ixlefen.bilu.entity.UserDataModel;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class UserDataWriteCallable implements Callable {
    public final int kind;
    public final UserdataDaoImpl dao;
    public final UserDataModel[] models;

    public UserDataWriteCallable(UserdataDaoImpl userdataDaoImpl, UserDataModel[] userDataModelArr, int kind) {
        this.kind = kind;
        this.dao = userdataDaoImpl;
        this.models = userDataModelArr;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        int kind = this.kind;
        UserDataModel[] userDataModelArr = this.models;
        UserdataDaoImpl userdataDaoImpl = this.dao;
        switch (kind) {
            case 0:
                RoomDatabase roomDatabase = userdataDaoImpl.__db;
                // The transaction begins before the try, so the endTransaction in finally only
                // runs for a transaction that was actually started.
                roomDatabase.beginTransaction();
                try {
                    UserDataInsertAdapter userDataInsertAdapter = userdataDaoImpl.__insertAdapterOfUserDataModel;
                    List obj = userDataInsertAdapter.insertAndReturnIdsList(userDataModelArr);
                    // Marking success is what lets endTransaction commit. If insertion throws,
                    // this step is skipped and the transaction rolls back.
                    roomDatabase.setTransactionSuccessful();
                    return obj;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                RoomDatabase roomDatabase2 = userdataDaoImpl.__db;
                roomDatabase2.beginTransaction();
                try {
                    // The upsertion adapter pairs an insert adapter with an update adapter. Unit
                    // is returned as the result of this Kotlin suspend write.
                    userdataDaoImpl.__upsertionAdapterOfUserDataModel.upsert(userDataModelArr);
                    roomDatabase2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase2.endTransaction();
                }
        }
    }
}
