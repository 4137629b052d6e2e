package com.pellebex.common.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cybetix.moduleimage.glide.ImageLoader;
import com.cybetix.mvp.base.view.BaseActivity;
import com.pellebex.common.R;
import com.pellebex.common.databinding.ActivityBigPhotoBinding;

import java.util.ArrayList;

/**
 * Photo viewer: the pictures of "imageUrls" one per page, starting at "POSITION" (0 if absent),
 * with the "n/total" index. A tap on a picture closes the viewer.
 */
@Route(path = "/common/BigPhotoActivity")
public class BigPhotoActivity extends BaseActivity<ActivityBigPhotoBinding> {
    private final ArrayList<String> mImageUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_photo;
    }

    @Override
    protected Class<ActivityBigPhotoBinding> getBindingClass() {
        return ActivityBigPhotoBinding.class;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("imageUrls");
        if (urls != null) {
            mImageUrls.addAll(urls);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mBinding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImageUrls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(mContext);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ImageLoader.loadImage(mContext, mImageUrls.get(position), image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra("POSITION", 0);
        if (position >= 0 && position < mImageUrls.size()) {
            mBinding.viewPager.setCurrentItem(position, false);
        }
        showIndex(mBinding.viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        mBinding.tvIndex.setText(mImageUrls.isEmpty() ? "" : (position + 1) + "/" + mImageUrls.size());
    }
}
