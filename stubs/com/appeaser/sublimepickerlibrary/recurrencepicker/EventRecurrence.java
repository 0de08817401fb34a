// Stand-in for com.appeaser.sublimepickerlibrary.recurrencepicker.EventRecurrence (sublimepicker
// library, not served): an RFC 5545 recurrence rule ("FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE;
// COUNT=5", with or without a leading "RRULE:") parsed into its parts.
package com.appeaser.sublimepickerlibrary.recurrencepicker;

import android.text.format.Time;

import java.util.Calendar;

public class EventRecurrence {

    public static final int SECONDLY = 1;
    public static final int MINUTELY = 2;
    public static final int HOURLY = 3;
    public static final int DAILY = 4;
    public static final int WEEKLY = 5;
    public static final int MONTHLY = 6;
    public static final int YEARLY = 7;

    public static final int SU = 0x010000;
    public static final int MO = 0x020000;
    public static final int TU = 0x040000;
    public static final int WE = 0x080000;
    public static final int TH = 0x100000;
    public static final int FR = 0x200000;
    public static final int SA = 0x400000;

    private static final String[] FREQS = {"SECONDLY", "MINUTELY", "HOURLY", "DAILY", "WEEKLY", "MONTHLY", "YEARLY"};
    private static final String[] DAYS = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    public Time startDate;
    public int freq;
    public String until;
    public int count;
    public int interval;
    public int[] byday;
    public int[] bydayNum;
    public int[] bymonthday;

    /** The Calendar day of the week (Calendar.SUNDAY ... SATURDAY) of a day constant (SU ... SA). */
    public static int day2CalendarDay(int day) {
        for (int i = 0; i < DAYS.length; i++) {
            if (day == SU << i) {
                return Calendar.SUNDAY + i;
            }
        }
        throw new RuntimeException("bad day of week: " + day);
    }

    public void parse(String recur) {
        freq = 0;
        until = null;
        count = 0;
        interval = 0;
        byday = null;
        bydayNum = null;
        bymonthday = null;
        if (recur.toUpperCase().startsWith("RRULE:")) {
            recur = recur.substring(6);
        }
        // Parts without '=', names not handled below such as BYMONTH or WKST, an unknown FREQ and
        // a missing FREQ all pass silently, where the library's parser throws
        // InvalidFormatException.
        for (String part : recur.split(";")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String name = part.substring(0, eq).trim().toUpperCase();
            String value = part.substring(eq + 1).trim();
            switch (name) {
                case "FREQ":
                    for (int i = 0; i < FREQS.length; i++) {
                        if (FREQS[i].equalsIgnoreCase(value)) {
                            freq = i + 1;
                        }
                    }
                    break;
                case "UNTIL":
                    until = value;
                    break;
                case "COUNT":
                    count = Integer.parseInt(value);
                    break;
                case "INTERVAL":
                    interval = Integer.parseInt(value);
                    break;
                case "BYDAY":
                    String[] days = value.split(",");
                    byday = new int[days.length];
                    bydayNum = new int[days.length];
                    for (int i = 0; i < days.length; i++) {
                        String day = days[i].trim().toUpperCase();
                        String code = day.substring(day.length() - 2);
                        String number = day.substring(0, day.length() - 2);
                        byday[i] = SU << java.util.Arrays.asList(DAYS).indexOf(code);
                        bydayNum[i] = number.isEmpty() ? 0 : Integer.parseInt(number.replace("+", ""));
                    }
                    break;
                case "BYMONTHDAY":
                    String[] monthDays = value.split(",");
                    bymonthday = new int[monthDays.length];
                    for (int i = 0; i < monthDays.length; i++) {
                        bymonthday[i] = Integer.parseInt(monthDays[i].trim());
                    }
                    break;
            }
        }
    }
}
