// Stand-in for com.google.firebase.storage.StorageRegistrar, the component registrar of Firebase
// Storage (not served here). Only what the app calls: the factory of the storage component, which
// has nothing to build without Firebase Storage and so gives none.
package com.google.firebase.storage;

public class StorageRegistrar {
    public static Object a(StorageRegistrar registrar, Object container) {
        // Always null whatever is passed; Firebase Storage's registrar builds the storage
        // component.
        return null;
    }
}
