/*
 * Downloads two kinds of white-list URL strings from the server and stores them in the local
 * WhiteUrlEntity table. Host entries are stored with type 1 and ad entries with type 0. Each
 * success callback saves its page and then requests the next page, so pages load strictly one
 * after another until CheckUtils.isLastPage reports the end. getHostWhiteList first runs the
 * superclass logic and then starts host paging at page 1. getWhiteAdList starts ad paging at page
 * 1 without calling the superclass. A failed request logs its message and ends that chain, and
 * pages already saved stay in the table.
 */
package com.pellebex.qmlikecommon.mvp.presenter;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.modulenetwork.http.PageResult;
import com.cybetix.modulenetwork.http.callback.RequestCallBack;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.common.mvp.contract.WhiteADContract;
import com.pellebex.common.mvp.presenter.WhiteADPresenter;
import com.pellebex.common.utils.CheckUtils;
import com.pellebex.qmlikedatabase.model.db.DbManager;
import com.pellebex.qmlikedatabase.model.db.entity.WhiteUrlEntity;

import java.util.ArrayList;
import java.util.List;

public class PellebexWhiteAdPresenter extends WhiteADPresenter {

    private static final String TAG = PellebexWhiteAdPresenter.class.getSimpleName();

    public PellebexWhiteAdPresenter(WhiteADContract.WhiteView view) {
        super(view);
    }

    @Override
    public void getHostWhiteList() {
        super.getHostWhiteList();
        // Host paging always restarts from page 1, whatever an earlier run already stored.
        getHostAdWhiteV2(1);
    }

    protected void getHostAdWhiteV2(int page) {
        createHostWhiteTask(page).compose(apply()).subscribe(new RequestCallBack<PageResult<List<String>, PageDto>>() {
            @Override
            public void onSuccess(PageResult<List<String>, PageDto> result, String msg) {
                if (result.getData() != null) {
                    List<WhiteUrlEntity> list = new ArrayList<>();
                    for (String str : result.getData()) {
                        // type 1: host white list entry
                        list.add(new WhiteUrlEntity(str, 1));
                    }
                    // The whole page is written in one transaction through insertOrReplaceInTx,
                    // and rows are replaced rather than rejected on a key clash.
                    DbManager.getInstance().getDaoSession().getWhiteUrlEntityDao().insertOrReplaceInTx(list);
                }

                // Paging is driven only by the PageDto the server returns; a null data list is
                // skipped but can still lead to the next page.
                if (!CheckUtils.isLastPage(result.getPage())) {
                    // The next page number comes from the server's page value, not from the page
                    // argument; for example a reply for page 3 requests page 4.
                    int nextPage = CheckUtils.getPage(result.getPage()) + 1;
                    QLog.e(TAG, "获取下一页主域名白名单:" + nextPage);
                    getHostAdWhiteV2(nextPage);
                }
            }

            @Override
            public void onFailure(int code, int errCode, String msg) {
                // No retry happens here, so a failure on page N leaves pages N and later
                // unfetched.
                QLog.e("TAG", msg);
            }
        });
    }

    @Override
    public void getWhiteAdList() {
        // Unlike getHostWhiteList, this does not call super, so only the ad list is paged from
        // page 1.
        getAdWhiteV2(1);
    }

    private void getAdWhiteV2(int page) {
        createWhiteTask(page).compose(apply()).subscribe(new RequestCallBack<PageResult<List<String>, PageDto>>() {
            @Override
            public void onSuccess(PageResult<List<String>, PageDto> result, String msg) {
                if (result.getData() != null) {
                    List<WhiteUrlEntity> list = new ArrayList<>();
                    for (String str : result.getData()) {
                        // type 0: ad white list entry
                        list.add(new WhiteUrlEntity(str, 0));
                    }
                    QLog.e(TAG, "添加" + list.size() + "个白名单");
                    DbManager.getInstance().getDaoSession().getWhiteUrlEntityDao().insertOrReplaceInTx(list);
                }
                // The count covers every row in the table, so it includes host entries of type 1
                // as well as ad entries.
                QLog.e(TAG, "白名单个数：" + DbManager.getInstance().getDaoSession().getWhiteUrlEntityDao().count());
                if (!CheckUtils.isLastPage(result.getPage())) {
                    int nextPage = CheckUtils.getPage(result.getPage()) + 1;
                    QLog.e(TAG, "获取下一页白名单:" + nextPage);
                    getAdWhiteV2(nextPage);
                } else {
                    // page is the number this call was started with, so the log shows the final
                    // page that was requested.
                    QLog.e(TAG, "已经是最后一夜了:" + page);
                }
            }

            @Override
            public void onFailure(int code, int errCode, String msg) {
                QLog.e("TAG", msg);
            }
        });
    }
}
