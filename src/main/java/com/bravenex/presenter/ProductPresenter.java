package com.bravenex.presenter;

import a.j.a.f.a_2;

import b.a.f1.b_2;

import com.kongzue.dialog.c.h_2;
import com.kongzue.dialog.c.i;
import com.bravenex.base.base.android.BaseView;
import com.bravenex.base.base.http.RespHandler;
import com.bravenex.base.base.http.exception.RespException;
import com.bravenex.base.biz.base.BizActivity;
import com.bravenex.bean.ProductBean;
import com.bravenex.bean.ProductListBean;
import com.bravenex.bean.SeriesListBean;
import com.bravenex.presenter.contract.ProductContract;
import com.bravenex.presenter.service.ProductApiService;

import d.c3.w.k0;

import h.e.a.d_2;
import h.e.a.e_2;

import java.util.ArrayList;
import java.util.HashMap;

public final class ProductPresenter extends ListBasePresenter implements ProductContract.Presenter {
    @d_2
    private final BizActivity mContext;
    @e_2
    ProductContract.View mView;

    public ProductPresenter(@d_2 ProductContract.View view, @d_2 BizActivity bizActivity) {
        k0.p(view, "view");
        k0.p(bizActivity, "mContext");
        this.mContext = bizActivity;
        ProductContract.View view2 = view;
        this.mView = view2;
        setParamsMap(new HashMap<>());
        // Must run after mView is assigned, because start registers this presenter with that view.
        start();
    }

    // Loads the item list of a product if needed and shows the whole list once every product has been handled.
    private final void getClassDetail(final ProductBean productBean, final int i, final ProductListBean productListBean, final ArrayList<Integer> arrayList) {
        // Only products whose classification number is 1 need a detail request. The others count
        // as handled at once.
        if (productBean.getClassificationNum() != 1) {
            arrayList.add(Integer.valueOf(i));
            // If the last product to be handled needs no request, this branch shows the list,
            // because no onFinish callback will follow for it.
            if (arrayList.size() == productListBean.getList().size()) {
                ProductContract.View view = this.mView;
                k0.m(view);
                view.showDataList(productListBean);
                h_2.I();
                return;
            }
            return;
        }
        // The request is bound to the activity's DESTROY event, so its callbacks stop once the
        // activity is destroyed.
        ProductApiService.Companion.getInstance(this.mContext).getClassificationDetail(productBean.getDigitalId(), productBean.getClassificationNum()).subscribeOn(b_2.d()).observeOn(b.a.s0.d.a_2.c()).compose(this.mContext.bindUntilEvent(a_2.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@d_2 RespException respException) {
                k0.p(respException, "e");
                h_2.I();
            }

            public void onStart() {
            }

            public void onSuccess(@d_2 ProductListBean productListBean) {
                k0.p(productListBean, "data");
                // This writes into a product held by the shared productListBean, so the item list
                // appears when that whole list is shown.
                productBean.setItemList(productListBean.getList());
                // The index is added only on success. A failed detail request leaves the count
                // short of the product total.
                arrayList.add(Integer.valueOf(i));
            }

            public void onFinish() {
                // Whichever request completes last reaches the full count here and shows the list
                // once.
                if (arrayList.size() == productListBean.getList().size()) {
                    ProductContract.View view = ProductPresenter.this.mView;
                    k0.m(view);
                    view.showDataList(productListBean);
                    h_2.I();
                }
            }
        });
    }

    public void clearData() {
        // Resets paging so the next request fetches the first page again.
        setPageNo(1);
    }

    public void getClassification(@d_2 String str) {
        k0.p(str, "keyword");
        ProductApiService.Companion.getInstance(this.mContext).getClassification(getPageRows(), getPageNo(), str).subscribeOn(b_2.d()).observeOn(b.a.s0.d.a_2.c()).compose(this.mContext.bindUntilEvent(a_2.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@d_2 RespException respException) {
                k0.p(respException, "e");
                h_2.I();
            }

            public void onStart() {
                i.w0(ProductPresenter.this.mContext, "");
            }

            public void onSuccess(@d_2 ProductListBean productListBean) {
                k0.p(productListBean, "data");
                ProductPresenter productPresenter = ProductPresenter.this;
                // The page number advances on every success, so the next call fetches the
                // following page.
                productPresenter.setPageNo(productPresenter.getPageNo() + 1);
                h_2.I();
                // With no products the loop below never runs and nothing would reach the full
                // count. The empty list is therefore shown here directly.
                if (productListBean.getTotal() == 0) {
                    ProductContract.View view = ProductPresenter.this.mView;
                    k0.m(view);
                    view.showDataList(productListBean);
                    h_2.I();
                    return;
                }
                ArrayList arrayList = new ArrayList();
                // The last valid index, which is -1 for an empty list. For example, three products
                // give 2, and indices 0, 1 and 2 are visited.
                int size = productListBean.getList().size() - 1;
                if (size >= 0) {
                    int i = 0;
                    while (true) {
                        int i2 = i + 1;
                        ProductBean productBean = productListBean.getList().get(i);
                        k0.o(productBean, "productBean");
                        // Every product is handed over with its own index, so each index is added
                        // at most once and the count can reach the list size.
                        ProductPresenter.this.getClassDetail(productBean, i, productListBean, arrayList);
                        if (i2 <= size) {
                            i = i2;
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
        ProductApiService.Companion.getInstance(this.mContext).getProductList(getPageRows(), getPageNo()).subscribeOn(b_2.d()).observeOn(b.a.s0.d.a_2.c()).compose(this.mContext.bindUntilEvent(a_2.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@d_2 RespException respException) {
                k0.p(respException, "e");
            }

            public void onFinish() {
            }

            public void onStart() {
            }

            public void onSuccess(@d_2 ProductListBean productListBean) {
                k0.p(productListBean, "data");
                ProductPresenter productPresenter = ProductPresenter.this;
                // Each of these list loaders advances the page only on success. A failed request
                // leaves the page number unchanged so the same page is asked for again.
                productPresenter.setPageNo(productPresenter.getPageNo() + 1);
                ProductContract.View view = ProductPresenter.this.mView;
                k0.m(view);
                view.showDataList(productListBean);
            }
        });
    }

    public void getNeedList(boolean z) {
        ProductApiService.Companion.getInstance(this.mContext).getNeedList(getPageRows(), getPageNo(), z).subscribeOn(b_2.d()).observeOn(b.a.s0.d.a_2.c()).compose(this.mContext.bindUntilEvent(a_2.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@d_2 RespException respException) {
                k0.p(respException, "e");
            }

            public void onFinish() {
            }

            public void onStart() {
            }

            public void onSuccess(@d_2 ProductListBean productListBean) {
                k0.p(productListBean, "data");
                ProductPresenter productPresenter = ProductPresenter.this;
                productPresenter.setPageNo(productPresenter.getPageNo() + 1);
                ProductContract.View view = ProductPresenter.this.mView;
                k0.m(view);
                view.showDataList(productListBean);
            }
        });
    }

    public void getSeriesList() {
        ProductApiService.Companion.getInstance(this.mContext).getSeriesList(getPageRows(), getPageNo()).subscribeOn(b_2.d()).observeOn(b.a.s0.d.a_2.c()).compose(this.mContext.bindUntilEvent(a_2.DESTROY)).subscribe(new RespHandler<SeriesListBean>() {
            public void onFailure(@d_2 RespException respException) {
                k0.p(respException, "e");
            }

            public void onFinish() {
            }

            public void onStart() {
            }

            public void onSuccess(@d_2 SeriesListBean seriesListBean) {
                k0.p(seriesListBean, "data");
                ProductPresenter productPresenter = ProductPresenter.this;
                productPresenter.setPageNo(productPresenter.getPageNo() + 1);
                ProductContract.View view = ProductPresenter.this.mView;
                k0.m(view);
                view.showSeriesList(seriesListBean);
            }
        });
    }

    public void getSeriesNfrList(int i) {
        ProductApiService.Companion.getInstance(this.mContext).getSeriesNfrList(i, getPageRows(), getPageNo()).subscribeOn(b_2.d()).observeOn(b.a.s0.d.a_2.c()).compose(this.mContext.bindUntilEvent(a_2.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@d_2 RespException respException) {
                k0.p(respException, "e");
            }

            public void onFinish() {
            }

            public void onStart() {
            }

            public void onSuccess(@d_2 ProductListBean productListBean) {
                k0.p(productListBean, "data");
                ProductPresenter productPresenter = ProductPresenter.this;
                productPresenter.setPageNo(productPresenter.getPageNo() + 1);
                ProductContract.View view = ProductPresenter.this.mView;
                k0.m(view);
                view.showDataList(productListBean);
            }
        });
    }

    public void getUserAddList() {
        ProductApiService.Companion.getInstance(this.mContext).getUserAddList(getPageRows(), getPageNo()).subscribeOn(b_2.d()).observeOn(b.a.s0.d.a_2.c()).compose(this.mContext.bindUntilEvent(a_2.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@d_2 RespException respException) {
                k0.p(respException, "e");
            }

            public void onFinish() {
            }

            public void onStart() {
            }

            public void onSuccess(@d_2 ProductListBean productListBean) {
                k0.p(productListBean, "data");
                ProductPresenter productPresenter = ProductPresenter.this;
                productPresenter.setPageNo(productPresenter.getPageNo() + 1);
                ProductContract.View view = ProductPresenter.this.mView;
                k0.m(view);
                view.showDataList(productListBean);
            }
        });
    }

    public void getUserDataList() {
        ProductApiService.Companion.getInstance(this.mContext).getUserDataList(getPageRows(), getPageNo()).subscribeOn(b_2.d()).observeOn(b.a.s0.d.a_2.c()).compose(this.mContext.bindUntilEvent(a_2.DESTROY)).subscribe(new RespHandler<ProductListBean>() {
            public void onFailure(@d_2 RespException respException) {
                k0.p(respException, "e");
            }

            public void onFinish() {
            }

            public void onStart() {
            }

            public void onSuccess(@d_2 ProductListBean productListBean) {
                k0.p(productListBean, "data");
                ProductPresenter productPresenter = ProductPresenter.this;
                productPresenter.setPageNo(productPresenter.getPageNo() + 1);
                ProductContract.View view = ProductPresenter.this.mView;
                k0.m(view);
                view.showDataList(productListBean);
            }
        });
    }

    public void setPageSize(int i) {
        boolean z = false;
        // Only sizes from 1 to 99 inclusive are accepted. For example, 0 or 100 is ignored and the
        // previous row count stays in use.
        if (1 <= i && i <= 99) {
            z = true;
        }
        if (z) {
            setPageRows(i);
        }
    }

    public void start() {
        BaseView baseView = this.mView;
        k0.m(baseView);
        baseView.setPresenter(this);
    }

    public void getDataList(@d_2 String str, @d_2 String str2) {
        k0.p(str, "mGroupCode");
        k0.p(str2, "mCode");
        // Both codes are stored on the presenter before the request is built. The no-argument load
        // uses the current page number.
        setMGroupCode(str);
        setMCode(str2);
        getDataList();
    }

    public void destroy() {
    }
}
