package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.KotlinChecks;

public final class UserWithCategoryUser {
    public CategoryUser categoryUser;
    public User user;

    /**
     * Throws when categoryUser was never set; the public field can still be null.
     */
    public final CategoryUser getCategoryUser() {
        CategoryUser categoryUser = this.categoryUser;
        if (categoryUser == null) {
            KotlinChecks.throwUninitialized("categoryUser");
            throw null;
        }

        return categoryUser;
    }

    /**
     * Throws when user was never set.
     */
    public final User getUser() {
        User user = this.user;
        if (user == null) {
            KotlinChecks.throwUninitialized("user");
            throw null;
        }

        return user;
    }

    /**
     * Both setters reject null, so a value set here is never cleared through them.
     */
    public final void setCategoryUser(CategoryUser categoryUser) {
        KotlinChecks.checkParameterNotNull(categoryUser, "<set-?>");
        this.categoryUser = categoryUser;
    }

    public final void setUser(User user) {
        KotlinChecks.checkParameterNotNull(user, "<set-?>");
        this.user = user;
    }
}
