/*
 * Keeps a view's checked flag with the superclass view state by writing it as one byte after that
 * state and reading it back from the parcel in the same order.
 */
package com.zalranix.takewith;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class SavedBooleanState2 extends View.BaseSavedState {
   public static final Parcelable.Creator<SavedBooleanState2> CREATOR = new SavedStateCreator(1);
   public boolean checked;

   @Override
   public final void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      boolean checked = this.checked;
      // Written as one byte, 1 for true and 0 for false, right after the superclass state.
      out.writeByte((byte) (checked ? 1 : 0));
   }

   public SavedBooleanState2(Parcel source) {
      super(source);
      // Any nonzero byte reads back as true.
      this.checked = source.readByte() != 0;
   }

   /**
    * A new state starts with checked false until the caller sets it.
    */
   public SavedBooleanState2(Parcelable superState) {
      super(superState);
   }
}
