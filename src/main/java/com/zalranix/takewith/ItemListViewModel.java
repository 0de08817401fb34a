/*
 * Subclasses post their list to items, and an observer receives the latest value as soon as it
 * subscribes.
 */
package com.zalranix.takewith;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** View model whose content is one list, published in items. */
public abstract class ItemListViewModel extends ViewModel {
    public final MutableLiveData items = new MutableLiveData();
}
