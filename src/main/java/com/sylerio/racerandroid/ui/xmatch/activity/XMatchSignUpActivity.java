/*
 * Runs a step-by-step sign-up screen for one match category. The user builds a list of participant
 * forms, saves each one to the server, confirms them and then submits them all at once.
 * mXMatchSignupModels is shared with XMatchSignUpAdapter: the adapter's save, delete and video
 * callbacks change it, and every successful save, edit or delete reloads the whole list from
 * toGetSignInfo. The bottom view's three buttons move the page between step 1 (editing), step 2
 * (confirmed, not yet sent) and step 3 (sent). A video upload is written back to the row whose
 * index onChooseVideo stored in mPosition before the picker opened.
 */
package com.sylerio.racerandroid.ui.xmatch.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylerio.racerandroid.R;
import com.sylerio.racerandroid.base.BaseActivity;
import com.sylerio.racerandroid.baseview.CommonNormalDialog;
import com.sylerio.racerandroid.baseview.XMatchBottomView;
import com.sylerio.racerandroid.baseview.XMatchSignHeadView;
import com.sylerio.racerandroid.model.CategoryModel;
import com.sylerio.racerandroid.model.ContentData;
import com.sylerio.racerandroid.model.UserModel;
import com.sylerio.racerandroid.model.XMatchSignupModel;
import com.sylerio.racerandroid.model.base.BaseImageFileModel;
import com.sylerio.racerandroid.model.base.ContentViewModel;
import com.sylerio.racerandroid.model.base.ErrModel;
import com.sylerio.racerandroid.model.base.FailtureModel;
import com.sylerio.racerandroid.retrofit.BaseObserver;
import com.sylerio.racerandroid.retrofit.RetrofitService;
import com.sylerio.racerandroid.ui.mine.activity.MineMatchActivity;
import com.sylerio.racerandroid.ui.racers.adapter.adapter.XMatchSignUpAdapter;
import com.sylerio.racerandroid.utils.CacheUtils;
import com.sylerio.racerandroid.utils.DialogUtils;
import com.sylerio.racerandroid.utils.RacerUtils;
import com.sylerio.racerandroid.utils.SoftKeyBoardListener;
import com.sylerio.racerandroid.utils.StringUtils;
import com.sylerio.racerandroid.utils.ToastUtils;
import com.sylerio.racerandroid.utils.pick.PicturePickUtils;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class XMatchSignUpActivity extends BaseActivity implements XMatchSignUpAdapter.OnClickListener {

    @BindView(R.id.mNestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.mFullView)
    View mFullView;
    @BindView(R.id.mXMatchSignHeadView)
    XMatchSignHeadView mXMatchSignHeadView;
    @BindView(R.id.mXMatchBottomView)
    XMatchBottomView mXMatchBottomView;
    @BindView(R.id.mTipTextView)
    TextView mTipTextView;
    @BindView(R.id.mAddNumberView)
    TextView mAddNumberView;
    @BindView(R.id.mSignSuccessLayout)
    LinearLayout mSignSuccessLayout;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    private List<XMatchSignupModel> mXMatchSignupModels = new ArrayList<>();
    private XMatchSignUpAdapter mXMatchSignUpAdapter;
    private String mCategoryType,mZhName;
    private CommonNormalDialog normalDialog;

    /**
     * Both extras are read back under these same keys in initIntentData.
     */
    public static void intentActivity(Context context,String categoryType,String zhName){
        Intent intent = new Intent(context,XMatchSignUpActivity.class);
        intent.putExtra("mCategoryType",categoryType);
        intent.putExtra("mZhName",zhName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ContentViewModel(R.layout.activity_match_x_signup,true,1));
        ButterKnife.bind(this);

        // The order matters: the category and name must be read before the toolbar title is set
        // and before toGetSignInfo sends categoryType, and the adapter must exist before that
        // request's response notifies it.
        initIntentData();
        initToolBarLayout();
        initRecycleView();
        initXmatchBottomView();

        toGetSignInfo();

        // Whenever the soft keyboard shows or hides, the list jumps to its last row so the newest
        // form stays in view.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mRecycleView.scrollToPosition(mXMatchSignupModels.size()-1);
            }

            @Override
            public void keyBoardHide(int height) {
                mRecycleView.scrollToPosition(mXMatchSignupModels.size()-1);

            }
        });
    }

    private void initToolBarLayout() {
        getToolBarLayout().setFinish("",getResources().getDrawable(R.drawable.icon_racer_back));
        getToolBarLayout().setContent(mZhName);
        getToolBarLayout().setOnFinishClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initXmatchBottomView() {
        mXMatchBottomView.onNextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the button's text is "退出" (exit) it only closes the screen; that text is
                // set inside XMatchBottomView, so this string must match it exactly.
                if(mXMatchBottomView.getNextText().equals("退出")){
                    finish();
                }else{

                    if(!mXMatchBottomView.isChecked()){

                        ToastUtils.show(XMatchSignUpActivity.this,"请仔细阅读并勾选报名须知");
                        return;

                    }

                    // A form without a server id has not been saved, so submission stops until it
                    // is saved or removed; both dialog buttons only dismiss the dialog.
                    for (int i = 0; i < mXMatchSignupModels.size(); i++) {

                        if (StringUtils.isEmpty(mXMatchSignupModels.get(i).getId())) {

                            //如果id为空，表示为新建表单
                            normalDialog = DialogUtils.showCenterDialog(getSupportFragmentManager(), "提示", "请先保存或删除未完成或未保存的表单后再提交报名", "取消", "确定",
                                    v -> {
                                        normalDialog.Cancel();
                                    }, v -> {
                                        normalDialog.Cancel();
                                    }, "");
                            return;
                        }
                    }

                    // This runs after the id check, so an empty list reaches here and is rejected
                    // with a prompt to add a participant.
                    if(mXMatchSignupModels.size()==0){

                        ToastUtils.show(XMatchSignUpActivity.this,"请添加参赛者");
                        return;
                    }

                    //将所有的报名表标记为报名中
                    DialogUtils.showDialog(XMatchSignUpActivity.this, "是否确定提交报名?", "确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            for (int i = 0; i < mXMatchSignupModels.size(); i++) {
                                mXMatchSignupModels.get(i).setState("0");
                                mXMatchSignupModels.get(i).setmXMatchState(3);
                            }
                            mTipTextView.setVisibility(View.GONE);
                            mXMatchSignUpAdapter.notifyDataSetChanged();
                            mAddNumberView.setVisibility(View.GONE);
                            mXMatchSignHeadView.setStep(2);
                            mXMatchBottomView.showCommit();
                            dialog.cancel();

                        }
                    }, "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.cancel();
                        }
                    });
                }

            }
        });

        // Going back from step 2 puts every form into view state 2 and shows the add button and
        // tip again; the state strings set to "0" on confirm are left as they are.
        mXMatchBottomView.onBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                for (int i = 0; i < mXMatchSignupModels.size(); i++) {
                    mXMatchSignupModels.get(i).setmXMatchState(2);
                }
                mXMatchSignUpAdapter.notifyDataSetChanged();

                mXMatchSignHeadView.setStep(1);
                mXMatchBottomView.showNext();
                mAddNumberView.setVisibility(View.VISIBLE);
                mTipTextView.setVisibility(View.VISIBLE);

            }
        });

        // The final submit sends the whole list in one edit call with sign true, so success shows
        // step 3 and the success layout, and failure shows a retry toast.
        mXMatchBottomView.onFinalListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                toGoodsEdit(true, mXMatchSignupModels);

            }
        });

    }

    private void initRecycleView() {

        mRecycleView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止嵌套recycleview 滚动
                return false;
            }
        });
        // The adapter holds the same list instance as mXMatchSignupModels, so every change made
        // here must be followed by a notify call; this activity also receives the adapter's row
        // callbacks.
        mXMatchSignUpAdapter = new XMatchSignUpAdapter(this, mXMatchSignupModels);
        mRecycleView.setAdapter(mXMatchSignUpAdapter);
        mXMatchSignUpAdapter.setOnClickListener(this);

    }


    private void initIntentData() {

        mCategoryType = getIntent().getStringExtra("mCategoryType");
        mZhName = getIntent().getStringExtra("mZhName");

    }


    /**
     * Adds a blank editable form (view state 1, no id) at the end, but only if every form already
     * has an id. Otherwise no form is added, and the user is asked to delete the first form
     * without an id; confirming removes it. Example: forms [saved A, unsaved B] → tapping add asks
     * to delete B at position 1.
     */
    @OnClick(R.id.mAddNumberView)
    void click(View view) {

        for (int i = 0; i < mXMatchSignupModels.size(); i++) {

            if (StringUtils.isEmpty(mXMatchSignupModels.get(i).getId())) {

                //如果id为空，表示为新建表单
                int position = i;
                normalDialog = DialogUtils.showCenterDialog(getSupportFragmentManager(), "提示", "确定删除此表单?", "取消", "确定",
                        v -> {
                            normalDialog.Cancel();
                        }, v -> {
                            mXMatchSignupModels.remove(position);
                            mXMatchSignUpAdapter.notifyItemRemoved(position);
                            normalDialog.Cancel();
                        }, "");
                return;
            }
        }

        XMatchSignupModel xMatchSignupModel = new XMatchSignupModel();
        xMatchSignupModel.setmXMatchState(1);
        mXMatchSignupModels.add(xMatchSignupModel);
        mXMatchSignUpAdapter.notifyItemInserted(mXMatchSignupModels.size() - 1);
    }


    /**
     * Opens MineMatchActivity through its companion start, passing 3.
     */
    @OnClick(R.id.mSignView)
    void mSign(View view) {
        MineMatchActivity.Companion.start(XMatchSignUpActivity.this,3);
    }

    //报名
    private void toGoodsSign(XMatchSignupModel xMatchSignupModel) {

        // Saves one new form. It attaches the cached user's id when a user is cached, then sets
        // state "-1" and this category before posting the form. On success the list is reloaded,
        // so the local copy is replaced by the server's records. Errors are silently ignored.
        UserModel userModel = CacheUtils.getUserModel(XMatchSignUpActivity.this);
        if (userModel != null) {
            xMatchSignupModel.setUserId(userModel.getId());
        }

        //保存的报名字段 state设置为-1
        xMatchSignupModel.setState("-1");
        xMatchSignupModel.setCategoryType(mCategoryType);
        RetrofitService.getService(this)
                .toGoodsSign(RacerUtils.getRequestBody(xMatchSignupModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<XMatchSignupModel>(XMatchSignUpActivity.this, false) {
                    @Override
                    public void onSuccess(XMatchSignupModel data) {
                        ToastUtils.show(XMatchSignUpActivity.this, "保存成功");
                        toGetSignInfo();
                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel errModel) {

                    }
                });

    }

    //修改报名表
    private void toGoodsEdit(final boolean sign, List<XMatchSignupModel> xMatchSignupModels) {

        // Sends a list of forms in one edit request. With sign true (the final submit), success
        // moves the page to step 3 and shows the success layout. With sign false (resaving a
        // single form), success only shows a toast. Either way a success reloads the list, and
        // only sign true shows a toast on error or failure.
        RetrofitService.getService(this)
                .toGoodsEdit(RacerUtils.getRequestListBody(xMatchSignupModels))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<XMatchSignupModel>(XMatchSignUpActivity.this, false) {
            @Override
            public void onSuccess(XMatchSignupModel data) {

                if (sign) {
                    mXMatchBottomView.showFinish();
                    mXMatchSignHeadView.setStep(3);
                    mSignSuccessLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show(XMatchSignUpActivity.this, "修改成功");
                }
                toGetSignInfo();

            }

            @Override
            public void onErrResult(ErrModel errModel) {
                if (sign) {
                    ToastUtils.show(XMatchSignUpActivity.this, "报名提交失败，请重试");
                }
            }

            @Override
            public void onFailture(FailtureModel errModel) {
                if (sign) {
                    ToastUtils.show(XMatchSignUpActivity.this, "报名提交失败，请重试");
                }
            }
        });

    }

    //删除报名表
    private void toGoodsDelete(String signId) {

        // Deletes a saved form by its server id. The list is then reloaded rather than the row
        // being removed locally, so the row stays visible until the reload returns.
        RetrofitService.getService(this)
                .toGoodsDelete(signId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Object>(XMatchSignUpActivity.this, false) {
            @Override
            public void onSuccess(Object data) {

                ToastUtils.show(XMatchSignUpActivity.this,"用户报名取消成功");
                toGetSignInfo();
            }

            @Override
            public void onErrResult(ErrModel errModel) {

            }

            @Override
            public void onFailture(FailtureModel errModel) {

            }
        });

    }

    /**
     * Row index of the form whose video is being picked. onChooseVideo sets it before the picker
     * opens, and the upload callback reads it to know which row gets the result.
     */
    private int mPosition = 0;

    //上传视频
    private void toUpFileImg(String path) {

        // Uploads the file as the multipart part "file" with type video/mp4, and only when a user
        // is cached. On success the returned path becomes the row's video URL, and the same path
        // with a video snapshot query appended becomes its cover image.
        UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel==null){

            return;
        }

        File file = new File(path);
        RequestBody fileBody = RequestBody.create(file, MediaType.parse("video/mp4"));
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        RetrofitService.getService(this)
                .toUpFile(filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseImageFileModel>(this, true) {
                    @Override
                    public void onSuccess(BaseImageFileModel data) {

                        ToastUtils.show(XMatchSignUpActivity.this,"视屏上传成功");
                        mXMatchSignupModels.get(mPosition).setVideoImage(data.getPath()+"?x-oss-process=video/snapshot,t_1000,f_jpg,w_800,h_600,m_fast");
                        mXMatchSignupModels.get(mPosition).setVideoUrl(data.getPath());
                        mXMatchSignUpAdapter.notifyItemChanged(mPosition);

                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel errModel) {

                    }
                });

    }

    //获取报名信息
    private void toGetSignInfo() {

        // Reloads all forms for this category and the cached user; without a cached user nothing
        // is requested. The list is cleared and refilled from the response content, so a null
        // response or null content leaves it empty. Local unsaved forms are dropped on every
        // reload. Example: two saved forms on the server plus one unsaved local form → afterwards
        // the list holds only the two saved forms.
        UserModel userModel = CacheUtils.getUserModel(this);
        if (userModel==null){

            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("categoryType", mCategoryType);
        map.put("userId", userModel.getId());
        RetrofitService.getService(this)
                .toGetSignInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ContentData<XMatchSignupModel, CategoryModel>>(this, true) {
                    @Override
                    public void onSuccess(ContentData<XMatchSignupModel, CategoryModel> data) {

                        if (data == null) {
                            mXMatchSignupModels.clear();
                            mXMatchSignUpAdapter.notifyDataSetChanged();
                            return;
                        }
                        mXMatchSignupModels.clear();
                        List<XMatchSignupModel> contentList = data.getContent();
                        if (contentList != null) {
                            mXMatchSignupModels.addAll(contentList);
                        }
                        mXMatchSignUpAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onErrResult(ErrModel errModel) {

                    }

                    @Override
                    public void onFailture(FailtureModel errModel) {

                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked item's path is uploaded.
        PicturePickUtils.onActivityResult(requestCode, resultCode, data, this, new PicturePickUtils.OnSelectListener() {
            @Override
            public void selectPath(List<LocalMedia> selectList) {
                String photoUrl = "" + selectList.get(0).getPath();
                toUpFileImg(photoUrl);
            }
        });
    }

    @Override
    public void onSaveClick(int adapterPosition, XMatchSignupModel xMatchSignupModel) {

        // State 1 means the row is editable: with no id the form is posted as new, and with an id
        // it is resaved alone through the edit call with state "-1". State 2 only switches the row
        // back to editable state 1, without a request. Any other state, such as 3 after confirm,
        // does nothing.
        int mXMatchState = xMatchSignupModel.getmXMatchState();
        String id = xMatchSignupModel.getId();
        if (mXMatchState == 1) {

            //如果为保存
            if (StringUtils.isEmpty(id)) {
                //保存
                toGoodsSign(xMatchSignupModel);
            } else {

                //修改已报名
                List<XMatchSignupModel> xMatchSignupModels = new ArrayList<>();
                xMatchSignupModel.setState("-1");
                xMatchSignupModel.setCategoryType(mCategoryType);
                xMatchSignupModels.add(xMatchSignupModel);
                toGoodsEdit(false, xMatchSignupModels);
            }

        } else if (mXMatchState == 2) {

            //如果为修改
            mXMatchSignupModels.get(adapterPosition).setmXMatchState(1);
            mXMatchSignUpAdapter.notifyItemChanged(adapterPosition);

        }

    }

    @Override
    public void onDelClick(int adapterPosition, XMatchSignupModel xMatchSignupModel) {

        // A form without an id exists only on the device and is removed at once. A saved form is
        // deleted on the server only after the user confirms, and its row disappears when the
        // reload returns.
        String mXmatchId = xMatchSignupModel.getId();

        if (StringUtils.isEmpty(mXmatchId)) {
            mXMatchSignupModels.remove(adapterPosition);
            mXMatchSignUpAdapter.notifyItemRemoved(adapterPosition);
        } else {

            //弹出dailog
            DialogUtils.showDialog(this, "确定删除此表单?", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    toGoodsDelete(mXmatchId);

                }
            }, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();
                }
            });

        }

    }

    @Override
    public void onChooseVideo(int adapterPosition, XMatchSignupModel xMatchSignupModel) {

        // Puts the model the adapter passed back into the list at that index, so edits on that row
        // are kept when the upload result is later written to it.
        mPosition = adapterPosition;
        mXMatchSignupModels.set(mPosition,xMatchSignupModel);

        PicturePickUtils.pickVideo(XMatchSignUpActivity.this);
    }

    @Override
    public void onPreVideo(int adapterPosition) {

        // Previews the row's video after passing its URL through RacerUtils.getImageUrl.
        PicturePickUtils.preVideo(XMatchSignUpActivity.this, RacerUtils.getImageUrl(mXMatchSignupModels.get(adapterPosition).getVideoUrl()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a center dialog still showing when the screen is destroyed; normalDialog
        // tracks only the most recently shown one.
        if(normalDialog!=null){
            normalDialog.Cancel();
        }
    }
}
