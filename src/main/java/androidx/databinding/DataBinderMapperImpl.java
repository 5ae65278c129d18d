package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: written here because the data binding compiler, which
 * generates it, is not part of this build. It registers the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.cw.tempmail.DataBinderMapperImpl());
    }
}
