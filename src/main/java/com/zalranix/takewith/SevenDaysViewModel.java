/*
 * On creation, ensures a user session and stores the start of today in startOfDay. It zeroes hour
 * and minute in the default time zone and passes SECOND and MILLISECOND with 0 to
 * CalendarUtils2.setDate. It then calls DateUtils.generateDays with 7.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import java.util.Calendar;
import java.util.Date;

public final class SevenDaysViewModel extends ViewModel {

   public final Date startOfDay;

   {
      AppComponent appComponent = App.appComponent;
      UserSession.ensureSession();
      Calendar c = Calendar.getInstance();
      c.set(Calendar.HOUR_OF_DAY, 0);
      c.set(Calendar.MINUTE, 0);
      Date date = CalendarUtils2.setDate(c, Calendar.SECOND, 0, Calendar.MILLISECOND, 0);
      Intrinsics.checkValueNotNull(date, "getTime(...)");
      this.startOfDay = date;
      DateUtils.generateDays(this.startOfDay, 7);
   }
}
