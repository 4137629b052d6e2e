/*
 * Lets the user pick one of their albums and add a titled set of image URLs to it, or create a new
 * album first. Tapping tvSelect asks AlbumPresenter for page 1 of the "my" albums, and
 * getAlbumSuccess then opens a SelectAlbumDialog. The album chosen there is kept in mAlbum and its
 * name is shown on tvSelect. tvConfirm sends that album's zid with mTitle and mUrls, and the
 * success callback closes this dialog. Callers set the title and URLs with setTitle and setUrls
 * before confirm is tapped, because both are passed through as they stand.
 */
package com.pellebex.account.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cybetix.mvp.base.dialog.BaseDialog;
import com.cybetix.mvp.base.dialog.BaseMvpDialog;
import com.cybetix.mvp.base.presenter.BasePresenter;
import com.cybetix.mvp.base.view.SingleListener;
import com.pellebex.account.R;
import com.pellebex.account.databinding.DialogAddAlbumBinding;
import com.pellebex.account.model.dto.AlbumDto;
import com.pellebex.account.mvp.contract.AlbumContract;
import com.pellebex.account.mvp.presenter.AlbumPresenter;
import com.pellebex.common.model.dto.PageDto;
import com.pellebex.qmlikecommon.ui.dialog.CreateAlbumDialog;

import java.util.List;

public class AddAlbumDialog extends BaseMvpDialog<DialogAddAlbumBinding> implements AlbumContract.AlbumView {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Album picked in SelectAlbumDialog. It stays null until a selection is made, which is exactly
     * what tvConfirm checks.
     */
    private AlbumDto mAlbum;
    /**
     * Assigned in createPresenter. The click handlers below use it, so they only work once that
     * method has run.
     */
    private AlbumPresenter mAlbumPresenter;
    private String mTitle;
    private List<String> mUrls;

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setUrls(List<String> urls) {
        this.mUrls = urls;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_add_album;
    }

    @Override
    protected Class<DialogAddAlbumBinding> getBindingClass() {
        return DialogAddAlbumBinding.class;
    }

    @Override
    protected void initView() {
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBinding.btnCreateAlbum.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // A new CreateAlbumDialog is made for each tap and shown through the child
                // fragment manager, so it is tied to this dialog rather than to the host screen.
                CreateAlbumDialog dialog = new CreateAlbumDialog();
                dialog.setOnInputDownListener(new CreateAlbumDialog.OnInputDownListener() {
                    @Override
                    public void onDown(BaseDialog dialog, String inputStr) {
                        // The entered name is passed as is, with an empty string as the second
                        // argument. The result comes back through addAlbumSuccess or
                        // addAlbumError.
                        mAlbumPresenter.addAlbum(inputStr, "");
                    }
                });
                dialog.show(getChildFragmentManager());
            }
        });
        mBinding.tvConfirm.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Guard: without a chosen album there is no zid to send, so an error message is
                // shown and no request is made.
                if (mAlbum == null) {
                    showError("请选择专辑");
                    return;
                }
                mAlbumPresenter.addImageToAlbum(mAlbum.getZid(), mTitle, mUrls);
            }
        });
        mBinding.tvSelect.setOnClickListener(new SingleListener() {
            @Override
            public void onSingleClick(View v) {
                // Always asks for page 1 of the "my" list. The answer arrives in getAlbumSuccess,
                // so each tap opens a fresh picker.
                mAlbumPresenter.getAlbum("my", 1);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected void createPresenter(List<BasePresenter> presenters) {
        presenters.add(mAlbumPresenter = new AlbumPresenter(this));
    }


    @Override
    public void getAlbumSuccess(List<AlbumDto> val, PageDto page) {
        // Only the list passed in is shown; page is not read here.
        SelectAlbumDialog dialog = new SelectAlbumDialog();
        dialog.setData(val);
        dialog.setOnSelectAlbumListener(new SelectAlbumDialog.OnSelectAlbumListener() {
            @Override
            public void onSelect(AlbumDto album) {
                // Remembering the album here is what lets a later tvConfirm tap pass its zid.
                mAlbum = album;
                mBinding.tvSelect.setText(album.getName());
            }
        });
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void getAlbumError(String message) {
        showError(message);
    }

    @Override
    public void addImageToAlbumSuccess() {
        showSuccess("添加图片到专辑成功");
        // Closes only after a successful add. On error the dialog stays open, and the chosen album
        // remains, so confirm can be tapped again.
        dismiss();
    }

    @Override
    public void addImageToAlbumError(String message) {
        showError(message);
    }

    @Override
    public void addAlbumSuccess() {
        // The dialog stays open and the album list is not reloaded. A new album shows up only when
        // tvSelect is tapped again and the list is fetched anew.
        showSuccess("添加专辑成功");
    }

    @Override
    public void addAlbumError(String message) {
        showError(message);
    }

    @Override
    public void deleteAlbumSuccess(int zid) {

    }

    @Override
    public void deleteAlbumError(String message) {

    }

    public interface OnItemClickListener {
        void onCreateAlbum();
    }
}
