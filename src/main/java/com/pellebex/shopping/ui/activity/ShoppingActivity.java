/*
 * Shopping home screen. It builds an eight-entry category grid from ICONS and two string-array
 * resources, and opens the label screen with the tapped category's name. It also keeps the content
 * view's height equal to dataView's height on every layout pass. initContent reads the fid and
 * name extras that startActivity puts in the intent.
 */
package com.pellebex.shopping.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cybetix.mvp.base.view.BaseActivity;
import com.cybetix.mvp.listener.OnItemClickListener;
import com.pellebex.shopping.R;
import com.pellebex.shopping.databinding.ActivityShoppingBinding;
import com.pellebex.shopping.model.dto.ShoppingCategory;
import com.pellebex.shopping.ui.adapter.ShoppingHeadAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物，首页
 */
public class ShoppingActivity extends BaseActivity<ActivityShoppingBinding> {

    /**
     * Grid icons in display order. Its length fixes the number of categories, so shopping_head_ids
     * and shopping_head_names must each hold at least as many entries.
     */
    private static final int[] ICONS = {
            R.drawable.gjgw_sy_icon,
            R.drawable.gjgw_qz_icon,
            R.drawable.gjgw_sp_icon,
            R.drawable.gjgw_bb_icon,
            R.drawable.gjgw_sp_icon,
            R.drawable.gjgw_ggx_icon,
            R.drawable.gjgw_jj_icon,
            R.drawable.gjgw_qb_icon
    };

    /**
     * Intent extra keys shared by startActivity and initContent.
     */
    private static final String EXTRA_FID = "EXTRA_FID";
    private static final String EXTRA_NAME = "EXTRA_NAME";

    /**
     * Does nothing for a null context; otherwise passes fid and centerName as extras.
     */
    public static void startActivity(Context context, int fid, String centerName) {
        if (context != null) {
            Intent intent = new Intent(context, ShoppingActivity.class);
            intent.putExtra(EXTRA_NAME, centerName);
            intent.putExtra(EXTRA_FID, fid);
            context.startActivity(intent);
        }
    }

    @Override
    protected Class<ActivityShoppingBinding> getBindingClass() {
        return ActivityShoppingBinding.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping;
    }

    @Override
    public void init(Bundle bundle) {
        initRecyclerView();
        initContent();
    }

    private void initRecyclerView() {
        final ShoppingHeadAdapter adapter = new ShoppingHeadAdapter(mContext, this);
        mBinding.recyclerView.setAdapter(adapter);
        // Four columns over eight categories give two rows.
        GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(manager);


        String[] ids = getResources().getStringArray(R.array.shopping_head_ids);
        // Sized to ICONS.length, since one category is made per icon.
        List<ShoppingCategory> data = new ArrayList<>(ICONS.length);

        String[] names = getResources().getStringArray(R.array.shopping_head_names);

        // Index i ties each icon to the id and name at the same position in the resource arrays;
        // an array shorter than ICONS throws ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < ICONS.length; i++) {
            ShoppingCategory category = new ShoppingCategory();
            category.setId(ids[i]);
            category.setName(names[i]);
            category.setResIcon(ICONS[i]);
            data.add(category);
        }

        adapter.setOnItemClickListener(new OnItemClickListener<ShoppingCategory>() {
            @Override
            public void onItemClicked(List<ShoppingCategory> data, int position) {
                // The category is looked up through the adapter by position, and its name is sent
                // to the label screen under the EXTRA_TAG key it reads.
                ShoppingCategory category = adapter.getItem(position);
                ARouter.getInstance().build("/label/ShoppingLabelActivity")
                        .withString("EXTRA_TAG", category.getName())
                        .navigation();
            }
        });

        // The list reaches the adapter only after the click listener is attached.
        adapter.setData(data, true);

        // The listener is not removed, so it runs on every layout pass; when dataView's height has
        // changed it resets content to it (new params start another layout pass). content's parent
        // must be a LinearLayout for these params to apply.
        mBinding.dataView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = mBinding.dataView.getHeight();
                // This equality check ends the cycle: once content already has dataView's height,
                // no new params are set and no further layout is requested.
                if (mBinding.content.getLayoutParams().height == height) {
                    return;
                }
                // A dataView height of 600 with content at 400 sets content to full width and 600;
                // the next pass sees 600 and returns.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                mBinding.content.setLayoutParams(params);
            }
        });
    }

    private void initContent() {
        Intent intent = getIntent();
        // A missing extra yields fid 0 and a null name.
        int fid = intent.getIntExtra(EXTRA_FID, 0);
        String  name = intent.getStringExtra(EXTRA_NAME);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle data = new Bundle();
        transaction.commit();
    }

    @Override
    public void initListener() {
    }
}
