/*
 * Shows the saved search history as tappable chips and accepts a new keyword from the box or the
 * search button. Each accepted keyword is saved through DatabaseHelper, the chips are rebuilt, and
 * SearchActivity is opened with that key. onResume reloads the history, so keys saved by other
 * screens appear on return.
 */
package com.pellebex.community.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cybetix.modlulelog.log.QLog;
import com.cybetix.moduleutils.utils.KeyboardSoftUtils;
import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.common.dialog.ConfirmDialog;
import com.pellebex.common.dialog.DialogManager;
import com.pellebex.community.R;
import com.pellebex.community.databinding.ActivitySearchRecordBinding;
import com.pellebex.qmlikedatabase.model.db.DatabaseHelper;
import com.pellebex.qmlikedatabase.model.db.entity.SearchHistoryEntity;

import java.util.List;

public class SearchRecordActivity extends BaseActivity<ActivitySearchRecordBinding> {

    /**
     * Created in init and used by getHistoryKeyView to build each chip.
     */
    private LayoutInflater layoutInflater;

    public static void startActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, SearchRecordActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected View getStatusBarOffsetView() {
        return mBinding.clTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_record;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        mBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                QLog.e("actionId=" + actionId);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The emptiness check runs on trimmed text, matching the search button.
                    if (!TextUtils.isEmpty(mBinding.etSearch.getText().toString().trim())) {
                        saveSearchKey(mBinding.etSearch.getText().toString().trim());
                    } else {
                        showErrorToast("内容不能为空");
                    }
                }
                // Returns true for every action id, so no editor action gets its default handling.
                return true;
            }
        });

    }

    @Override
    public void initListener() {
        mBinding.ivBack.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        mBinding.tvSearch.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                if (TextUtils.isEmpty(mBinding.etSearch.getText().toString().trim())) {
                    showErrorToast("内容不能为空");
                    return;
                }
                saveSearchKey(mBinding.etSearch.getText().toString().trim());
            }
        });

        mBinding.tvClear.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // The deletion and redraw happen in onNegativeClick; onPositiveClick does nothing.
                DialogManager.showConfirmDialog(getSupportFragmentManager(), "确定清除所有搜索历史？", "取消", "确定", new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onNegativeClick(ConfirmDialog dialog, View v) {
                        DatabaseHelper.deleteAllSearchHistory();
                        updateData();
                    }

                    @Override
                    public void onPositiveClick(ConfirmDialog dialog, View v) {

                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateData();
    }

    @Override
    protected Class<ActivitySearchRecordBinding> getBindingClass() {
        return ActivitySearchRecordBinding.class;
    }

    public void saveSearchKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The chips are redrawn before SearchActivity opens, so the new key is already listed when
        // the user comes back.
        DatabaseHelper.saveSearchKey(key);
        updateData();
        SearchActivity.startActivity(SearchRecordActivity.this, key);

    }

    private void updateData() {
        List<SearchHistoryEntity> list = DatabaseHelper.getAllSearchHistory();
        // Clearing first keeps repeated calls from duplicating chips; the whole history section
        // hides when the list is empty.
        mBinding.flexboxLayout.removeAllViews();
        for (SearchHistoryEntity entity : list) {
            mBinding.flexboxLayout.addView(getHistoryKeyView(entity.getKey()));
        }
        if (list.size() > 0) {
            mBinding.llHistory.setVisibility(View.VISIBLE);
        } else {
            mBinding.llHistory.setVisibility(View.GONE);
        }
    }

    private View getHistoryKeyView(String key) {
        // With a null parent, the layout params of the item's root are not applied.
        View view = layoutInflater.inflate(R.layout.item_search_key, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        tvName.setTag(key);
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chip stores its key as a tag, so a tap saves it again and reopens the
                // search.
                KeyboardSoftUtils.hideSoftInput(v);
                saveSearchKey(v.getTag().toString());
            }
        });
        tvName.setText(key);
        return view;
    }
}
