package com.fenlevo.fitjab.util

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Pattern of the training dates (primary key and server date); sorts as text.
 */
private const val TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

enum class DateTimePattern(val datePattern: String) {
    DATE_MONTH_TIME("dd MMMM, HH:mm"),
    MONTH_YEAR("MMMM yyyy")
}

val dateMonthYearTimeFormat: String
    get() = "dd MMMM yyyy, HH:mm"

object DateTimeUtil {

    fun addDays(date: Date, days: Int): Date =
        Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_YEAR, days) }.time

    fun convertSecToMmSS(seconds: Long?): String {
        val s = seconds ?: 0L
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }

    fun getCurrentDateTime(): Long = System.currentTimeMillis()

    fun formatTime(time: Long): String = SimpleDateFormat(TIME_PATTERN, Locale.US).format(Date(time))

    fun formatLongToDateTimePattern(time: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /**
     * Reads a date written by formatTime (or a longer ISO-8601 date-time) into the given pattern.
     */
    fun formatDateTimeByPattern(date: String, pattern: String): String =
        formatLongToDateTimePattern(parseTime(date), pattern)

    fun getRelativeTimeSpan(date: String): String =
        DateUtils.getRelativeTimeSpanString(parseTime(date), getCurrentDateTime(), DateUtils.MINUTE_IN_MILLIS).toString()

    /**
     * Length of an ISO-8601 period in its billing unit: months for "P1M", "P3M", "P1Y" (1, 3, 12),
     * days for trial periods ("P3D", "P1W"); 0 when it can't be read.
     */
    fun formatIso8601PeriodToString(period: String?): Int {
        val match = Regex("P(\\d+)([YMWD])").find(period ?: "") ?: return 0
        val n = match.groupValues[1].toInt()
        return when (match.groupValues[2]) {
            "Y" -> n * 12
            "W" -> n * 7
            else -> n
        }
    }

    /**
     * The server's dates end in "Z" (UTC); the ones formatTime writes are local.
     */
    private fun parseTime(date: String): Long = SimpleDateFormat(TIME_PATTERN, Locale.US).apply {
        if (date.endsWith("Z")) timeZone = TimeZone.getTimeZone("UTC")
    }.parse(date)!!.time
}
