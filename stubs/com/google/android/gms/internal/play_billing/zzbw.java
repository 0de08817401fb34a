// Stand-in for com.google.android.gms.internal.play_billing.zzbw, the immutable list of the Play
// Billing library (not served here). Only what the app calls: zzj copies a collection.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;

public class zzbw extends AbstractList {
    private final ArrayList items;

    private zzbw(Collection items) {
        this.items = new ArrayList(items);
    }

    public static zzbw zzj(Collection items) {
        return new zzbw(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
