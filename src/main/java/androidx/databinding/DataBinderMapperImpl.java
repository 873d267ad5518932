/*
 * Gathers the binder mappers of three modules into one merged mapper, so binding lookups can reach
 * layouts from any of them.
 */
package androidx.databinding;

/**
 * The app's merged binder mapper (written by the data binding compiler in an Android build): one
 * mapper per module with binding layouts. DataBindingUtil creates it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.xh.baselibrary.DataBinderMapperImpl());
    addMapper(new com.selnoria.appointment.DataBinderMapperImpl());
    addMapper(new com.quararia.chaoda.DataBinderMapperImpl());
  }
}
