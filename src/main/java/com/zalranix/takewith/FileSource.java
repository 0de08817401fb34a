/*
 * Bundles the file dao, the task and change action daos and an executor, all fixed at
 * construction, so file operations can reach each one.
 */
package com.zalranix.takewith;

import java.util.concurrent.Executor;

/** Files of tasks: the file table, plus the task titles and change actions that file changes record. */
public final class FileSource {

    public final FileDao fileDao;
    public final TaskDao taskSource;
    public final ChangeActionDao changeSource;
    public final Executor executor;

    public FileSource(FileDao fileDao, TaskDao taskSource, ChangeActionDao changeSource, Executor executor) {
        this.fileDao = fileDao;
        this.taskSource = taskSource;
        this.changeSource = changeSource;
        this.executor = executor;
    }
}
