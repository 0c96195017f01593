/*
 * Supplies Room with a reusable compiled statement that deletes every row of the userdata table,
 * with no arguments to bind.
 */
package app.userdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDataDeleteAllStatement extends SharedSQLiteStatement {
  public UserDataDeleteAllStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM userdata";
  }
}
