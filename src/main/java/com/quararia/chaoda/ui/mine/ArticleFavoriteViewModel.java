/*
 * Backs the favorites screen with network calls and local read state. getFavorite fetches the
 * customer's favorites, flags each one that has a stored read record for the current user and
 * publishes the list; delete removes one favorite on the server and publishes the row position;
 * getCarTip fetches an article's detail; readMessage stores a read record. Results reach the
 * fragment only through the public LiveData fields, which its observers act on.
 */
package com.quararia.chaoda.ui.mine;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.db.AppDatabase;
import com.quararia.chaoda.db.MessageUnRead;
import com.quararia.chaoda.model.push.CarTip;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBackWithSuccess;
import com.xh.baselibrary.callback.RetrofitCallback;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.RequestErrBean;
import com.xh.baselibrary.model.UserContext;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class ArticleFavoriteViewModel extends BaseViewModel {
    /**
     * Holds the last successful list response; failed requests never set it.
     */
    public MediatorLiveData<BaseResponse<List<CarTip>>> favorite = new MediatorLiveData<>();
    /**
     * Uses the CarTip from the model package, not the push-package type used for list items.
     */
    public MediatorLiveData<com.quararia.chaoda.model.CarTip> detail = new MediatorLiveData<>();
    FingertipApi fingertipApi;
    /**
     * Carries the adapter position to remove, not the article id.
     */
    public MediatorLiveData<Integer> deleteResult = new MediatorLiveData<>();
    AppDatabase appDatabase;

    @Inject
    public ArticleFavoriteViewModel(Retrofit retrofit, AppDatabase appDatabase) {
        fingertipApi = retrofit.create(FingertipApi.class);
        this.appDatabase = appDatabase;
    }

    public void getFavorite(Long customerId) {
        loadingStatusLiveData.setValue("loading");
        fingertipApi.getArticleFavorite(customerId).enqueue(new CallBackWithSuccess<BaseResponse<List<CarTip>>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<List<CarTip>>> response) {
                loadingStatusLiveData.setValue("loading_success");
                // An HTTP success whose body reports failure leaves favorite untouched, though the
                // status was already set to loading_success.
                if (response.isSuccessful()&&response.body().isSuccess()) {
                    for (CarTip i : response.body().getData()) {

                        // Looks up a read record by user name, type 1 and the article id; type 1
                        // matches what readMessage writes.
                        MessageUnRead messageUnRead = appDatabase.messageUnReadDao().getMessage(UserContext.getInstance().getUserName(), 1, i.getId().intValue());
                        // For example, an article with id 42 that this user opened earlier has a
                        // record for (user, 1, 42), so it comes back with read set to true.
                        if (messageUnRead != null) {
                            i.setRead(true);
                        }
                    }
                    favorite.setValue(response.body());
                }
            }

            @Override
            protected void onError(RequestErrBean bean) {
                super.onError(bean);
                toast.setValue(bean.getMessage());
                loadingStatusLiveData.setValue("net_error");
            }
        });
    }

    public void readMessage(long messageId) {
        // Any exception from building or inserting the record is swallowed, so a failed write just
        // leaves the item unread.
        try {
            MessageUnRead messageUnRead = new MessageUnRead();
            messageUnRead.setMessageId(messageId);
            messageUnRead.setMessageType(1);
            messageUnRead.setUsername(UserContext.getInstance().getUserName());
            appDatabase.messageUnReadDao().insertMessageSingle(messageUnRead);
        } catch (Exception ignored) {

        }
    }

    public void getCarTip(long id) {
        // Hands the call and the detail LiveData to the inherited dealWithLoading helper; the
        // fragment navigates when detail changes.
        dealWithLoading(fingertipApi.getCarTipH5(id), detail);
    }

    public void delete(Long customerId, Integer id, int adapterPosition) {
        // Shows the blocking dialog for the request; both callbacks hide it again.
        getShowDialogLiveData().setValue(true);
        fingertipApi.removeArticleFavorite(customerId, id).enqueue(new RetrofitCallback<BaseResponse<Object>>() {

            @Override
            protected void onError(RequestErrBean bean) {
                getShowDialogLiveData().setValue(false);
                toast.setValue(bean.getMessage());
            }

            @Override
            protected void onSuccess(Response<BaseResponse<Object>> response) {
                getShowDialogLiveData().setValue(false);
                // A failure body shows the server's message as a toast and removes no row.
                if (response.body().isSuccess()) {
                    deleteResult.setValue(adapterPosition);
                } else {
                    toast.setValue(response.body().getMsg());
                }
            }
        });
    }

}
