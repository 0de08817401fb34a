package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

/** View model of InboxFragment, bound to its layout; the inbox keeps no state of its own. */
public final class InboxViewModel extends ViewModel {
}
