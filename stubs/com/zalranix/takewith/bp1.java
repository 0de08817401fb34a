// Stand-in for androidx.lifecycle.LiveData under its R8 name bp1 in the place picker library: e observes it for a lifecycle owner.
package com.zalranix.takewith;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class bp1 extends MutableLiveData {
    /** LiveData.observe. */
    public void e(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }
}
