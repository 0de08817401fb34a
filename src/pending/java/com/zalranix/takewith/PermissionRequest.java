/*
 * Registers each new request in its PermissionRegistry, grouped by the set of permissions asked
 * for. The array becomes a set, so order and duplicates don't matter: asking for {A, B} and later
 * {B, A, A} lands in the same group. A group's set is created on first use. The class keeps the
 * default identity equality, so two requests with equal arguments are added as separate entries.
 */
package com.zalranix.takewith;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PermissionRequest {
    public final LinkedHashSet pendingRequests;
    public final PermissionRegistry registry;
    public final String[] permissions;

    public PermissionRequest(Activity activity, String[] permissions, PermissionRegistry registry) {
        Intrinsics.checkParameterNotNull(activity, "activity");
        Intrinsics.checkParameterNotNull(permissions, "permissions");
        this.pendingRequests = new LinkedHashSet();
        this.permissions = permissions;
        this.registry = registry;
        LinkedHashMap linkedHashMap = registry.requests;
        Set permissionSet = kotlin.collections.ArraysKt.toSet(permissions);
        Object obj = linkedHashMap.get(permissionSet);
        Object obj2 = obj;
        if (obj == null) {
            Set linkedHashSet = new LinkedHashSet();
            linkedHashMap.put(permissionSet, linkedHashSet);
            obj2 = linkedHashSet;
        }
        ((Set) obj2).add(this);
    }
}
