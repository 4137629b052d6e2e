/*
 * Shows a single-choice list of six post categories. Tapping the right title text starts
 * PublishInvitationActivity2 with the matching post type and any content passed in, then finishes.
 * Selection lives in each SingleItemDto: the first row starts selected, and a tap clears every row
 * before selecting the tapped one, so at most one row is selected when the next step reads it.
 */
package com.pellebex.section.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cybetix.moduleutils.utils.NumberUtils;
import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.section.R;
import com.pellebex.section.databinding.ActivitySelectBankuaiBinding;
import com.pellebex.section.model.dto.SingleItemDto;
import com.pellebex.section.ui.adapter.SelectSectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectBanKuaiActivity extends
        BaseActivity<ActivitySelectBankuaiBinding> {

    private SelectSectionAdapter mAdapter;

    /**
     * Request code 1 is used by both starters, and onActivityResult forwards results only for this
     * code.
     */
    private static final int REQUEST_CODE_PUBLISH = 1 << 0;

    private String mContent;//帖子内容

    public static void startActivity(Activity activity, String content) {
        if (activity != null) {
            Intent intent = new Intent(activity, SelectBanKuaiActivity.class);
            intent.putExtra("data", content);
            activity.startActivityForResult(intent, REQUEST_CODE_PUBLISH);
        }
    }

    public static void startActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, SelectBanKuaiActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE_PUBLISH);
        }
    }


    @Override
    protected Class<ActivitySelectBankuaiBinding> getBindingClass() {
        return ActivitySelectBankuaiBinding.class;
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_select_bankuai;
    }

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        mContent = getIntent().getStringExtra("data");
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }


    @Override
    protected void initView() {
        super.initView();
        setTitleText("请选择版块");

        setRightText("下一步");

        // icons and titles are field initializers, so they are filled before initView runs. Each
        // holds six entries, and row i pairs titles[i] with icons[i].
        List<SingleItemDto> dtos = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            SingleItemDto dto = new SingleItemDto(titles[i], icons[i]);
            dto.setSelect(i == 0);
            dtos.add(dto);
        }

        mAdapter = new SelectSectionAdapter(this, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setData(dtos);

    }

    @Override
    protected void onRightTextClicked(View v) {
        super.onRightTextClicked(v);
        List<SingleItemDto> dtos = mAdapter.getItems();
        // Index of the first selected row; it stays 0 when no row is selected, which picks the
        // first category.
        int index = 0;
        for (int i = 0; i < dtos.size(); i++) {
            SingleItemDto dto = dtos.get(i);
            if (dto.isSelect()) {
                index = i;
                break;
            }
        }

        String pType = "";
        // Row positions map to fixed post types. For example, selecting the second row ("推剧")
        // gives "1310", which NumberUtils.toInt turns into 1310 for the publish screen.
        switch (index) {
            case 0:
                //推书
                pType = "1153";

                break;
            case 1:
                //推剧
                pType = "1310";

                break;
            case 2:
                //推美食
                pType = "1312";

                break;
            case 3:
                //推时尚
                pType = "1313";

                break;
            case 4:
                //推漫
                pType = "1311";

                break;
            case 5:
                //其他
                pType = "1151";

                break;
        }

        PublishInvitationActivity2.startActivity(this, NumberUtils.toInt(pType), mContent);

        // Finishing removes this screen from the back stack, so pressing back on the publish
        // screen does not return here.
        finish();
    }




    private final int[] icons = {R.drawable.c_img_01, R.drawable.c_img_02, R.drawable.c_img_03, R.drawable.c_img_04, R.drawable.c_img_04, R.drawable.c_img_05};
    private final String[] titles = {"推书", "推剧", "推美食", "推时尚", "推漫", "其他"};

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener<SingleItemDto>() {
            @Override
            public void onItemClicked(List<SingleItemDto> list, int position) {
                // Clearing every row first keeps the selection exclusive; notifyDataSetChanged
                // redraws the whole list because two rows change.
                for (SingleItemDto dto : list) {
                    dto.setSelect(false);
                }

                SingleItemDto dto = list.get(position);
                dto.setSelect(true);

                mAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PUBLISH) {
            // Passes the returned data up with RESULT_OK, whatever result code arrived.
            setResult(RESULT_OK, data);
        }
    }
}
