/*
 * Room data access for the userdata table. The constructor builds insert, update, delete-all and
 * upsert helpers over one RoomDatabase. Suspend methods wrap their work in callables run through
 * CoroutinesRoom, with writes done inside a transaction. syncInsertAll instead writes on the
 * calling thread, and asyncGetUserdata returns a Flow that re-queries when the table changes.
 */
package app.userdata;

import common.DaoActionCallable;
import common.EntityActionCallable;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.ixlefen.bilu.converter.AccountInfoConverter;
import com.ixlefen.bilu.dao.UserdataDao;
import com.ixlefen.bilu.entity.UserDataModel;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class UserdataDaoImpl implements UserdataDao {
    public final AccountInfoConverter __accountInfoConverter = new AccountInfoConverter();
    public final UserDataDeleteAllStatement __preparedStmtOfDeleteAll;
    public final UserDataDeleteOrUpdateAdapter __updateAdapterOfUserDataModel;
    public final RoomDatabase __db;
    public final UserDataInsertAdapter __insertAdapterOfUserDataModel;

    public UserdataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfUserDataModel = new UserDataInsertAdapter(this, __db, 0);
        this.__updateAdapterOfUserDataModel = new UserDataDeleteOrUpdateAdapter(this, __db, 0);
        this.__preparedStmtOfDeleteAll = new UserDataDeleteAllStatement(__db);
        // The upsertion adapter gets its own insert and update adapters, built with 1 rather than
        // the 0 used for the plain adapters above.
        this.__upsertionAdapterOfUserDataModel = new EntityUpsertionAdapter<UserDataModel>(new UserDataInsertAdapter(this, __db, 1), new UserDataDeleteOrUpdateAdapter(this, __db, 1));
    }

    /**
     * Although it is declared after the constructor, this final field is assigned there and must
     * be set exactly once before the constructor returns.
     */
    public final EntityUpsertionAdapter<UserDataModel> __upsertionAdapterOfUserDataModel;

    @Override
    public Object upsertAll(final UserDataModel[] userDataModels, Continuation $completion) {
        // The true flag makes Room run the callable inside a transaction; kind 1 selects the
        // upsert branch.
        return CoroutinesRoom.execute(__db, true, new UserDataWriteCallable(this, userDataModels, 1), $completion);
    }

    @Override
    public Object insertAll(final UserDataModel[] userDataModels, Continuation $completion) {
        // Kind 0 selects the insert branch, so the suspend call resumes with the list of inserted
        // row ids.
        return CoroutinesRoom.execute(__db, true, new UserDataWriteCallable(this, userDataModels, 0), $completion);
    }

    @Override
    public final void syncInsertAll(final UserDataModel... userDataModels) {
        // Room throws here if a suspending transaction is active, because this blocking write
        // could otherwise deadlock with it.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapterOfUserDataModel.insert(userDataModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Object delete(final UserDataModel userDataModel, Continuation $completion) {
        return CoroutinesRoom.execute(__db, true, new EntityActionCallable(3, this, userDataModel), $completion);
    }

    @Override
    public Object deleteAll(Continuation $completion) {
        // Delete-all goes through a shared callable with kind 1, run inside a write transaction.
        return CoroutinesRoom.execute(__db, true, new DaoActionCallable(this, 1), $completion);
    }

    @Override
    public Object getUserdata(Continuation $completion) {
        // The query has no bind arguments, hence the count of 0. The cancellation signal lets
        // coroutine cancellation abort a query that is already running.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM userdata", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new UserDataQuery(this, _statement, 0, _cancellationSignal), $completion);
    }

    @Override
    public Flow asyncGetUserdata() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM userdata LIMIT 1", 0);
        // The Flow watches the "userdata" table and re-runs the LIMIT 1 query each time Room sees
        // that table invalidated. No cancellation signal is passed here.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"userdata"}, new UserDataQuery(this, _statement, 1, null));
    }
}
