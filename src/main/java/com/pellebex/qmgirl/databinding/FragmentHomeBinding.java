package com.pellebex.qmgirl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.pellebex.qmgirl.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView face;

  @NonNull
  public final ImageView ftButton;

  @NonNull
  public final ImageView ivBook;

  @NonNull
  public final ImageView ivBookList;

  @NonNull
  public final ImageView ivBookStack;

  @NonNull
  public final ImageView ivBookcase;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivChallenge;

  @NonNull
  public final ImageView ivClassify;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivNight;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView ivTuiShu;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final RelativeLayout rlFace;

  @NonNull
  public final TextView tvChallenge;

  @NonNull
  public final ImageView tvVipLevel;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView face,
      @NonNull ImageView ftButton,
      @NonNull ImageView ivBook,
      @NonNull ImageView ivBookList,
      @NonNull ImageView ivBookStack,
      @NonNull ImageView ivBookcase,
      @NonNull ImageView ivBox,
      @NonNull ImageView ivChallenge,
      @NonNull ImageView ivClassify,
      @NonNull ImageView ivFilter,
      @NonNull ImageView ivNight,
      @NonNull ImageView ivSearch,
      @NonNull ImageView ivSign,
      @NonNull ImageView ivTag,
      @NonNull TextView ivTuiShu,
      @NonNull ImageView ivVip,
      @NonNull RelativeLayout rlFace,
      @NonNull TextView tvChallenge,
      @NonNull ImageView tvVipLevel) {
    this.rootView = rootView;
    this.face = face;
    this.ftButton = ftButton;
    this.ivBook = ivBook;
    this.ivBookList = ivBookList;
    this.ivBookStack = ivBookStack;
    this.ivBookcase = ivBookcase;
    this.ivBox = ivBox;
    this.ivChallenge = ivChallenge;
    this.ivClassify = ivClassify;
    this.ivFilter = ivFilter;
    this.ivNight = ivNight;
    this.ivSearch = ivSearch;
    this.ivSign = ivSign;
    this.ivTag = ivTag;
    this.ivTuiShu = ivTuiShu;
    this.ivVip = ivVip;
    this.rlFace = rlFace;
    this.tvChallenge = tvChallenge;
    this.tvVipLevel = tvVipLevel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.face;
      ImageView face = rootView.findViewById(id);
      if (face == null) {
        break missingId;
      }

      id = R.id.ftButton;
      ImageView ftButton = rootView.findViewById(id);
      if (ftButton == null) {
        break missingId;
      }

      id = R.id.ivBook;
      ImageView ivBook = rootView.findViewById(id);
      if (ivBook == null) {
        break missingId;
      }

      id = R.id.ivBookList;
      ImageView ivBookList = rootView.findViewById(id);
      if (ivBookList == null) {
        break missingId;
      }

      id = R.id.ivBookStack;
      ImageView ivBookStack = rootView.findViewById(id);
      if (ivBookStack == null) {
        break missingId;
      }

      id = R.id.ivBookcase;
      ImageView ivBookcase = rootView.findViewById(id);
      if (ivBookcase == null) {
        break missingId;
      }

      id = R.id.ivBox;
      ImageView ivBox = rootView.findViewById(id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.ivChallenge;
      ImageView ivChallenge = rootView.findViewById(id);
      if (ivChallenge == null) {
        break missingId;
      }

      id = R.id.ivClassify;
      ImageView ivClassify = rootView.findViewById(id);
      if (ivClassify == null) {
        break missingId;
      }

      id = R.id.ivFilter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_night;
      ImageView ivNight = rootView.findViewById(id);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = rootView.findViewById(id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.ivTuiShu;
      TextView ivTuiShu = rootView.findViewById(id);
      if (ivTuiShu == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rl_face;
      RelativeLayout rlFace = rootView.findViewById(id);
      if (rlFace == null) {
        break missingId;
      }

      id = R.id.tvChallenge;
      TextView tvChallenge = rootView.findViewById(id);
      if (tvChallenge == null) {
        break missingId;
      }

      id = R.id.tv_vip_level;
      ImageView tvVipLevel = rootView.findViewById(id);
      if (tvVipLevel == null) {
        break missingId;
      }

      return new FragmentHomeBinding((RelativeLayout) rootView, face, ftButton, ivBook, ivBookList, ivBookStack, ivBookcase, ivBox, ivChallenge, ivClassify, ivFilter, ivNight, ivSearch, ivSign, ivTag, ivTuiShu, ivVip, rlFace, tvChallenge, tvVipLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
