/*
 * Lists shopping products for a label name, classification and page, and adds or deletes labels.
 * Product results come back through getPictureLabelsSuccess. As in AddLabelContract, adding a
 * label can end in success, an error or a need-VIP message.
 */
package com.pellebex.label.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.qmlikecommon.model.dto.ListProduct;

import java.util.List;

public interface ShoppingLabelContract {

    interface IShoppingLabelPresenter {
        void getLabels(String labelName, String classifyId, int page);

        void addLabel(String label);

        void deleteLabel(String labelId);
    }

    interface ShoppingLabelView extends BaseView {
        void getPictureLabelsSuccess(List<ListProduct> labels);

        void getPictureLabelsError(String msg);


        void addLabelSuccess();

        void addLabelError(String msg);

        void addLabelNeedVip(String msg);

        void deleteLabelSuccess();

        void deleteLabelError(String msg);
    }

}
