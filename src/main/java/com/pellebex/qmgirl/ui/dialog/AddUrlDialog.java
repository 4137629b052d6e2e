/*
 * A dialog at the bottom of the screen for typing a URL. initView sets the window's gravity, width
 * and transparent background. initListener wires cancel, send and a live character counter. A
 * caller that wants the entered text sets an OnAddUrlListener before the user presses send.
 */
package com.pellebex.qmgirl.ui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.account.databinding.LayoutAddUrlBinding;
import com.pellebex.qmgirl.R;

public class AddUrlDialog extends BaseDialog<LayoutAddUrlBinding> {

	private OnAddUrlListener mOnAddUrlListener;

	@Override
	protected Class<LayoutAddUrlBinding> getBindingClass() {
		return LayoutAddUrlBinding.class;
	}

	@Override
	protected void initView() {
		mWindow.setGravity(Gravity.BOTTOM);
		// Full width and content height make the dialog a strip across the bottom edge.
		mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mWindow.setBackgroundDrawableResource(R.drawable.transparent);
	}

	@Override
	protected void initListener() {
		super.initListener();
		mBinding.btnCancel.setOnClickListener(new SingleListener() {
			@Override
			public void onSingleClick(View v) {
				dismiss();
			}
		});
		mBinding.btnSend.setOnClickListener(new SingleListener() {
			@Override
			public void onSingleClick(View v) {
				// Empty input shows an error and returns early, so the dialog stays open for
				// another try.
				if (TextUtils.isEmpty(mBinding.etInput.getText().toString())) {
					showError("请输入网址");
					return;
				}
				// The dialog is dismissed before the listener runs. The text is still read from
				// the input view afterwards.
				dismiss();
				if (mOnAddUrlListener != null) {
					mOnAddUrlListener.onAdd(mBinding.etInput.getText().toString());
				}
			}
		});
		mBinding.etInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The counter shows the current length against 500, so 12 typed characters display
				// "12/500".
				mBinding.tvWordCount.setText(s.length() + "/500");
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.layout_add_url;
	}

	public void setOnAddUrlListener(OnAddUrlListener onAddUrlListener) {
		mOnAddUrlListener = onAddUrlListener;
	}

	/**
	 * Receives the non-empty text exactly as typed, with no trimming.
	 */
	public interface OnAddUrlListener {
		void onAdd(String url);
	}
}
