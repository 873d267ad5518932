/*
 * Callback that receives a request failure described as a RequestErrBean.
 */
package com.xh.baselibrary.callback;

import com.xh.baselibrary.model.RequestErrBean;

public interface OnErrorCallBack {

    void onError(RequestErrBean requestErrBean);

}
