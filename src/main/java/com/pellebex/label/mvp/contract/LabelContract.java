/*
 * Lists label classifications and the labels under one classification id, and deletes a label by
 * id. Each presenter method has a success and an error callback on LabelView. Delete success
 * carries no data, so a view that wants fresh labels must call getLabels again.
 */
package com.pellebex.label.mvp.contract;

import com.cybetix.mvp.base.view.BaseView;
import com.pellebex.label.model.dto.ClassifyTagDto;
import com.pellebex.label.model.dto.ClassifyTagListDto;

import java.util.List;

public interface LabelContract {

    interface ILabelPresenter {
        void getLabelClassify();

        void getLabels(String classifyId);

        void deleteLabel(String id);
    }

    interface LabelView extends BaseView {
        void getLabelClassifySuccess(List<ClassifyTagDto> types);

        void getLabelClassifyError(String msg);

        void getLabelsSuccess(List<ClassifyTagListDto> labels);

        void getLabelsError(String msg);

        void deleteLabelSuccess();

        void deleteLabelError(String msg);
    }

}
