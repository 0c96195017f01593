package common;

import androidx.room.RoomDatabase;

import app.userdata.UserdataDaoImpl;

import com.ixlefen.bilu.entity.UserDataModel;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs one single-entity write for UserdataDaoImpl inside a Room transaction. kind 3, the one that
 * UserdataDaoImpl.delete passes, deletes the row matched by the model's lid.
 */
public final class EntityActionCallable implements Callable {
    public final int kind;
    public final UserdataDaoImpl dao;
    public final UserDataModel model;

    public EntityActionCallable(int kind, UserdataDaoImpl userdataDaoImpl, UserDataModel userDataModel) {
        this.kind = kind;
        this.dao = userdataDaoImpl;
        this.model = userDataModel;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.__db;
        roomDatabase.beginTransaction();
        try {
            // The mode-0 adapter of UserdataDaoImpl is the delete by lid.
            this.dao.__updateAdapterOfUserDataModel.handle(this.model);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
