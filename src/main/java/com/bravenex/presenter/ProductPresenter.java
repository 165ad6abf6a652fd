/*
 * Fetches paged product, series and classification lists through ProductApiService and hands each
 * result to the contract view. Every request runs on an IO thread, delivers its callbacks on the
 * Android main thread, and is bound to the hosting activity's DESTROY event. Paging state (page
 * number and row count) lives in ListBasePresenter: each successful load advances the page by one,
 * a failure leaves it unchanged, and clearData resets it to 1. The keyword search also fetches
 * item details for each product whose classification number is 1, and it shows the list only after
 * every product of the page has been counted as handled.
 */
package com.bravenex.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.schedulers.Schedulers;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.bravenex.base.base.android.BaseView;
import com.bravenex.base.base.http.RespHandler;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.bean.ProductBean;
import com.bravenex.bean.ProductListBean;
import com.bravenex.bean.SeriesListBean;
import com.bravenex.presenter.contract.ProductContract;
import com.bravenex.presenter.service.ProductApiService;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductPresenter extends ListBasePresenter implements ProductContract.Presenter {
    /**
     * The hosting activity serves as the context for the API service and as the lifecycle source,
     * so each subscription made here ends when the activity is destroyed.
     */
    @NotNull
    private final BizActivity mContext;
    /**
     * Each use of mView runs checkNotNull first, which throws NullPointerException if it is null;
     * the constructor sets it and this class never clears it.
     */
    @Nullable
    ProductContract.View mView;

    /**
     * mView is assigned before start() because start dereferences it to register this presenter
     * with the view; the params map starts out empty.
     */
    public ProductPresenter(@NotNull ProductContract.View view, @NotNull BizActivity bizActivity) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(bizActivity, "mContext");
        this.mContext = bizActivity;
        this.mView = view;
        setParamsMap(new HashMap<>());
        start();
    }

    // Loads the item list of a product if needed and shows the whole list once every product has been handled.
    private final void getClassDetail(final ProductBean productBean, final int index, final ProductListBean productListBean, final ArrayList<Integer> handledIndices) {
        // A product whose classification number is not 1 needs no request and is counted at once.
        // If it is the last one still outstanding, this synchronous branch shows the list.
        // Example: with three products where only index 0 has number 1, indices 1 and 2 are added
        // here (size 2 of 3), so the list appears only after index 0's request is counted.
        if (productBean.getClassificationNum() != 1) {
            handledIndices.add(Integer.valueOf(index));
            if (handledIndices.size() == productListBean.getList().size()) {
                ProductContract.View view = this.mView;
                Intrinsics.checkNotNull(view);
                view.showDataList(productListBean);
                TipDialog.dismiss();
                return;
            }
            return;
        }
        // The handledIndices list is only touched on the main thread, because this call comes from
        // a main-thread onSuccess and the callbacks are observed there, so it is never modified
        // concurrently.
        ProductApiService.Companion.getInstance(this.mContext).getClassificationDetail(productBean.getDigitalId(), productBean.getClassificationNum()).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@NotNull RespException respException) {
                Intrinsics.checkNotNullParameter(respException, "e");
                TipDialog.dismiss();
                // A failed request still counts as handled, and no onFinish follows an error, so
                // the count is checked here too. That product is shown without its items.
                handledIndices.add(Integer.valueOf(index));
                onFinish();
            }

            public void onStart() {
            }

            // Attaches the fetched items to this product object inside productListBean, so the
            // list later passed to the view carries them.
            public void onSuccess(@NotNull ProductListBean data) {
                Intrinsics.checkNotNullParameter(data, "data");
                productBean.setItemList(data.getList());
                // The index is added on success here, and on failure in onFailure.
                handledIndices.add(Integer.valueOf(index));
            }

            // Completion is judged by count, not by which indices arrived: the list is shown once
            // the number of recorded entries equals the number of products on the page.
            public void onFinish() {
                if (handledIndices.size() == productListBean.getList().size()) {
                    ProductContract.View view = ProductPresenter.this.mView;
                    Intrinsics.checkNotNull(view);
                    view.showDataList(productListBean);
                    TipDialog.dismiss();
                }
            }
        });
    }

    /**
     * Only moves paging back to the first page; the row count and the codes stored on the base
     * presenter stay as they are.
     */
    public void clearData() {
        setPageNo(1);
    }

    public void getClassification(@NotNull String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        // Requests one page filtered by keyword, using the current page number and row count, with
        // a wait dialog opened when the request starts.
        ProductApiService.Companion.getInstance(this.mContext).getClassification(getPageRows(), getPageNo(), keyword).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@NotNull RespException respException) {
                Intrinsics.checkNotNullParameter(respException, "e");
                TipDialog.dismiss();
            }

            public void onStart() {
                WaitDialog.show(ProductPresenter.this.mContext, "");
            }

            public void onSuccess(@NotNull ProductListBean productListBean) {
                Intrinsics.checkNotNullParameter(productListBean, "data");
                // The page advances before the detail requests start, so a further search made in
                // the meantime already asks for the next page.
                ProductPresenter.this.setPageNo(ProductPresenter.this.getPageNo() + 1);
                TipDialog.dismiss();
                // An empty result goes straight to the view with no detail requests.
                if (productListBean.getTotal() == 0) {
                    ProductContract.View view = ProductPresenter.this.mView;
                    Intrinsics.checkNotNull(view);
                    view.showDataList(productListBean);
                    TipDialog.dismiss();
                    return;
                }
                // A single counter is shared by every getClassDetail call for this page; when its
                // size reaches the product count, the list is shown.
                ArrayList handledIndices = new ArrayList();
                // This is the last valid index. For 3 products it is 2, and the loop visits 0, 1
                // and 2. When the list is empty although the total is not zero, it is -1, no
                // product is handled, and nothing is shown from this path.
                int size = productListBean.getList().size() - 1;
                if (size >= 0) {
                    int i = 0;
                    while (true) {
                        int next = i + 1;
                        ProductBean productBean = productListBean.getList().get(i);
                        Intrinsics.checkNotNullExpressionValue(productBean, "productBean");
                        // The position is passed so each product records its own index once it is
                        // handled.
                        ProductPresenter.this.getClassDetail(productBean, i, productListBean, handledIndices);
                        if (next <= size) {
                            i = next;
                        } else {
                            return;
                        }
                    }
                }
            }

            public void onFinish() {
            }
        });
    }

    public void getDataList() {
        // A plain page load: on success the page advances and the list goes straight to the view.
        // A failure is ignored and keeps the page number, so the next call asks for the same page
        // again.
        ProductApiService.Companion.getInstance(this.mContext).getProductList(getPageRows(), getPageNo()).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@NotNull RespException respException) {
                Intrinsics.checkNotNullParameter(respException, "e");
            }

            public void onFinish() {
            }

            public void onStart() {
            }

            public void onSuccess(@NotNull ProductListBean productListBean) {
                Intrinsics.checkNotNullParameter(productListBean, "data");
                ProductPresenter.this.setPageNo(ProductPresenter.this.getPageNo() + 1);
                ProductContract.View view = ProductPresenter.this.mView;
                Intrinsics.checkNotNull(view);
                view.showDataList(productListBean);
            }
        });
    }

    public void getNeedList(boolean flag) {
        // flag is forwarded unchanged to the service; otherwise the flow matches getDataList.
        ProductApiService.Companion.getInstance(this.mContext).getNeedList(getPageRows(), getPageNo(), flag).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@NotNull RespException respException) {
                Intrinsics.checkNotNullParameter(respException, "e");
            }

            public void onFinish() {
            }

            public void onStart() {
            }

            public void onSuccess(@NotNull ProductListBean productListBean) {
                Intrinsics.checkNotNullParameter(productListBean, "data");
                ProductPresenter.this.setPageNo(ProductPresenter.this.getPageNo() + 1);
                ProductContract.View view = ProductPresenter.this.mView;
                Intrinsics.checkNotNull(view);
                view.showDataList(productListBean);
            }
        });
    }

    public void getSeriesList() {
        // Same flow as getDataList, but the result is a SeriesListBean and is passed to
        // showSeriesList.
        ProductApiService.Companion.getInstance(this.mContext).getSeriesList(getPageRows(), getPageNo()).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<SeriesListBean>() {
            public void onFailure(@NotNull RespException respException) {
                Intrinsics.checkNotNullParameter(respException, "e");
            }

            public void onFinish() {
            }

            public void onStart() {
            }

            public void onSuccess(@NotNull SeriesListBean seriesListBean) {
                Intrinsics.checkNotNullParameter(seriesListBean, "data");
                ProductPresenter.this.setPageNo(ProductPresenter.this.getPageNo() + 1);
                ProductContract.View view = ProductPresenter.this.mView;
                Intrinsics.checkNotNull(view);
                view.showSeriesList(seriesListBean);
            }
        });
    }

    public void getSeriesNfrList(int seriesId) {
        // Pages through one series, with the series id sent ahead of the paging arguments.
        ProductApiService.Companion.getInstance(this.mContext).getSeriesNfrList(seriesId, getPageRows(), getPageNo()).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@NotNull RespException respException) {
                Intrinsics.checkNotNullParameter(respException, "e");
            }

            public void onFinish() {
            }

            public void onStart() {
            }

            public void onSuccess(@NotNull ProductListBean productListBean) {
                Intrinsics.checkNotNullParameter(productListBean, "data");
                ProductPresenter.this.setPageNo(ProductPresenter.this.getPageNo() + 1);
                ProductContract.View view = ProductPresenter.this.mView;
                Intrinsics.checkNotNull(view);
                view.showDataList(productListBean);
            }
        });
    }

    public void getUserAddList() {
        // Same paging flow as getDataList, against the service's user-added list.
        ProductApiService.Companion.getInstance(this.mContext).getUserAddList(getPageRows(), getPageNo()).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@NotNull RespException respException) {
                Intrinsics.checkNotNullParameter(respException, "e");
            }

            public void onFinish() {
            }

            public void onStart() {
            }

            public void onSuccess(@NotNull ProductListBean productListBean) {
                Intrinsics.checkNotNullParameter(productListBean, "data");
                ProductPresenter.this.setPageNo(ProductPresenter.this.getPageNo() + 1);
                ProductContract.View view = ProductPresenter.this.mView;
                Intrinsics.checkNotNull(view);
                view.showDataList(productListBean);
            }
        });
    }

    public void getUserDataList() {
        // Same paging flow as getDataList, against the service's user data list.
        ProductApiService.Companion.getInstance(this.mContext).getUserDataList(getPageRows(), getPageNo()).subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(this.mContext.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@NotNull RespException respException) {
                Intrinsics.checkNotNullParameter(respException, "e");
            }

            public void onFinish() {
            }

            public void onStart() {
            }

            public void onSuccess(@NotNull ProductListBean productListBean) {
                Intrinsics.checkNotNullParameter(productListBean, "data");
                ProductPresenter.this.setPageNo(ProductPresenter.this.getPageNo() + 1);
                ProductContract.View view = ProductPresenter.this.mView;
                Intrinsics.checkNotNull(view);
                view.showDataList(productListBean);
            }
        });
    }

    public void setPageSize(int page) {
        boolean inRange = false;
        // Accepts only 1 through 99. For example, 0 or 100 leaves the current row count unchanged
        // and raises no error.
        if (1 <= page && page <= 99) {
            inRange = true;
        }
        if (inRange) {
            setPageRows(page);
        }
    }

    public void start() {
        // Registers this presenter with its view; this throws NullPointerException if mView is
        // null.
        BaseView baseView = this.mView;
        Intrinsics.checkNotNull(baseView);
        baseView.setPresenter(this);
    }

    public void getDataList(@NotNull String mGroupCode, @NotNull String mCode) {
        Intrinsics.checkNotNullParameter(mGroupCode, "mGroupCode");
        Intrinsics.checkNotNullParameter(mCode, "mCode");
        // Both codes are stored on the base presenter before the load, so they are already set
        // when the no-argument getDataList builds its request.
        setMGroupCode(mGroupCode);
        setMCode(mCode);
        getDataList();
    }

    /**
     * Nothing is released here; request subscriptions end with the activity's DESTROY event
     * through bindUntilEvent.
     */
    public void destroy() {
    }
}
