package com.sylerio.racerandroid.utils.pick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.utils.glide.GlideEngine;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PicturePickUtils {
    private static final String TAG = "PicturePickUtils";


    /**
     * Defaults: crop on, single selection, 1:1 aspect.
     */
    public static void pickPicture(Fragment fragment, boolean mShowCamera){
        pickPicture(fragment, true, mShowCamera);
    }

    public static void pickPicture(Activity activity, boolean mShowCamera){
        pickPicture(activity, true, mShowCamera);
    }

    public static void pickPicture(Fragment fragment, boolean mCanCrop, boolean mShowCamera) {
        pickPicture(fragment, mCanCrop, mShowCamera, true,1,1);

    }

    public static void pickPicture(Activity activity, boolean mCanCrop, boolean mShowCamera) {
        pickPicture(activity, mCanCrop, mShowCamera, true,1,1);

    }


    public static void pickPicture(Fragment fragment, boolean mCanCrop, boolean mShowCamera,boolean mIsSingle) {
        pickPicture(fragment, mCanCrop, mShowCamera, mIsSingle,1,1);
    }


    public static void pickPicture(Activity activity, boolean mCanCrop, boolean mShowCamera,boolean mIsSingle) {
        pickPicture(activity, mCanCrop, mShowCamera, mIsSingle,1,1);

    }

    /**
     * Multiple selection of up to mMaxNum pictures, with no crop and a rectangular crop frame.
     */
    public static void  pickPicture(Activity activity, int mMaxNum){
        pickPicture( activity,  mMaxNum, true,  false,false,1, 1);
    }



    /**
     * mShowCamera does not control the camera button, since isCamera is always true. It only picks
     * the crop style: true gives a circular dimmed layer with no frame, false gives a rectangular
     * frame.
     */
    public static void pickPicture(Activity activity, int mMaxNum, boolean mCanCrop, boolean mShowCamera,
                                   boolean mIsSingle, int aspectX, int aspectY) {
        //参数很多，根据需要添加
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .imageSpanCount(4)// 每行显示个数int
                .previewImage(true)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .enableCrop(mCanCrop)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(aspectX, aspectY)// int 裁剪宽高比，设置如果大于0
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .showCropGrid(false);// 是否显示裁剪矩形网格 true or false
        if (mShowCamera) {
            model.showCropFrame(false)// 是否显示裁剪边框 true or false
                    .circleDimmedLayer(true);// 是否圆形裁剪 ture or false
        } else {
            model.showCropFrame(true);// 是否显示裁剪边框 true or false
        }
        if (mIsSingle) {
            model.selectionMode(PictureConfig.SINGLE);// 单选 or 多选;
        } else {
            // mMaxNum applies only in multiple mode. The other full overloads fix the limit at 9,
            // and every multiple selection needs at least one picture.
            model.selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                    .maxSelectNum(mMaxNum)// 最大图片选择数量int
                    .minSelectNum(1);// 最小选择数量int
        }
        // The result arrives in the caller's onActivityResult under CHOOSE_REQUEST, which is the
        // only code the helper below handles.
        model.forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


    }


    public static void pickPicture(Fragment fragment, boolean mCanCrop, boolean mShowCamera,
                                   boolean mIsSingle, int aspectX, int aspectY) {
        //参数很多，根据需要添加
        PictureSelectionModel model = PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .imageSpanCount(4)// 每行显示个数int
                .previewImage(true)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .enableCrop(mCanCrop)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(aspectX, aspectY)// int 裁剪宽高比，设置如果大于0
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .showCropGrid(false);// 是否显示裁剪矩形网格 true or false
        if (mShowCamera) {
            model.showCropFrame(false)// 是否显示裁剪边框 true or false
                    .circleDimmedLayer(true);// 是否圆形裁剪 ture or false
        } else {
            model.showCropFrame(true);// 是否显示裁剪边框 true or false
        }
        if (mIsSingle) {
            model.selectionMode(PictureConfig.SINGLE);// 单选 or 多选;
        } else {
            model.selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                    .maxSelectNum(9)// 最大图片选择数量int
                    .minSelectNum(1);// 最小选择数量int
        }
        model.forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


    }


    public static void pickPicture(Activity activity, boolean mCanCrop, boolean mShowCamera,
                                   boolean mIsSingle, int aspectX, int aspectY) {
        //参数很多，根据需要添加
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .imageSpanCount(4)// 每行显示个数int
                .previewImage(true)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .enableCrop(mCanCrop)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(aspectX, aspectY)// int 裁剪宽高比，设置如果大于0
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .showCropGrid(false);// 是否显示裁剪矩形网格 true or false
        if (mShowCamera) {
            model.showCropFrame(false)// 是否显示裁剪边框 true or false
                    .circleDimmedLayer(true);// 是否圆形裁剪 ture or false
        } else {
            model.showCropFrame(true);// 是否显示裁剪边框 true or false
        }
        if (mIsSingle) {
            model.selectionMode(PictureConfig.SINGLE);// 单选 or 多选;
        } else {
            model.selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                    .maxSelectNum(9)// 最大图片选择数量int
                    .minSelectNum(1);// 最小选择数量int
        }
        model.forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


    }

    /**
     * Uses the caller's request code, so unless it equals CHOOSE_REQUEST the onActivityResult
     * helper here ignores the result. No aspect ratio is set, so the crop box is free.
     */
    public static void pickPictureForMatch(Activity activity, int request) {
        //参数很多，根据需要添加
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .imageSpanCount(4)// 每行显示个数int
                .previewImage(true)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 true or false
                .selectionMode(PictureConfig.SINGLE);// 单选 or 多选;
        model.showCropFrame(true);
        model.forResult(request);//结果回调onActivityResult code

    }

    //视频选择，单选
    public static void pickVideo(Activity activity) {
        //参数很多，根据需要添加
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .imageSpanCount(4)// 每行显示个数int
                .previewImage(true)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .recordVideoSecond(30)// 视频秒数限制
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪宽高比，设置如果大于0
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .showCropGrid(false);// 是否显示裁剪矩形网格 true or false
        // Single video, with camera recording limited to 30 seconds.
        model.selectionMode(PictureConfig.SINGLE);// 单选 or 多选;
        model.forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, Context context, OnSelectListener mListener) {

        // Anything other than an OK result for CHOOSE_REQUEST, including a cancel, is ignored and
        // the listener is not called.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            mListener.selectPath(selectList);
        }
    }

    public interface OnSelectListener{
        void selectPath(List<LocalMedia> mList);
    }


    /**
     * 预览图片
     *
     * @param activity
     * @param mList
     * @param selection
     */
    public static void preImage(Activity activity, List<LocalMedia> mList, int selection) {
        PictureSelector
                .create(activity)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(selection, mList);
    }




    public static void preVideo(Activity activity,String url){
        // Plays the given url in the selector library's own video player.
        PictureSelector.create(activity).externalPictureVideo(url);
    }
}
