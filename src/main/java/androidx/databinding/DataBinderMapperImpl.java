package androidx.databinding;

/**
 * What the Android data-binding build would generate into the app: the mapper DataBindingUtil
 * creates, merging the app's own mapper (which brings in its library mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.hjq.singchina.DataBinderMapperImpl());
    }
}
