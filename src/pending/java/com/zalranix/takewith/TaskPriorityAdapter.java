package com.zalranix.takewith;

/**
 * Maps a task priority to and from its integer code in JSON.
 */
public final class TaskPriorityAdapter extends JsonTypeAdapter {
    @Override
    public final Object read(JsonStreamReader reader) {
        KotlinIntrinsics.checkParameterNotNull(reader, "reader");
        // token 9 marks a JSON null
        if (reader.peek() == 9) {
            // Consuming the null advances the reader past it, so the next value is read correctly.
            reader.nextNull();
            return null;
        }
        Priority2 companion = TaskPriority.Companion;
        int nextInt = reader.nextInt();
        companion.getClass();
        return Priority2.fromCode(nextInt);
    }

    @Override
    public final void write(JsonStreamWriter jsonWriter, Object value) {
        TaskPriority taskPriority = (TaskPriority) value;
        synchronized (this) {
            KotlinIntrinsics.checkParameterNotNull(jsonWriter, "out");
            // A null priority is written as JSON null, which read turns back into null.
            if (taskPriority != null) {
                jsonWriter.value(taskPriority.code);
            } else {
                jsonWriter.nullValue();
            }
        }
    }
}
