/*
 * Downloads web templates and replaces the local WebUrlTemplateEntity table with them. The map
 * step turns each downloaded item into one or two database rows, clears the table and inserts the
 * new rows, then emits a placeholder object; the subscriber only logs the outcome and never
 * touches the view.
 */
package com.pellebex.account.mvp.presenter;

import android.text.TextUtils;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.modulenetwork.http.JsonResult;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.pellebex.account.model.dto.WebUrlTemplateDto;
import com.pellebex.account.model.net.ApiService;
import com.pellebex.account.mvp.contract.WebUrlTemplateContract;
import com.pellebex.qmlikedatabase.model.db.DbManager;
import com.pellebex.qmlikedatabase.model.db.entity.WebUrlTemplateEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WebUrlTemplatePresenter extends BasePresenter<WebUrlTemplateContract.WebUrlTemplateView> implements WebUrlTemplateContract.IWebUrlTemplatePresenter {

    public WebUrlTemplatePresenter(WebUrlTemplateContract.WebUrlTemplateView view) {
        super(view);
    }

    @Override
    public void getTemplate() {
        HashMap<String, Object> params = new HashMap<>();
        getApiServiceV2(ApiService.class)
                .getWebTemplate(params)
                .map(new Function<JsonResult<List<WebUrlTemplateDto>>, Object>() {
                    @Override
                    public Object apply(JsonResult<List<WebUrlTemplateDto>> result) throws Exception {
                        List<WebUrlTemplateEntity> entities = new ArrayList<>();
                        // Each item with a non-null template yields one row from the template's
                        // class, id, url and site, plus a second from its phone fields when
                        // getPhone_id() is non-empty; both reuse the item's cid, title and url.
                        // Three items, one without a template and one with a phone id, give three
                        // rows.
                        for (WebUrlTemplateDto templateDto : result.getData()) {
                            WebUrlTemplateDto.TemplateBean template = templateDto.getTemplate();
                            if (template != null) {
                                entities.add(new WebUrlTemplateEntity(templateDto.getCid(), templateDto.getTitle(), templateDto.getUrl(), template.getClassX(), template.getId(), template.getUrl(), template.getSite()));
                                if (!TextUtils.isEmpty(template.getPhone_id())) {
                                    entities.add(new WebUrlTemplateEntity(templateDto.getCid(), templateDto.getTitle(), templateDto.getUrl(), template.getPhone_class(), template.getPhone_id(), template.getPhone_url(), template.getPhone_site()));
                                }
                            }
                        }
                        // The delete runs before the insert so rows from an earlier download are
                        // removed; insertOrReplaceInTx then writes all new rows in one
                        // transaction.
                        DbManager.getInstance().getDaoSession().getWebUrlTemplateEntityDao().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
                        DbManager.getInstance().getDaoSession().getWebUrlTemplateEntityDao().insertOrReplaceInTx(entities);
                        // The returned Object carries nothing; it only lets onNext fire.
                        return new Object();
                    }
                })
                .compose(apply())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        QLog.e("TAG", "添加网站解析模板成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        QLog.e("TAG", "添加网站解析模板失败" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
