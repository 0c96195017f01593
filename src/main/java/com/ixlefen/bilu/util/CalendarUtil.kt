/*
 * Creates a repeating daily event in the device calendar, with an alert before each occurrence,
 * through the CalendarContract content provider. addDailyReminder runs on the IO dispatcher. It
 * gets the local "Bilu" calendar through getCalendarId, which falls back to createCalendarAccount
 * when none exists. It then deletes an earlier event with the same title and description, together
 * with its reminders. Finally it inserts the new event and a reminder row keyed by the event id
 * that the insert returned. The object holds no state of its own, since everything lives in the
 * provider.
 */
package com.ixlefen.bilu.util

import android.content.ContentValues
import android.content.Context
import android.icu.util.Calendar
import android.icu.util.TimeZone
import android.provider.CalendarContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bilu 日历提醒服务，用于在系统日历中添加提醒事件。
 */
object CalendarUtil {
    /**
     * 创建本地日历账号。
     *
     * @param context 应用程序上下文
     * @return 创建成功的日历ID，如果创建失败则返回-1L
     */
    private fun createCalendarAccount(context: Context): Long {
        val values = ContentValues()

        // 设置日历账号信息
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, "Bilu")
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
        values.put(CalendarContract.Calendars.NAME, "Bilu Calendar")
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "Bilu Calendar")
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, 0x7159FF)
        values.put(
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
            CalendarContract.Calendars.CAL_ACCESS_OWNER
        )
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, "Bilu")
        values.put(CalendarContract.Calendars.VISIBLE, 1)
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1)

        // The provider accepts a new calendar only from a sync adapter, so the URI marks the
        // caller as one and repeats the account name and type put in the values above.
        val addCalendarUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, "Bilu")
            .appendQueryParameter(
                CalendarContract.Calendars.ACCOUNT_TYPE,
                CalendarContract.ACCOUNT_TYPE_LOCAL
            )
            .build()

        val result = context.contentResolver.insert(addCalendarUri, values)
        // The returned row URI ends in the new calendar's id. A null URI gives -1, which
        // addDailyReminder treats as "no calendar".
        return result?.lastPathSegment?.toLong() ?: -1
    }

    /**
     * 删除指定事件的所有提醒。
     *
     * @param context 应用程序上下文
     * @param eventId 事件ID
     * @return 删除的行数
     */
    internal fun deleteReminders(context: Context, eventId: Long): Int {
        // Returns how many reminder rows were removed, which is 0 when the event had none.
        return context.contentResolver.delete(
            CalendarContract.Reminders.CONTENT_URI,
            CalendarContract.Reminders.EVENT_ID + " = ?",
            arrayOf(eventId.toString())
        )
    }

    /**
     * 获取日历账号ID，如果账号不存在则创建。
     *
     * @param context 应用程序上下文
     * @return 日历账号ID
     */
    internal fun getCalendarId(context: Context) = context.contentResolver.query(
        CalendarContract.Calendars.CONTENT_URI, null,
        "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
        arrayOf("Bilu", CalendarContract.ACCOUNT_TYPE_LOCAL), null
    )?.use { cursor ->
        if (cursor.moveToFirst()) {
            // Takes the first calendar row of the local Bilu account. A Bilu calendar is created only when
            // the cursor is null, empty or the id is not positive.
            val columnIndex = cursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID)
            return@use cursor.getLong(columnIndex)
        }
        -1L
    }?.takeIf { it > 0 } ?: createCalendarAccount(context)

    /**
     * 查询日历事件。
     *
     * @param context 应用程序上下文
     * @param title 事件标题
     * @param description 事件描述
     * @return 事件ID，如果未找到则为-1L
     */
    internal fun queryCalendarEvent(
        context: Context,
        title: String?,
        description: String?
    ): Long {
        // Scans every event across all calendars and compares title and description exactly, so a
        // null matches only null. When several events match, the last one in cursor order wins
        // because eventId is overwritten each time.
        val eventsUri = CalendarContract.Events.CONTENT_URI.buildUpon().build()
        var eventId = -1L
        context.contentResolver.query(eventsUri, null, null, null, null)
            ?.use { eventsCursor ->
                if (eventsCursor.moveToFirst()) {

                    do {
                        val tempTitle = eventsCursor.getString(
                            eventsCursor.getColumnIndexOrThrow(CalendarContract.Events.TITLE)
                        )
                        val tempDescription = eventsCursor.getString(
                            eventsCursor.getColumnIndexOrThrow(CalendarContract.Events.DESCRIPTION)
                        )
                        if (tempTitle == title && tempDescription == description) {
                            eventId = eventsCursor.getString(
                                eventsCursor.getColumnIndexOrThrow(CalendarContract.Events._ID)
                            )
                                .toLong()
                        }
                    } while (eventsCursor.moveToNext())
                }
            }
        return eventId
    }

    /**
     * 添加日常提醒到日历。
     *
     * @param context 应用程序上下文
     * @param title 提醒标题
     * @param description 提醒描述
     * @param count 提醒次数
     */
    suspend fun addDailyReminder(
        context: Context,
        title: String,
        description: String,
        count: Int
    ) {
        withContext(Dispatchers.IO) {
            val cr = context.contentResolver
            val values = ContentValues()
            val calID: Long = getCalendarId(context)
            // A negative id means no calendar could be found or created, so nothing is written.
            if (calID < 0) {
                return@withContext
            }

            // 先查询日历中是否已经存在事件，如果存在事件则删除
            val eventId: Long = queryCalendarEvent(context, title, description)
            // Only the single id returned by queryCalendarEvent is deleted. Its reminders are
            // removed by a separate delete on the Reminders table.
            if (eventId > 0) {
                cr.delete(
                    CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events._ID + "=?",
                    arrayOf(eventId.toString())
                )
                deleteReminders(context, eventId)
            }

            // The first occurrence is one day after the current moment. For example, a call at
            // 08:30 on the 5th starts the series at 08:30 on the 6th, in the default time zone.
            val calendarInstance = (Calendar.getInstance()).apply {
                add(Calendar.DAY_OF_MONTH, 1)
            }

            values.put(CalendarContract.Events.DTSTART, calendarInstance.timeInMillis)
            // 事件持续10分钟
            values.put(CalendarContract.Events.DTEND, calendarInstance.timeInMillis + 600000)
            values.put(CalendarContract.Events.TITLE, title)
            values.put(CalendarContract.Events.DESCRIPTION, description)
            values.put(CalendarContract.Events.CALENDAR_ID, calID)
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            // 每天重复一次提醒
            val rrule = "FREQ=DAILY;COUNT=$count"
            // COUNT limits the series. For example, a count of 7 yields seven daily occurrences,
            // after which the event stops repeating.
            values.put(CalendarContract.Events.RRULE, rrule)
            val uri = cr.insert(CalendarContract.Events.CONTENT_URI, values)

            // 获取事件ID
            val eid = uri?.lastPathSegment?.toLong() ?: -1

            // The reminder links to the inserted event through EVENT_ID, so it has to be built
            // after the event insert has returned its id.
            val reminders = ContentValues()
            reminders.put(CalendarContract.Reminders.EVENT_ID, eid)
            // The alert fires 10 minutes before the start of each occurrence, using the calendar's
            // standard alert method.
            reminders.put(CalendarContract.Reminders.MINUTES, 10)
            reminders.put(
                CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_ALERT
            )
            cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders)
        }
    }
}
