/*
 * Builds a category repository from eight injected providers and picks the repository type by the
 * variant fixed at construction. Each get call pulls a fresh value from every provider, casts it
 * to the type its slot has in that variant, checks it by name and passes it to the constructor in
 * slot order. The same eight slots therefore carry different types depending on the variant, so
 * whoever wires the providers must follow the slot order of the chosen branch.
 */
package com.zalranix.takewith;

import com.zalranix.takewith.datasource.db.AppDatabase;

public final class DaoFactoryProvider implements ObjectProvider {

    public final ObjectProvider firstProvider;
    public final ObjectProvider secondProvider;
    public final ObjectProvider thirdProvider;
    public final ObjectProvider fourthProvider;
    public final ObjectProvider fifthProvider;
    public final ObjectProvider appDatabaseProvider;
    public final ObjectProvider syncUtilsProvider;
    public final ObjectProvider broadcastUtilsProvider;
    /**
     * Chooses the branch in get: 0 builds CategoryRepository2, and any other value builds
     * CategoryRepository, so 1 and -1 both take the default branch.
     */
    public final int variant;

    public DaoFactoryProvider(RepositoryModule module, ObjectProvider objectProvider, ObjectProvider objectProvider2, ObjectProvider objectProvider3, ObjectProvider objectProvider4, ObjectProvider objectProvider5, ObjectProvider objectProvider6, ObjectProvider objectProvider7, ObjectProvider objectProvider8, int i) {
        this.variant = i;
        this.firstProvider = objectProvider;
        this.secondProvider = objectProvider2;
        this.thirdProvider = objectProvider3;
        this.fourthProvider = objectProvider4;
        this.fifthProvider = objectProvider5;
        this.appDatabaseProvider = objectProvider6;
        this.syncUtilsProvider = objectProvider7;
        this.broadcastUtilsProvider = objectProvider8;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so every call returns a new repository built from whatever the
        // providers return at that moment.
        switch (this.variant) {
            case 0: {
                // Slots here are, in order, category DAO, category order DAO, category parent DAO,
                // change repository and task repository; a provider of the wrong type fails with
                // ClassCastException at its cast.
                CategoryDao categoryDao = (CategoryDao) firstProvider.get();
                CategoryOrderDao categoryOrderDao = (CategoryOrderDao) secondProvider.get();
                CategoryParentDao categoryParentDao = (CategoryParentDao) thirdProvider.get();
                ChangeRepository changeRepository = (ChangeRepository) fourthProvider.get();
                TaskRepository taskRepository = (TaskRepository) fifthProvider.get();
                // In both branches the last three slots hold the database, the sync helper and the
                // broadcast helper.
                AppDatabase appDatabase = (AppDatabase) appDatabaseProvider.get();
                SyncUtils syncUtils = (SyncUtils) syncUtilsProvider.get();
                BroadcastUtils broadcastUtils = (BroadcastUtils) broadcastUtilsProvider.get();
                // Every provider is queried before any check runs, so a null from an early slot is
                // caught only after all eight get calls.
                Intrinsics.checkNotNullParameter(categoryDao, "categoryDao");
                Intrinsics.checkNotNullParameter(categoryOrderDao, "categoryOrderDao");
                Intrinsics.checkNotNullParameter(categoryParentDao, "categoryParentDao");
                Intrinsics.checkNotNullParameter(changeRepository, "changeRepository");
                Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
                Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
                Intrinsics.checkNotNullParameter(syncUtils, "syncUtils");
                Intrinsics.checkNotNullParameter(broadcastUtils, "broadcastUtils");
                return new CategoryRepository2(categoryDao, categoryOrderDao, categoryParentDao, changeRepository, taskRepository, appDatabase, syncUtils, broadcastUtils);
            }
            default: {
                // In this branch the first five slots are widget DAO, category DAO, task list
                // repository, today task repository and preferences, so the category DAO moves
                // from the first slot to the second.
                WidgetDao widgetDao = (WidgetDao) firstProvider.get();
                CategoryDao categoryDao = (CategoryDao) secondProvider.get();
                TaskListRepository taskListRepository = (TaskListRepository) thirdProvider.get();
                TodayTaskRepository todayTaskRepository = (TodayTaskRepository) fourthProvider.get();
                Preferences preferences = (Preferences) fifthProvider.get();
                AppDatabase appDatabase = (AppDatabase) appDatabaseProvider.get();
                SyncUtils syncUtils = (SyncUtils) syncUtilsProvider.get();
                BroadcastUtils broadcastUtils = (BroadcastUtils) broadcastUtilsProvider.get();
                Intrinsics.checkNotNullParameter(widgetDao, "widgetDao");
                Intrinsics.checkNotNullParameter(categoryDao, "categoryDao");
                Intrinsics.checkNotNullParameter(taskListRepository, "taskListRepository");
                Intrinsics.checkNotNullParameter(todayTaskRepository, "todayTaskRepository");
                Intrinsics.checkNotNullParameter(preferences, "preferences");
                Intrinsics.checkNotNullParameter(appDatabase, "appDatabase");
                Intrinsics.checkNotNullParameter(syncUtils, "syncUtils");
                Intrinsics.checkNotNullParameter(broadcastUtils, "broadcastUtils");
                return new CategoryRepository(widgetDao, categoryDao, taskListRepository, todayTaskRepository, preferences, appDatabase, syncUtils, broadcastUtils);
            }
        }
    }
}
