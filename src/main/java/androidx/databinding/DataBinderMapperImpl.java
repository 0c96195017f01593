package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name (what the data-binding compiler would
 * generate; it does not run in this build): the app's own layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixlefen.bilu.DataBinderMapperImpl());
    }
}
