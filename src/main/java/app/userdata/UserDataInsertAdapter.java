/*
 * Binds a UserDataModel's seventeen fields to an insert statement for the userdata table.
 * switchingField picks the SQL in createQuery: 0 gives INSERT OR REPLACE, any other value a plain
 * INSERT. bind hands the entity to bindUserData, whose two branches bind the same values in the
 * same order, so only the conflict handling differs. Room's EntityInsertionAdapter compiles
 * createQuery, calls bind for each entity and executes the statement, and the dao provides the
 * converter that turns the video_users list into text.
 */
package app.userdata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixlefen.bilu.entity.UserDataModel;

@SuppressWarnings("unchecked")
public final class UserDataInsertAdapter extends EntityInsertionAdapter {
  /**
   * Selects conflict handling: 0 builds INSERT OR REPLACE, which removes a row clashing on a
   * unique or primary key and writes the new one; any other value builds a plain INSERT, which
   * fails with a constraint error on such a clash.
   */
  public final int switchingField;

  /**
   * Gives access to the converter used for the video_users column.
   */
  public final UserdataDaoImpl dao;

  /**
   * Stores its arguments as given; the mode cannot change afterwards, so one adapter always
   * produces the same kind of insert.
   */
  public UserDataInsertAdapter(UserdataDaoImpl dao, RoomDatabase database, int switchingField) {
    super(database);
    this.switchingField = switchingField;
    this.dao = dao;
  }

  /**
   * Placeholders are 1-based and numbered in the column order of createQuery, lid as 1 through
   * video_users as 17; a new column has to be added to both lists at the same position.
   */
  public final void bindUserData(SupportSQLiteStatement statement, UserDataModel model) {
    switch (this.switchingField) {
      // Branch for INSERT OR REPLACE; it binds exactly what the default branch binds.
      case 0: {
        // Each field is tested for null before binding because bindLong takes a primitive long,
        // and unboxing a null Long would throw NullPointerException instead of storing NULL.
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

        // The Boolean becomes an integer value: true is 1, false is 0, and null stays NULL; the
        // reading side maps any nonzero value back to true.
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

        // The account list is serialised to text by the dao's converter; if the converter returns
        // null, the column is set to NULL.
        String videoUsersJson = this.dao.__accountInfoConverter.dataToString(model.getVideo_users());
        if (videoUsersJson == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, videoUsersJson);
        }

        // Returns here so control does not fall into the default branch and bind all seventeen
        // values a second time.
        return;
      }
      // Plain INSERT branch, with the same seventeen placeholders in the same order as the
      // replacing branch.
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

        String videoUsersJson = this.dao.__accountInfoConverter.dataToString(model.getVideo_users());
        if (videoUsersJson == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, videoUsersJson);
        }
      }
    }
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object entity) {
    // Both cases cast to UserDataModel and call the same method, so the mode only affects
    // bindUserData and createQuery; an entity of another type throws ClassCastException.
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
    // The column list and the seventeen placeholders must stay in step with bindUserData; the
    // insert has no WHERE clause, so every placeholder is a column value.
    switch (this.switchingField) {
      case 0:
        // Mode 0: a row that clashes on a unique or primary key is replaced instead of causing an
        // error.
        return "INSERT OR REPLACE INTO `userdata` (`lid`,`token`,`refresh_token`,`exp`,`avatar`,`nickname`,`id`,`tt_username`,`tt_display_name`,`username`,`points`,`balance`,`email`,`tt_union_id`,`tt_uid`,`show_profile_red_dot`,`video_users`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      default:
        // Any other mode: a clashing row makes the insert fail, leaving the existing row
        // untouched.
        return "INSERT INTO `userdata` (`lid`,`token`,`refresh_token`,`exp`,`avatar`,`nickname`,`id`,`tt_username`,`tt_display_name`,`username`,`points`,`balance`,`email`,`tt_union_id`,`tt_uid`,`show_profile_red_dot`,`video_users`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
  }
}
