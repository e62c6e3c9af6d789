/*
 * Converts between the clock, Date objects, yyyyMMdd integers and several display strings, and
 * turns timestamp text into relative labels such as minutes or hours ago, yesterday or a weekday.
 * Every call builds its own SimpleDateFormat with the default locale and time zone, so no
 * formatter is shared between calls. The relative-label methods format and then reparse the
 * current time with the same pattern as the input, so both sides have the same precision. Several
 * of them pass dates through getDate(Date) and then getDate(Int) to drop the time of day. Parse
 * failures are printed and answered with a fallback value rather than thrown.
 */
package com.ixvovex.aichitutu.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Singleton with no fields, so each result depends only on the clock and the arguments.
 */
object CalendarUtil {

    /**
     * 获取当前年
     */
    val year: Int get() = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * @return 当前月
     */
    val month: Int get() = Calendar.getInstance().get(Calendar.MONTH) + 1

    /**
     * @return 当前日
     */
    val day: Int get() = Calendar.getInstance().get(Calendar.DATE)

    /**
     * @return 当前时间(yyyyMMdd)
     */
    val nowDate: Int get() = Integer.parseInt(SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date()))

    /**
     * @return 当前时间(yyyy-MM-dd HH:mm)
     */
    val nowDateTime: String
        get() = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())

    /**
     * 获取指定日历
     * @param date
     * @return
     */
    fun getCalendar(date: Int): Calendar {
        // Goes through getDate(Int), so an unparsable value yields a Calendar set to the current
        // instant, not an error.
        val date1 = getDate(date)
        val calendar = Calendar.getInstance()
        calendar.time = date1
        return calendar
    }

    /**
     * @param date yyyyMMdd
     * @return 解析后的日期，解析失败时返回当前时间
     */
    fun getDate(date: Int): Date {
        // SimpleDateFormat is lenient by default, so a day or month outside its range rolls over
        // instead of failing: day 32 of a 31-day month becomes the 1st of the next month.
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val dt: Date
        try {
            // The Int is parsed from its decimal digits, so it must hold exactly the yyyyMMdd
            // digits. The result is midnight of that day.
            dt = format.parse(date.toString())
        } catch (e: ParseException) {
            e.printStackTrace()
            // On failure the current instant, time of day included, comes back, so callers cannot
            // tell bad input from today.
            return Date()
        }

        return dt
    }

    /**
     * @param date
     * @return 日期转成yyyyMMdd
     */
    fun getDate(date: Date): Int {
        // The eight digits stay below Int.MAX_VALUE. Calling getDate(getDate(d)) gives midnight of
        // d's day, and the day-count methods below rely on that.
        return Integer.parseInt(SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date))
    }

    /**
     * @param date
     * @return 返回yyyy-MM-dd
     */
    fun getDate2(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }

    /**
     * @param date
     * @return 格式化后的日期(yyyy年MM月dd日)
     */
    fun getDate3(date: Int): String {
        // Bad input falls back to today through getDate(Int).
        val date1 = getDate(date)
        return SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date1)
    }

    /**
     * @param date
     * @return 根据日期得到星期几
     */
    fun getWeek(date: Int): String {
        val calendar = getCalendar(date)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives index 0..6
        // into weekDays, which starts on Sunday. A Monday gives 2 - 1 = 1, which is 星期一.
        var week = calendar.get(Calendar.DAY_OF_WEEK) - 1
        if (week < 0) {
            week = 0
        }

        val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        return weekDays[week]
    }

    /**
     * 计算给定时间距离与当前时间差
     * @param time yyyy-MM-dd HH:mm:ss
     * @return 2015年01月01日  or  xx分钟前  or xx小时前
     */
   fun getTimeSpan(time: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault())
        try {
            // Formatting and reparsing now with the input's pattern drops the milliseconds, so
            // both instants have second precision.
            val curDate = format.parse(format.format(Date()))
            val disDate = format.parse(time)
            val diff = curDate.time - disDate.time
            // day, hour and min split diff into whole units, each being the remainder after the
            // larger unit. For example, 90 minutes gives day 0, hour 1, min 30, and the label
            // 1小时前.
            val day = diff / (60 * 60 * 1000 * 24).toLong()
            val hour = diff / (60 * 60 * 1000).toLong() - day * 24
            val min = diff / (60 * 1000).toLong() - day * 24 * 60 - hour * 60

            val sb = StringBuffer()
            // The first positive unit wins. A full day shows the absolute date, otherwise hours,
            // then minutes. Under one minute, or a future time where all three are zero or
            // negative, gives 刚刚.
            if (day > 0) {
                sb.append(SimpleDateFormat("yyyy年MM月dd日",Locale.getDefault()).format(disDate))
            } else if (hour > 0) {
                sb.append(hour)
                sb.append("小时前")
            } else if (min > 0) {
                sb.append(min)
                sb.append("分钟前")
            } else {
                sb.append("刚刚")
            }
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // Text that does not match yyyy-MM-dd HH:mm:ss comes back unchanged.
            return time
        }

    }



    /**
     * 计算给定时间距离与当前时间差
     * @param time yyyy-MM-dd HH:mm
     * @return HH:mm  or  昨天  or  星期x  or  MM-dd
     */
    fun getTimeSpan2(time: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        try {
            // This pattern stops at minutes, so the seconds of the current time are dropped.
            val curDate = format.parse(format.format(Date()))
            val disDate = format.parse(time)
            // Both dates are cut to midnight through the yyyyMMdd round trip, so day counts
            // calendar days, not 24-hour spans. Rounding absorbs a day that is 23 or 25 hours
            // long. For example, yesterday 23:50 against today 00:10 gives 1, which shows 昨天.
            val day = Math.round((getDate(getDate(curDate)).time - getDate(getDate(disDate)).time) / (60 * 60 * 1000 * 24.0))
            val sb = StringBuffer()
            // A count of 0 shows the time, 1 shows yesterday, 2 to 6 show the weekday name and 7
            // or more show month and day. A negative count (a future date) also lands in the
            // weekday branch.
            if (day == 0L) {
                sb.append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(disDate))
            } else if (day == 1L) {
                sb.append("昨天")
            } else if (day < 7) {
                sb.append(getWeek(getDate(disDate)))
            } else {
                sb.append(SimpleDateFormat("MM-dd", Locale.getDefault()).format(disDate))
            }
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return time
        }

    }

    /**
     * 礼物接受时间
     * @param time yyyy-MM-dd HH:mm:ss
     * @return HH:mm   or  MM-dd HH:mm  or yyyy-MM-dd HH:mm
     */
    fun getGiftReceiverTime(time: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        try {
            val curDate = format.parse(format.format(Date()))
            val disDate = format.parse(time)
            // Same midnight truncation as getTimeSpan2, so day is a calendar-day count.
            val day = Math.round((getDate(getDate(curDate)).time - getDate(getDate(disDate)).time) / (60 * 60 * 1000 * 24.0))
            val sb = StringBuffer()
            if (day == 0L) {
                sb.append(SimpleDateFormat("HH:mm", Locale.getDefault()).format(disDate))
            } else if (disDate.year == curDate.year) {
                sb.append(SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(disDate))
            } else {
                sb.append(SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(disDate))
            }
            return sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            return time
        }

    }

    /**
     * @return 几个小时前(小于0.5H，30分钟以内): 刚刚
    0.5H~1H(30分钟以上): 1小时前
    1H~24H(1小时~24小时): xx小时前
    超过24H之外(24小时之前): 显示原来时间(yyyy-MM-dd HH:mm)
     */
    fun getTime(time: String): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        try {
            val curDate = format.parse(format.format(Date()))
            val disDate = format.parse(time)
            val diff = curDate.time - disDate.time
            // Under 30 minutes gives 刚刚, and so does any future time because its diff is negative.
            // From 30 to 60 minutes inclusive gives 1小时前. From just over an hour to just under 24
            // hours gives the floored hours, so 150 minutes gives 2小时前. Anything else returns the
            // input text.
            if (diff < 30 * 60 * 1000) {
                return "刚刚"
            } else if (diff in 30 * 60 * 1000..60 * 60 * 1000) {
                return "1小时前"
            } else if (diff in 60 * 60 * 1000 + 1..(24 * 60 * 60 * 1000 - 1)) {
                return (Math.floor(diff / (60 * 60 * 1000).toDouble()).toInt()).toString() + "小时前"
            }

            return time
        } catch (e: Exception) {
            e.printStackTrace()
            return time
        }

    }

    /**
     * Null gives an empty string. Text that does not match yyyy-MM-dd HH:mm:ss is returned as
     * given; otherwise it is reshaped to year, month and time, without the day.
     */
    fun getDiaryTime(time: String?): String {
        if (time == null) {
            return ""
        } else {
            var retTime: String = time
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            try {
                val disDate = format.parse(time)
                val sb = StringBuffer()
                sb.append(SimpleDateFormat("yyyy年MM月 HH:mm", Locale.getDefault()).format(disDate))

                retTime = sb.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return retTime
        }
    }

    /**
     * Same null and failure rules as getDiaryTime. A parsed input yields only the two-digit day of
     * month, such as 05.
     */
    fun getDiaryDay(time: String?): String {
        if (time == null) {
            return ""
        } else {
            var retDay: String = time
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            try {
                val disDate = format.parse(time)
                val sb = StringBuffer()
                sb.append(SimpleDateFormat("dd", Locale.getDefault()).format(disDate))
                retDay = sb.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return retDay
        }
    }

    fun getDiaryWeek(time: String?): String {
        if (time == null) {
            return ""
        } else {
            var retDate: String = time
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            try {
                val disDate = format.parse(time)
                // Reformats the parsed date as yyyyMMdd digits so getWeek can pick the weekday
                // name. Failure leaves the input text as the result.
                retDate = getWeek(Integer.parseInt(SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(disDate)))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return retDate
        }
    }

    /**
     * The yyyy-MM-dd pattern cuts both sides to midnight and ignores any time part after the date,
     * so the result is true only when the date is at least one calendar day before today. Today,
     * future dates and unparsable text give false.
     */
    fun getIntervalTime(time: String): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        try {
            val curDate = format.parse(format.format(Date()))
            val disDate = format.parse(time)
            val diff = curDate.time - disDate.time
            return diff >= 24 * 60 * 60 * 1000
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }
}
