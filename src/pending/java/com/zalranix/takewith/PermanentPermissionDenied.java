/*
 * Value type for a denied permission; equality and hash code depend only on the permission string,
 * so two instances for the same permission compare equal.
 */
package com.zalranix.takewith;

public final class PermanentPermissionDenied extends PermissionStatus {
    public final String permission;

    public PermanentPermissionDenied(String permission) {
        Intrinsics.checkNotNullParameter(permission, "permission");
        this.permission = permission;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Also rejects null, so equals(null) is false.
        if (!(o instanceof PermanentPermissionDenied)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.permission, ((PermanentPermissionDenied) o).permission)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Kept in step with equals, which compares the same single field.
        return this.permission.hashCode();
    }

    @Override
    public final String toString() {
        return "Permanently(permission=" + this.permission + ')';
    }

}
