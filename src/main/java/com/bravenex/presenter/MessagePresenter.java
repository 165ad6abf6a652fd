/*
 * Loads the message list page by page for a view. getDataList requests the current page of
 * pageRows items for a type, and on success it advances pageNo and hands the bean to the view.
 * clearData resets to page 1 so the next call starts over. The constructor wires the view to this
 * presenter before any load.
 */
package com.bravenex.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.bravenex.base.base.http.RespHandler;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.bean.MessageListBean;
import com.bravenex.presenter.contract.MessageContract;
import com.bravenex.presenter.service.MessageApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;

public final class MessagePresenter
extends ListBasePresenter
implements MessageContract.Presenter {
    @Nullable
    private MessageContract.View mView;
    @NotNull
    private final BizActivity mContext;

    @Override
    public void clearData() {
        this.setPageNo(1);
    }

    @Override
    public void getDataList(int type) {
        this.getSelectParams();
        // Runs the request on an io thread, delivers on the main thread, and drops the
        // subscription when the activity is destroyed.
        MessageApiService.Companion.getInstance(this.mContext).getMessageList(this.getPageNo(), this.getPageRows(), type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(this.mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<MessageListBean>(){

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
            public void onSuccess(@NotNull MessageListBean messageListBean) {
                // Advanced only on success, so after a failure the next call asks for the same
                // page again.
                MessagePresenter.this.setPageNo(MessagePresenter.this.getPageNo() + 1);
                MessagePresenter.this.mView.showDataList(messageListBean);
            }
        });
    }

    @Override
    public void setPageSize(int page) {
        // Values outside 1..99 are ignored; for example, 0 or 100 leave pageRows unchanged.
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
     * Fields are assigned before start, which calls mView.setPresenter.
     */
    public MessagePresenter(@NotNull MessageContract.View view, @NotNull BizActivity bizActivity) {
        this.mContext = bizActivity;
        this.mView = view;
        this.setParamsMap(new HashMap<>());
        this.start();
    }

    @Override
    public void destroy() {
    }
}
