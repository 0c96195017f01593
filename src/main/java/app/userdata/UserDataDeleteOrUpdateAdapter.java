/*
 * Binds a UserDataModel to either a DELETE or an UPDATE of the userdata table, both keyed on the
 * lid column. switchingField makes the choice in createQuery and in bindUserData together. The
 * value 0 deletes the row whose lid matches and binds only that one value. Any other value
 * rewrites all seventeen columns and binds lid again as the WHERE key. Room's
 * EntityDeletionOrUpdateAdapter compiles createQuery, calls bind for each entity and executes the
 * statement, and the dao supplies the converter used for the video_users list.
 */
package app.userdata;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlefen.bilu.entity.UserDataModel;

@SuppressWarnings("unchecked")
public final class UserDataDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  /**
   * Read by both createQuery and bindUserData, so the placeholder count matches the query: 1 for
   * the delete (value 0), 18 for the update (any other value).
   */
  public final int switchingField;

  /**
   * Gives access to the converter that turns the video_users list into text.
   */
  public final UserdataDaoImpl dao;

  public UserDataDeleteOrUpdateAdapter(UserdataDaoImpl dao, RoomDatabase database, int switchingField) {
    super(database);
    this.switchingField = switchingField;
    this.dao = dao;
  }

  /**
   * Placeholder indexes are 1-based and follow the column order written in createQuery, so a
   * column added to one must be added at the same position in the other.
   */
  public final void bindUserData(SupportSQLiteStatement statement, UserDataModel model) {
    switch (this.switchingField) {
      case 0: {
        // A null lid binds NULL, and in SQL `lid` = NULL is never true, so such a model deletes no
        // row.
        if (model.getLid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, model.getLid());
        }

        return;
      }
      default: {
        if (model.getLid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, model.getLid());
        }

        if (model.getToken() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, model.getToken());
        }

        if (model.getRefresh_token() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, model.getRefresh_token());
        }

        if (model.getExp() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, model.getExp());
        }

        if (model.getAvatar() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, model.getAvatar());
        }

        if (model.getNickname() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, model.getNickname());
        }

        if (model.getId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, model.getId());
        }

        if (model.getTt_username() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, model.getTt_username());
        }

        if (model.getTt_display_name() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, model.getTt_display_name());
        }

        if (model.getUsername() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, model.getUsername());
        }

        if (model.getPoints() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, model.getPoints());
        }

        if (model.getBalance() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, model.getBalance());
        }

        if (model.getEmail() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, model.getEmail());
        }

        if (model.getTt_union_id() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, model.getTt_union_id());
        }

        if (model.getTt_uid() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, model.getTt_uid());
        }

        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // NULL.
        Boolean showProfileRedDot = model.getShow_profile_red_dot();
        Integer redDotValue;
        if (showProfileRedDot == null) {
          redDotValue = null;
        } else if (showProfileRedDot) {
          redDotValue = 1;
        } else {
          redDotValue = 0;
        }

        if (redDotValue == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, redDotValue);
        }

        // The account list is serialised by the dao's converter, and a null result from the
        // converter sets the column to NULL.
        String videoUsersJson = this.dao.__accountInfoConverter.dataToString(model.getVideo_users());
        if (videoUsersJson == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, videoUsersJson);
        }

        // Placeholder 18 is the WHERE key and takes the same lid as placeholder 1, so the matched
        // row keeps its key; a null lid here matches no row and nothing is updated.
        if (model.getLid() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, model.getLid());
        }
      }
    }
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    // Both cases cast to UserDataModel and call the same method, so the mode only matters inside
    // bindUserData; an entity of another type throws ClassCastException.
    switch (this.switchingField) {
      case 0:
        bindUserData(statement, (UserDataModel) entity);
        return;
      default:
        bindUserData(statement, (UserDataModel) entity);
    }
  }

  @Override
  public final String createQuery() {
    // Chosen by the same field as the bindings, so the DELETE has one placeholder and the UPDATE
    // has eighteen, the last being the WHERE lid.
    switch (this.switchingField) {
      case 0:
        return "DELETE FROM `userdata` WHERE `lid` = ?";
      default:
        return "UPDATE `userdata` SET `lid` = ?,`token` = ?,`refresh_token` = ?,`exp` = ?,`avatar` = ?,`nickname` = ?,`id` = ?,`tt_username` = ?,`tt_display_name` = ?,`username` = ?,`points` = ?,`balance` = ?,`email` = ?,`tt_union_id` = ?,`tt_uid` = ?,`show_profile_red_dot` = ?,`video_users` = ? WHERE `lid` = ?";
    }
  }
}
