package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil creates by this name. The app's own mapper
 * brings in the base module's and the library adapters' mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dorlevan.baseapp.DataBinderMapperImpl());
  }
}
