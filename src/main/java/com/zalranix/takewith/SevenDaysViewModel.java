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
      // Calendar fields 11 to 14 are hour of day, minute, second and millisecond. Setting all of
      // them to 0 gives today's midnight.
      c.set(11, 0);
      c.set(12, 0);
      Date date = CalendarUtils2.setDate(c, 13, 0, 14, 0);
      Intrinsics.checkValueNotNull(date, "getTime(...)");
      this.startOfDay = date;
      DateUtils.generateDays(this.startOfDay, 7);
   }
}
