/*
 * Holds one project row plus the tree and task lists built around it in memory. The companion
 * makes the inbox category and the empty constructor serves loading. The two-argument constructor
 * starts a new project with a fresh id, the current user and the current time. equals and hashCode
 * compare only the stored identity and display columns. clone is shallow, so copies share their
 * children, tasks and parent links.
 */
package com.zalranix.takewith.datasource.db.table;

import com.zalranix.takewith.App;
import com.zalranix.takewith.CategoryHolder;
import com.zalranix.takewith.R;
import com.zalranix.takewith.UserSession;

import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

/**
 * Room entity of table `category` (a project). Order and parent come from `category_order` and
 * `category_parent`; parent, children, level and tasks are built in memory.
 */
public class Category implements Cloneable {
    public static final CategoryCompanion Companion = new CategoryCompanion();

    public static final class CategoryCompanion {
        // The category that gathers tasks without a project (the inbox), with an empty id
        public Category createNoCategory() {
            Category category = new Category();
            category.setName(App.getLocalizedString(App.instance, R.string.inbox));
            return category;
        }
    }

    /**
     * Empty unless set; the inbox from createNoCategory keeps this empty id.
     */
    private String id = "";
    private int ownerId;
    private String name = "";
    private int color;
    private CategoryHolder categoryType = CategoryHolder.CUSTOM;
    private int tasksCount;
    private boolean deleted;
    private long updateTimestamp;
    private transient boolean synced;
    private int orderId;
    private String parentId;
    private transient Category parent;
    private transient ArrayList<Category> children = new ArrayList<>();
    private transient int level;
    private transient ArrayList<Task> tasks = new ArrayList<>();
    private transient Category oldCategory;

    public Category() {
    }

    // New project of the current user
    public Category(String name, int color) {
        // A random UUID string, so a new id needs no lookup in the database.
        this.id = UUID.randomUUID().toString();
        // Read from UserSession when the object is built, not when it is saved.
        this.ownerId = UserSession.getInstance().getCurrentUserId();
        this.name = name;
        this.color = color;
        // Milliseconds since the epoch, taken at construction.
        this.updateTimestamp = System.currentTimeMillis();
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public int getOwnerId() { return ownerId; }
    public void setOwnerId(int ownerId) { this.ownerId = ownerId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public CategoryHolder getCategoryType() { return categoryType; }
    public void setCategoryType(CategoryHolder categoryType) { this.categoryType = categoryType; }
    public int getTasksCount() { return tasksCount; }
    public void setTasksCount(int tasksCount) { this.tasksCount = tasksCount; }
    public boolean getDeleted() { return deleted; }
    public void setDeleted(boolean deleted) { this.deleted = deleted; }
    public long getUpdateTimestamp() { return updateTimestamp; }
    public void setUpdateTimestamp(long updateTimestamp) { this.updateTimestamp = updateTimestamp; }
    public boolean getSynced() { return synced; }
    public void setSynced(boolean synced) { this.synced = synced; }
    public int getOrderId() { return orderId; }
    public void setOrderId(int orderId) { this.orderId = orderId; }
    public String getParentId() { return parentId; }
    public void setParentId(String parentId) { this.parentId = parentId; }
    public Category getParent() { return parent; }
    public void setParent(Category parent) { this.parent = parent; }
    /**
     * Returns the live list and there is no setter, so callers fill and clear it in place.
     */
    public ArrayList<Category> getChildren() { return children; }
    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
    public ArrayList<Task> getTasks() { return tasks; }
    public void setTasks(ArrayList<Task> tasks) { this.tasks = tasks; }
    public Category getOldCategory() { return oldCategory; }
    public void setOldCategory(Category oldCategory) { this.oldCategory = oldCategory; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Category)) return false;
        Category category = (Category) other;
        // tasksCount, deleted, updateTimestamp, synced and the in-memory tree and task fields are
        // left out, so two rows that differ only in counts or sync state compare equal.
        return ownerId == category.ownerId && color == category.color && orderId == category.orderId
                && Objects.equals(id, category.id) && Objects.equals(name, category.name)
                && categoryType == category.categoryType && Objects.equals(parentId, category.parentId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the seven fields equals compares, keeping the two consistent.
        return Objects.hash(id, ownerId, name, color, categoryType, orderId, parentId);
    }

    @Override
    public Category clone() {
        try {
            // A field-by-field copy: children, tasks, parent and oldCategory are the same objects
            // in both, so adding a child through the clone also changes the original.
            return (Category) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
