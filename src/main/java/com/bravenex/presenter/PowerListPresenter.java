/*
 * Loads paged power records for a view through two queries: getAllDataList filters by name and
 * date, and getDataList filters by hash and rightsId. Both read and advance the same pageNo and
 * pageRows, so switching query without clearData continues the page count of the previous one.
 * Results reach the view only on success; failure, start and finish callbacks do nothing.
 */
package com.bravenex.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.bravenex.base.base.http.RespHandler;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.bean.PowerRecordListBean;
import com.bravenex.presenter.contract.PowerListContract;
import com.bravenex.presenter.service.ProductApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class PowerListPresenter
extends ListBasePresenter
implements PowerListContract.Presenter {
    @Nullable
    private PowerListContract.View mView;
    @NotNull
    private final BizActivity mContext;

    /**
     * Call before a new search so the next request asks for page 1.
     */
    @Override
    public void clearData() {
        this.setPageNo(1);
    }

    @Override
    public void getAllDataList(@NotNull String name, @NotNull String date) {
        // Arguments go as rows then page, the reverse of MessagePresenter; the request runs on an
        // io thread, results arrive on the main thread, and the subscription is disposed on
        // activity destroy.
        ProductApiService.Companion.getInstance(this.mContext).getPowerRecordAllList(name, date, this.getPageRows(), this.getPageNo()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<PowerRecordListBean>(){

            @Override
            public void onFailure(@NotNull RespException respException) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(@NotNull PowerRecordListBean powerRecordListBean) {
                // On success page 1 becomes 2, so the next call loads the following page; a
                // failure leaves it unchanged.
                PowerListPresenter.this.setPageNo(PowerListPresenter.this.getPageNo() + 1);
                PowerListPresenter.this.mView.showDataList(powerRecordListBean);
            }
        });
    }

    @Override
    public void getDataList(@NotNull String hash, int rightsId) {
        // Same paging and threading as getAllDataList, but filtered by hash and rightsId.
        ProductApiService.Companion.getInstance(this.mContext).getPowerRecordList(hash, rightsId, this.getPageRows(), this.getPageNo()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<PowerRecordListBean>(){

            @Override
            public void onFailure(@NotNull RespException respException) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(@NotNull PowerRecordListBean powerRecordListBean) {
                PowerListPresenter.this.setPageNo(PowerListPresenter.this.getPageNo() + 1);
                PowerListPresenter.this.mView.showDataList(powerRecordListBean);
            }
        });
    }

    @Override
    public void setPageSize(int page) {
        // Only sizes 1 to 99 are kept; for example, setPageSize(150) leaves the previous pageRows.
        boolean inRange = 1 <= page && page <= 99;
        if (inRange) {
            this.setPageRows(page);
        }
    }

    @Override
    public void start() {
        this.mView.setPresenter(this);
    }

    /**
     * mView is set before start, which registers this presenter with the view; the params map
     * starts empty.
     */
    public PowerListPresenter(@NotNull PowerListContract.View view, @NotNull BizActivity bizActivity) {
        this.mContext = bizActivity;
        this.mView = view;
        this.setParamsMap(new HashMap<>());
        this.start();
    }

    @Override
    public void destroy() {
    }
}
