/*
 * Merges this module's binding mapper into the data-binding lookup chain, registering it once on
 * construction.
 */
package androidx.databinding;

/**
 * The app's mapper, with the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    public DataBinderMapperImpl() {
        addMapper(new com.zalranix.takewith.DataBinderMapperImpl());
    }
}
