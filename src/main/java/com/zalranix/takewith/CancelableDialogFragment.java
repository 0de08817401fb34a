/*
 * Shows a dialog that was assigned to the public field, or else a blank AlertDialog built on first
 * use, and passes cancellation to an optional listener.
 */
package com.zalranix.takewith;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

public class CancelableDialogFragment extends DialogFragment {
  public DialogInterface.OnCancelListener cancelListener;
  
  public Dialog dialog;
  
  public AlertDialog alertDialog;

  public CancelableDialogFragment() {}

  public CancelableDialogFragment(int i) {}
  
  @Override
  public final void onCancel(DialogInterface dialog) {
    DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
    if (onCancelListener != null) {
      onCancelListener.onCancel(dialog);
    } 
  }
  
  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = this.dialog;
    // Without an assigned dialog, showsDialog is turned off first and the built AlertDialog is
    // cached, so later calls return the same instance.
    if (dialog == null) {
      setShowsDialog(false);
      if (this.alertDialog == null) {
        Activity activity = getActivity();
        Intrinsics.throwIfNull(activity);
        this.alertDialog = (new AlertDialog.Builder(activity)).create();
      } 
      AlertDialog alertDialog = this.alertDialog;
      return alertDialog;
    } 
    return dialog;
  }
}
