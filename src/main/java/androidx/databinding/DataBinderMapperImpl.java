package androidx.databinding;

/**
 * The app's merged binder mapper (written by the data binding compiler in an Android build): one
 * mapper per module with binding layouts. DataBindingUtil creates it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.xh.baselibrary.DataBinderMapperImpl());
    addMapper(new com.quararia.chaoda.DataBinderMapperImpl());
    // the appointment module's mapper joins once that module is in the build:
    // addMapper(new com.selnoria.appointment.DataBinderMapperImpl());
  }
}
