/*
 * Builds the merged data-binding mapper and adds the app's generated mapper as its only source.
 */
package androidx.databinding;

/** Loaded by DataBindingUtil: merges the app's mapper with those it depends on. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.welrelix.prompt.DataBinderMapperImpl());
  }
}
