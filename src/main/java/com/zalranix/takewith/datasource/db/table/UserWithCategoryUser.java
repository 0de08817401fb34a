/*
 * Pairs a user with a CategoryUser record; both fields start unset, and each getter throws instead
 * of returning null until its setter has run.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.Intrinsics;


public final class UserWithCategoryUser {
    public CategoryUser categoryUser;
    public User user;

    /**
     * If categoryUser is null, throwUninitialized is called, and throw null follows so a null
     * value is never returned; getUser works the same way.
     */
    public final CategoryUser getCategoryUser() {
        CategoryUser categoryUser = this.categoryUser;
        if (categoryUser == null) {
            Intrinsics.throwUninitialized("categoryUser");
            throw null;
        }

        return categoryUser;
    }

    public final User getUser() {
        User user = this.user;
        if (user == null) {
            Intrinsics.throwUninitialized("user");
            throw null;
        }

        return user;
    }

    public final void setCategoryUser(CategoryUser categoryUser) {
        Intrinsics.checkParameterNotNull(categoryUser, "<set-?>");
        this.categoryUser = categoryUser;
    }

    public final void setUser(User user) {
        Intrinsics.checkParameterNotNull(user, "<set-?>");
        this.user = user;
    }
}
