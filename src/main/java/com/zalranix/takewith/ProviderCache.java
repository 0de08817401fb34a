/*
 * A ViewModel holding a single insertion-ordered map with untyped keys and values.
 */
package com.zalranix.takewith;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;

public final class ProviderCache extends ViewModel {
    public final LinkedHashMap entries = new LinkedHashMap();
}
