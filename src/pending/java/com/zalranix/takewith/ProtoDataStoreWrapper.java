/*
 * Hands the given protobuf-backed value to its base class and adds no behavior.
 */
package com.zalranix.takewith;

public final class ProtoDataStoreWrapper extends ProtoWrapperBase {
    public ProtoDataStoreWrapper(androidx.datastore.preferences.protobuf.e eVar) {
        super(eVar);
    }
}
