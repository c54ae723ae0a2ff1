/*
 * Lets a user write feedback text, attach up to six photos chosen through a picker, and upload
 * both in one multipart request. photoBeans backs a three-column grid and mixes photo entries with
 * an add tile, marked by a nonzero resourseId, that sits at the end whenever fewer than six photos
 * are chosen. Tapping the tile opens the picker, and its result comes back through
 * onActivityResult into setData. A photo's close icon removes it from photoBeans and its match
 * from selectLocalMedia. On submit, each non-tile entry becomes a file part; the request runs on
 * an IO thread and its reply is handled on the main thread.
 */
package com.obdelia.grapebuy.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.textfield.TextInputEditText;
import com.obdelia.base.BaseFragment;
import com.obdelia.base.BasePresenter;
import com.obdelia.grapebuy.R;
import com.obdelia.grapebuy.api.ClientApi;
import com.obdelia.grapebuy.http.BaseObserver;
import com.obdelia.grapebuy.http.RetrofitFactory;
import com.obdelia.grapebuy.utils.GlideEngine;
import com.obdelia.grapebuy.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackFragment extends BaseFragment {

    @BindView(R.id.et_content)
    TextInputEditText mEtContent;
    @BindView(R.id.rv_feedback_phone)
    RecyclerView mRvFeedbackPhone;
    @BindView(R.id.tv_photo_hint)
    TextView mTvPhotoHint;

    /**
     * Upper bound on attached photos. It is passed to the picker as maxSelectNum and decides when
     * the add tile is dropped (exactly six photos) or restored (back down to five).
     */
    private int Photo_Number = 6;
    /**
     * Adapter data: photo entries carry a filePath and resourseId 0, while the add tile carries
     * the capture icon id. The adapter and both click handlers index this list by position, so it
     * must stay in step with what the grid shows.
     */
    private List<PhotoBean> photoBeans = new ArrayList<>();
    private BaseQuickAdapter mAdapter = null;
    /**
     * Last picker result, handed back to the picker as preselected media so reopening it shows the
     * current choice. It is null until a result arrives, is pruned when a photo is removed, and is
     * reset in onDestroyView.
     */
    private List<LocalMedia> selectLocalMedia;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int createViewLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected int getStatusBarView() {
        return R.id.statusBarView;
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);
        initTopbar(rootView);
        initAdapter();
    }




    private void initTopbar(View rootView) {
        // The title bar sits in a ViewStub, so it must be inflated before tv_title and btn_back
        // can be found in rootView.
        ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.vs_type_0);
        viewStub.inflate();
        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.feedback_need));
        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }



    private void initAdapter() {
        // Seed the list with the add tile so an empty grid still offers a way to open the picker.
        photoBeans.add(new PhotoBean(R.mipmap.capture_phone));
        mRvFeedbackPhone.setLayoutManager(new GridLayoutManager(getContext(),3));
        mRvFeedbackPhone.setHasFixedSize(true);

        mAdapter = new BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.item_feedback_photo,photoBeans) {
            @Override
            protected void convert(BaseViewHolder helper, PhotoBean item) {
                // The add tile hides its close icon, so only real photos can reach the removal
                // handler below.
                if (item.resourseId != 0) {
                    helper.setVisible(R.id.iv_item_phont_close,false);
                } else {
                    helper.setVisible(R.id.iv_item_phont_close,true);
                }
                // Registering the close icon routes its taps to the item-child listener instead of
                // the item listener.
                helper.addOnClickListener(R.id.iv_item_phont_close);
                ImageView ivItem = helper.getView(R.id.iv_item_photo);
                RequestOptions options = new RequestOptions().centerCrop();
                // Glide loads the drawable id for the tile and the file path for a photo,
                // center-cropped into the cell.
                Glide.with(FeedbackFragment.this)
                        .load(item.resourseId != 0? item.resourseId:item.filePath)
                        .apply(options)
                        .into(ivItem);
            }
        };

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Drop the tapped photo, then remove picker entries whose compressed path equals its
            // file path, so the next picker launch no longer preselects it.
            PhotoBean bean = photoBeans.remove(position);
            for (int i = 0; i < selectLocalMedia.size(); i++) {
                LocalMedia media = selectLocalMedia.get(i);
                if (bean.filePath.equals(media.getCompressPath())) {
                    selectLocalMedia.remove(media);
                }
            }

            // With the tile present whenever fewer than six photos remain, a single remaining item
            // can only be the tile, so no photos are left and the empty-state hint comes back.
            if (photoBeans.size() == 1) {
                mTvPhotoHint.setVisibility(View.VISIBLE);
            }

            // Re-add the capture placeholder once the list drops below the limit
            if (photoBeans.size() == Photo_Number - 1 && photoBeans.get(photoBeans.size() - 1).resourseId == 0) {
                // Example: six photos and no tile; removing one leaves five items with a photo
                // last, so the tile is appended and the grid has six items again. With fewer
                // photos the tile is already last with a nonzero id, so nothing is added.
                photoBeans.add(new PhotoBean(R.mipmap.capture_phone));
            }
            // Removal and a possible append both shift positions, so the whole grid is refreshed.
            adapter.notifyDataSetChanged();
        });



        // Only the add tile opens the picker; tapping a photo does nothing. The picker allows
        // several JPEG images up to Photo_Number, offers the camera, compresses with a minimum
        // compress size of 200, and returns through onActivityResult under CHOOSE_REQUEST.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            PhotoBean photoBean = photoBeans.get(position);
            if (photoBean.resourseId != 0)
                PictureSelector.create(FeedbackFragment.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(new GlideEngine())
                        .maxSelectNum(Photo_Number)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isZoomAnim(false)
                        .isCamera(true)
                        .imageFormat(PictureMimeType.JPEG)
                        .enableCrop(false)
                        .compress(true)
                        .selectionMedia(selectLocalMedia)
                        .withAspectRatio(1, 1)
                        .minimumCompressSize(200)
                        .isDragFrame(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
        });

        mRvFeedbackPhone.setAdapter(mAdapter);

    }



    /**
     * Replaces the whole list, since the picker returns the full selection rather than additions.
     * The tile is appended unless the count equals Photo_Number: three photos give four items,
     * while six photos give six. The hint is hidden once at least one photo is present, and this
     * method never shows it again.
     */
    private void setData(List<PhotoBean> paths) {
        photoBeans.clear();
        photoBeans.addAll(paths);
        if (paths.size() != Photo_Number ) {
            photoBeans.add(new PhotoBean(R.mipmap.capture_phone));
        }

        if (photoBeans.size() > 1) {
            mTvPhotoHint.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }






    /**
     * Bound to the submit button; the switch sends only that id on to submitFeedback.
     */
    @OnClick(R.id.btn_feedback_submit)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_feedback_submit:
                submitFeedback();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the list means the next initAdapter starts from nothing and adds just one tile;
        // the picker selection is dropped along with it.
        photoBeans.clear();
        selectLocalMedia = null;
    }

    /**
     * 提交反馈内容
     */
    private void submitFeedback() {
        // Empty text stops the submit with a toast, even when photos are attached.
        String content = mEtContent.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.Companion.show(getContext(),getString(R.string.please_input_feedback_content));
            return;
        }
        // The loading dialog is shown before the request and dismissed in both the success and the
        // error callback.
        QMUITipDialog mloadDialog = new QMUITipDialog.Builder(getContext())
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord("正在加载...")
                .create(false);
        mloadDialog.show();

        List<MultipartBody.Part> files = new ArrayList<>();
        // Skip the add tile; each photo becomes a part under the form field name "file", carrying
        // the file's own name and a body read from its path.
        for (PhotoBean photoBean : photoBeans) {
            if (photoBean.resourseId != 0) {
                continue;
            }
            File file = new File(photoBean.filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            files.add(part);
        }
        // The text travels as a separate text/plain part. The upload runs on the IO scheduler, and
        // the callbacks run on the main thread, where the dialog and toasts are touched.
        RequestBody subContent = RequestBody.create(MediaType.parse("text/plain"),content);
        RetrofitFactory.getInstance(ClientApi.class).submitFeedback(subContent, files)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onHandleSuccess(String s, String msg) {
                        mloadDialog.dismiss();
                        ToastUtils.Companion.show(getContext(),msg);
                        // On success the server's message is shown and the fragment leaves through
                        // the activity's back handling.
                        getActivity().onBackPressed();
                    }

                    @Override
                    protected void onHandleError(int code, String msg) {
                        mloadDialog.dismiss();
                        // On failure the form keeps its text and photos, so the user can retry.
                        LogUtils.e(msg);
                        ToastUtils.Companion.show(getContext(),msg);
                    }
                });
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the picker launched from the add tile is handled; a
        // cancelled pick leaves the current list as it was.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            selectLocalMedia = PictureSelector.obtainMultipleResult(data);
            // Each picked item is kept by its compressed path, which is also the key used to match
            // entries when a photo is removed.
            List<PhotoBean> paths = new ArrayList<>(selectLocalMedia.size());
            for (LocalMedia media : selectLocalMedia) {
                paths.add(new PhotoBean(media.getCompressPath()));
            }

            setData(paths);
        }
    }

    /**
     * Grid entry: a nonzero resourseId marks the add tile; otherwise filePath names the photo to
     * show and upload.
     */
    private class PhotoBean{
        public int resourseId;
        public String filePath;

        PhotoBean() {

        }
        PhotoBean(int resourseId) {
            this.resourseId = resourseId;
        }

        PhotoBean(String filePath) {
            this.filePath = filePath;
        }

        PhotoBean(int resourseId,String filePath) {
            this.resourseId = resourseId;
            this.filePath = filePath;
        }
    }
}
