/*
 * Runs a prepared Room query against the userdata table and turns its rows into UserDataModel
 * objects, in one of two modes chosen by switchingField. Mode 0 reads every row into a list,
 * honours the cancellation signal, and closes the cursor and releases the statement once done. Any
 * other mode reads only the first row, returns null when there is none, and closes only the
 * cursor. For mode 1 the statement is released in finalize instead, which leaves call() repeatable
 * on that object. The dao supplies the database and the converter that turns stored video_users
 * text back into a list.
 */
package app.userdata;

import android.os.CancellationSignal;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ixlefen.bilu.entity.TikTokAccount;
import com.ixlefen.bilu.entity.UserDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The raw Callable makes call() return Object: an ArrayList of UserDataModel in mode 0, a single
 * UserDataModel or null otherwise, so callers cast according to the mode they built.
 */
@SuppressWarnings("unchecked")
public final class UserDataQuery implements Callable {
  /**
   * 0 selects the list read; any other value selects the single-row read, and only the value 1
   * gets its statement released in finalize.
   */
  public final int switchingField;

  /**
   * The query with its arguments; mode 0 releases it at the end of call(), so a mode-0 object
   * serves one call only.
   */
  public final RoomSQLiteQuery _statement;

  /**
   * Source of the database the cursor is opened on and of the converter used for the video_users
   * column.
   */
  public final UserdataDaoImpl dao;

  /** Cancels a running list query when its coroutine is cancelled; null for the flow query. */
  public final CancellationSignal _cancellationSignal;

  /**
   * The cancellation signal is used only by mode 0; the single-row path always queries with null
   * regardless of what is passed here.
   */
  public UserDataQuery(UserdataDaoImpl dao, RoomSQLiteQuery statement, int switchingField, CancellationSignal cancellationSignal) {
    this.switchingField = switchingField;
    this.dao = dao;
    this._statement = statement;
    this._cancellationSignal = cancellationSignal;
  }

  // The single-row query leaves its statement open in call(), so it is released here.
  @Override
  public final void finalize() throws Throwable {
    // Only mode 1 releases here; every other mode defers to Object's finalize, which does nothing,
    // and mode 0 has already released in call().
    switch (this.switchingField) {
      case 1:
        this._statement.release();
        return;
      default:
        super.finalize();
    }
  }

  @Override
  public final Object call() {
    switch (this.switchingField) {
      // List mode: each row becomes one model, in the order the cursor returns them.
      case 0: {
        // The cursor is read in place rather than copied first.
        Cursor cursor = DBUtil.query(this.dao.__db, this._statement, false, this._cancellationSignal);

        // Assigned inside try so that the finally block runs however the read ends.
        ArrayList<UserDataModel> result;
        try {
          // Column indexes are looked up once before the loop; a missing column makes the lookup
          // throw, and the finally block still closes the cursor and releases the statement.
          int lidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lid");
          int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
          int refreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refresh_token");
          int expIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exp");
          int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
          int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int ttUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tt_username");
          int ttDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tt_display_name");
          int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
          int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points");
          int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
          int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
          int ttUnionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tt_union_id");
          int ttUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tt_uid");
          int showProfileRedDotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_profile_red_dot");
          int videoUsersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_users");
          // getCount() only sets the starting capacity; a query with no rows yields an empty list,
          // never null.
          result = new ArrayList<>(cursor.getCount());

          // The cursor starts before the first row, so moveToNext visits each row exactly once and
          // returns false at the end or on an empty result.
          while (cursor.moveToNext()) {
            Long lid;
            // Every nullable column is tested with isNull first, because reading a NULL through
            // getLong or getInt returns 0 and would erase the difference between missing and zero.
            if (cursor.isNull(lidIndex)) {
              lid = null;
            } else {
              lid = cursor.getLong(lidIndex);
            }

            String token;
            if (cursor.isNull(tokenIndex)) {
              token = null;
            } else {
              token = cursor.getString(tokenIndex);
            }

            String refreshToken;
            if (cursor.isNull(refreshTokenIndex)) {
              refreshToken = null;
            } else {
              refreshToken = cursor.getString(refreshTokenIndex);
            }

            Long exp;
            if (cursor.isNull(expIndex)) {
              exp = null;
            } else {
              exp = cursor.getLong(expIndex);
            }

            String avatar;
            if (cursor.isNull(avatarIndex)) {
              avatar = null;
            } else {
              avatar = cursor.getString(avatarIndex);
            }

            String nickname;
            if (cursor.isNull(nicknameIndex)) {
              nickname = null;
            } else {
              nickname = cursor.getString(nicknameIndex);
            }

            // id and points are read with getInt and lid and exp with getLong, matching the
            // Integer and Long parameters of the model constructor.
            Integer id;
            if (cursor.isNull(idIndex)) {
              id = null;
            } else {
              id = cursor.getInt(idIndex);
            }

            String ttUsername;
            if (cursor.isNull(ttUsernameIndex)) {
              ttUsername = null;
            } else {
              ttUsername = cursor.getString(ttUsernameIndex);
            }

            String ttDisplayName;
            if (cursor.isNull(ttDisplayNameIndex)) {
              ttDisplayName = null;
            } else {
              ttDisplayName = cursor.getString(ttDisplayNameIndex);
            }

            String username;
            if (cursor.isNull(usernameIndex)) {
              username = null;
            } else {
              username = cursor.getString(usernameIndex);
            }

            Integer points;
            if (cursor.isNull(pointsIndex)) {
              points = null;
            } else {
              points = cursor.getInt(pointsIndex);
            }

            String balance;
            if (cursor.isNull(balanceIndex)) {
              balance = null;
            } else {
              balance = cursor.getString(balanceIndex);
            }

            String email;
            if (cursor.isNull(emailIndex)) {
              email = null;
            } else {
              email = cursor.getString(emailIndex);
            }

            String ttUnionId;
            if (cursor.isNull(ttUnionIdIndex)) {
              ttUnionId = null;
            } else {
              ttUnionId = cursor.getString(ttUnionIdIndex);
            }

            String ttUid;
            if (cursor.isNull(ttUidIndex)) {
              ttUid = null;
            } else {
              ttUid = cursor.getString(ttUidIndex);
            }

            // show_profile_red_dot is held as an integer column and rebuilt into a Boolean below.
            Integer redDotValue;
            if (cursor.isNull(showProfileRedDotIndex)) {
              redDotValue = null;
            } else {
              redDotValue = cursor.getInt(showProfileRedDotIndex);
            }

            Boolean showProfileRedDot;
            // Any nonzero value counts as true: a stored 1 or 2 gives true, 0 gives false, and
            // NULL gives null, which mirrors the adapters writing 1 and 0.
            if (redDotValue == null) {
              showProfileRedDot = null;
            } else if (redDotValue != 0) {
              showProfileRedDot = true;
            } else {
              showProfileRedDot = false;
            }

            String videoUsersJson;
            if (cursor.isNull(videoUsersIndex)) {
              videoUsersJson = null;
            } else {
              videoUsersJson = cursor.getString(videoUsersIndex);
            }

            // The raw text, or null for a NULL column, is always passed to the converter, so what
            // a missing list turns into is decided there.
            List<TikTokAccount> videoUsers = this.dao.__accountInfoConverter.stringToData(videoUsersJson);
            // Arguments follow the table's column order; swapping two of the same type, such as
            // two Strings, would still compile and silently mix up fields.
            UserDataModel model = new UserDataModel(lid, token, refreshToken, exp, avatar, nickname, id, ttUsername, ttDisplayName, username, points, balance, email, ttUnionId, ttUid, showProfileRedDot, videoUsers);
            result.add(model);
          }
        } finally {
          // Runs on success, on a failed column lookup, on a converter error and on cancellation,
          // so none of those paths leaves the cursor open.
          cursor.close();
          // release hands the query back to Room's shared pool, after which this object must not
          // run call() again.
          this._statement.release();
        }

        // The complete list is returned only after the cursor is closed, so callers never see a
        // partly filled result.
        return result;
      }
      // Single-row mode, taken for every switchingField other than 0.
      default: {
        // Passing null here means this read cannot be interrupted through a cancellation signal.
        Cursor cursor = DBUtil.query(this.dao.__db, this._statement, false, null);

        // Stays null when the query finds no row.
        UserDataModel result;
        try {
          int lidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lid");
          int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
          int refreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refresh_token");
          int expIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exp");
          int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
          int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int ttUsernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tt_username");
          int ttDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tt_display_name");
          int usernameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "username");
          int pointsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "points");
          int balanceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "balance");
          int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
          int ttUnionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tt_union_id");
          int ttUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tt_uid");
          int showProfileRedDotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show_profile_red_dot");
          int videoUsersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_users");
          // Only the first row is mapped and any further rows are ignored; an empty result gives
          // null rather than an exception.
          if (cursor.moveToFirst()) {
            Long lid;
            if (cursor.isNull(lidIndex)) {
              lid = null;
            } else {
              lid = cursor.getLong(lidIndex);
            }

            String token;
            if (cursor.isNull(tokenIndex)) {
              token = null;
            } else {
              token = cursor.getString(tokenIndex);
            }

            String refreshToken;
            if (cursor.isNull(refreshTokenIndex)) {
              refreshToken = null;
            } else {
              refreshToken = cursor.getString(refreshTokenIndex);
            }

            Long exp;
            if (cursor.isNull(expIndex)) {
              exp = null;
            } else {
              exp = cursor.getLong(expIndex);
            }

            String avatar;
            if (cursor.isNull(avatarIndex)) {
              avatar = null;
            } else {
              avatar = cursor.getString(avatarIndex);
            }

            String nickname;
            if (cursor.isNull(nicknameIndex)) {
              nickname = null;
            } else {
              nickname = cursor.getString(nicknameIndex);
            }

            Integer id;
            if (cursor.isNull(idIndex)) {
              id = null;
            } else {
              id = cursor.getInt(idIndex);
            }

            String ttUsername;
            if (cursor.isNull(ttUsernameIndex)) {
              ttUsername = null;
            } else {
              ttUsername = cursor.getString(ttUsernameIndex);
            }

            String ttDisplayName;
            if (cursor.isNull(ttDisplayNameIndex)) {
              ttDisplayName = null;
            } else {
              ttDisplayName = cursor.getString(ttDisplayNameIndex);
            }

            String username;
            if (cursor.isNull(usernameIndex)) {
              username = null;
            } else {
              username = cursor.getString(usernameIndex);
            }

            Integer points;
            if (cursor.isNull(pointsIndex)) {
              points = null;
            } else {
              points = cursor.getInt(pointsIndex);
            }

            String balance;
            if (cursor.isNull(balanceIndex)) {
              balance = null;
            } else {
              balance = cursor.getString(balanceIndex);
            }

            String email;
            if (cursor.isNull(emailIndex)) {
              email = null;
            } else {
              email = cursor.getString(emailIndex);
            }

            String ttUnionId;
            if (cursor.isNull(ttUnionIdIndex)) {
              ttUnionId = null;
            } else {
              ttUnionId = cursor.getString(ttUnionIdIndex);
            }

            String ttUid;
            if (cursor.isNull(ttUidIndex)) {
              ttUid = null;
            } else {
              ttUid = cursor.getString(ttUidIndex);
            }

            Integer redDotValue;
            if (cursor.isNull(showProfileRedDotIndex)) {
              redDotValue = null;
            } else {
              redDotValue = cursor.getInt(showProfileRedDotIndex);
            }

            Boolean showProfileRedDot;
            if (redDotValue == null) {
              showProfileRedDot = null;
            } else if (redDotValue != 0) {
              showProfileRedDot = true;
            } else {
              showProfileRedDot = false;
            }

            String videoUsersJson;
            if (cursor.isNull(videoUsersIndex)) {
              videoUsersJson = null;
            } else {
              videoUsersJson = cursor.getString(videoUsersIndex);
            }

            // Same conversion as the list path: a NULL column still reaches the converter as null.
            List<TikTokAccount> videoUsers = this.dao.__accountInfoConverter.stringToData(videoUsersJson);
            result = new UserDataModel(lid, token, refreshToken, exp, avatar, nickname, id, ttUsername, ttDisplayName, username, points, balance, email, ttUnionId, ttUid, showProfileRedDot, videoUsers);
          } else {
            result = null;
          }
        } finally {
          // Only the cursor is closed; the statement stays usable for another call() and is freed
          // in finalize when switchingField is 1.
          cursor.close();
        }

        // Returns the mapped first row, or null when the result was empty.
        return result;
      }
    }
  }
}
