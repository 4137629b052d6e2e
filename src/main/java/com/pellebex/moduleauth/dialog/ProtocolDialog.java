/*
 * Consent dialog shown before the service can be used. It sets up a body text and a checkbox
 * label, each with tappable links for the service agreement and the privacy policy. It also wires
 * a checkbox row and cancel and agree buttons. The selected state of `ivAgree` is the only consent
 * state: tapping the row or the label toggles it, and agree proceeds only while it is selected.
 * Link taps and button outcomes go to `OnProtocolListener` when one is set.
 */
package com.pellebex.moduleauth.dialog;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cybetix.moduleutils.utils.UiUtils;
import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.moduleauth.R;
import com.pellebex.moduleauth.databinding.DialogProtocolBinding;

/**
 * 类描述：协议
 */
public class ProtocolDialog extends BaseDialog<DialogProtocolBinding> {

    private OnProtocolListener mOnProtocolListener;

    public ProtocolDialog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_protocol;
    }

    @Override
    protected Class<DialogProtocolBinding> getBindingClass() {
        return DialogProtocolBinding.class;
    }

    @Override
    protected void initView() {
        mDialog.setCancelable(false);
        // Centred and 80% of the screen width, e.g. 1080 px gives 864 px wide, with height
        // wrapping the text.
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setLayout((int) (UiUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The body is built in full first; spans are attached afterwards by finding the bracketed
        // titles in the finished text.
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append("请务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括单不限于：我们为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。");
        span.append("\n\n");
        span.append("你可阅读《服务协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
        ClickableSpan userClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnProtocolListener == null) return;
                mOnProtocolListener.onUserClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorFFB8D1));
                ds.setUnderlineText(false);
            }
        };
        // The first paragraph quotes the titles with different marks, so the only bracketed form
        // is in the second paragraph. Each bracketed title is six characters including both
        // brackets, so `index + 6` ends the span just after the closing bracket. If edited text
        // dropped the title, the index would be -1 and `setSpan` would throw.
        int userIndex = span.toString().lastIndexOf("《服务协议》");
        span.setSpan(userClick, userIndex, userIndex + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan privacyClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnProtocolListener == null) return;
                mOnProtocolListener.onPrivacyClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorFFB8D1));
                ds.setUnderlineText(false);
            }
        };
        int privateIndex = span.toString().lastIndexOf("《隐私政策》");
        span.setSpan(privacyClick, privateIndex, privateIndex + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mBinding.tvDesc.setText(span);
        // `LinkMovementMethod` is what delivers taps to the `ClickableSpan`s; without it the links
        // would render coloured but not respond. Highlight colour 0 is transparent, so tapping a
        // link leaves no highlight.
        mBinding.tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvDesc.setHighlightColor(0);
        // The checkbox label repeats the same span setup on a second builder, with fresh span
        // objects; each bracketed title occurs once here.
        SpannableStringBuilder agreeSpan = new SpannableStringBuilder();
        agreeSpan.append("勾选表示同意")
                .append("《服务协议》和《隐私政策》");
        ClickableSpan userClickClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnProtocolListener == null) return;
                mOnProtocolListener.onUserClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorFFB8D1));
                ds.setUnderlineText(false);
            }
        };
        int userIndex1 = agreeSpan.toString().lastIndexOf("《服务协议》");
        agreeSpan.setSpan(userClickClick, userIndex1, userIndex1 + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan privacyClickClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (mOnProtocolListener == null) return;
                mOnProtocolListener.onPrivacyClick();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(mContext, R.color.colorFFB8D1));
                ds.setUnderlineText(false);
            }
        };
        int privateIndex1 = agreeSpan.toString().lastIndexOf("《隐私政策》");
        agreeSpan.setSpan(privacyClickClick, privateIndex1, privateIndex1 + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The label also gets `LinkMovementMethod` so its two titles open the documents instead of
        // only toggling the checkbox.
        mBinding.tvAgree.setText(agreeSpan);
        mBinding.tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvAgree.setHighlightColor(0);
    }

    @Override
    protected void initListener() {
        // The row and the label toggle the same image, so either tap flips consent, and a second
        // tap clears it.
        mBinding.llAgree.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.ivAgree.setSelected(!mBinding.ivAgree.isSelected());
            }
        });
        mBinding.tvAgree.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                mBinding.ivAgree.setSelected(!mBinding.ivAgree.isSelected());
            }
        });
        mBinding.btnCancel.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Cancel closes the dialog whatever the checkbox state, then reports `onCancel`.
                dismiss();
                if (mOnProtocolListener == null) return;
                mOnProtocolListener.onCancel();
            }
        });
        mBinding.btnAgree.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Unchecked consent shows an error and keeps the dialog open without calling the
                // listener; only a checked box dismisses and reports `onAgree`.
                if (!mBinding.ivAgree.isSelected()) {
                    showError("请勾选同意隐私协议");
                    return;
                }
                dismiss();
                if (mOnProtocolListener == null) return;
                mOnProtocolListener.onAgree();
            }
        });
    }

    public void setOnProtocolListener(OnProtocolListener onProtocolListener) {
        mOnProtocolListener = onProtocolListener;
    }

    /**
     * Link callbacks (`onUserClick`, `onPrivacyClick`) can fire while the dialog stays open;
     * `onAgree` and `onCancel` come after it has been dismissed.
     */
    public interface OnProtocolListener {
        void onUserClick();

        void onPrivacyClick();

        void onAgree();

        void onCancel();
    }
}
