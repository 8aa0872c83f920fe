/*
 * Profile screen that loads the user's name, phone, email and avatar from the server, lets the
 * user shoot or pick a new avatar, and submits edits. onActivityCreated wires the clicks and
 * starts the profile request. Every network reply comes back to the one Handler, which tells
 * requests apart by msg.what and dismisses the loading dialog. A chosen photo flows from the popup
 * through takeSuccess and compressPhotoSend to Init, which shows it and uploads it. The upload
 * reply stores icon_id, which postEdit later sends; submitting before that reply arrives sends the
 * edit without an icon.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.ProviderUtil;
import com.wt.guimall.weight.BitmapUtil;
import com.wt.guimall.weight.BlockDialog;
import com.wt.guimall.weight.CircleImageView;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料界面
 */

public class UserDataFragment extends TakePhotoFragment {

    @BindView(R.id.image_data_head)
    CircleImageView imageDataHead;
    @BindView(R.id.relative_data_head)
    RelativeLayout relativeDataHead;
    @BindView(R.id.edit_data_nickname)
    EditText editDataNickname;
    @BindView(R.id.text_data_phone)
    TextView textDataPhone;
    @BindView(R.id.edit_data_email)
    EditText editDataEmail;
    @BindView(R.id.btn_data_submit)
    Button btnDataSubmit;

    /**
     * Snapshot of the three form values, taken at submit time; postEdit reads these instead of the
     * views.
     */
    private String email, mobile, username;
    private BlockDialog blockDialog;
    private ArrayList<TImage> images;
    /**
     * icon holds the local path last passed to Init. icon_id stays empty until an upload succeeds,
     * and postEdit adds an icon key only when icon_id is non-empty.
     */
    private String icon = "", icon_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //加载布局
        View view = View.inflate(getActivity(), R.layout.ui_data, null);
        // The view is inflated without a parent container. Binding here fills the fields that
        // onActivityCreated uses.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ClickButtonActivity) getActivity()).textTop.setText("个人资料");
        //加载框
        blockDialog = new BlockDialog(getActivity());
        images = new ArrayList<>();
        //点击修改头像
        relativeDataHead.setOnClickListener(v ->
                new PopupWindow_banner(getActivity(), relativeDataHead, 1)
        );
        // 提交
        btnDataSubmit.setOnClickListener(v -> {
            // mobile is read from the TextView that the profile reply fills, so the phone number
            // is resent as loaded rather than as edited here.
            email = editDataEmail.getText().toString();
            mobile = textDataPhone.getText().toString();
            username = editDataNickname.getText().toString();
            try {
                blockDialog.show();
                postEdit();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // The loading dialog is shown before the profile request, and the handler dismisses it on
        // any reply.
        blockDialog.show();
        try {
            postUser();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //选择完图片后上传
    public void Init(String path) {
        icon = path;
        // An empty path skips both the preview and the upload. Otherwise Glide shows the local
        // file at once while the upload runs.
        if (!path.equals("")) {
            Glide.with(getActivity()).load(path).into(imageDataHead);
            HttpUtils.getInstance().postImageOneNoProgress("http://mall.example/app/public/uploads",
                    path, ConfigNet.UPDATE_PIC_CODE, handler);
        }
    }

    //消息处理机制
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies can arrive after the view is destroyed. Returning early skips updating views
            // and also skips dismissing the dialog.
            if (getView() == null) {
                return;
            }
            String result = msg.obj.toString();
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_USER_CODE://查询个人资料
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 200) {
                            jsonObject = jsonObject.getJSONObject("data");
                            String username = jsonObject.getString("username");
                            String mobile = jsonObject.getString("mobile");
                            String icon = jsonObject.getString("icon");
                            String email = jsonObject.getString("email");
                            // Under getString, org.json turns a JSON null into the text "null", so
                            // these checks keep such fields from showing that word. mobile is set
                            // without this check.
                            if (!username.equals("null")) {
                                editDataNickname.setText(username);
                            }
                            if (!email.equals("null")) {
                                editDataEmail.setText(email);
                            }
                            textDataPhone.setText(mobile);
                            // A server icon path containing "mr.jpg" is not loaded, which leaves
                            // the layout's own image. Any other path is treated as relative and
                            // gets the host prefixed.
                            if (!icon.contains("mr.jpg")) {
                                Glide.with(getActivity()).load("http://mall.example" + icon).into(imageDataHead);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_EDIT_USER_CODE: //修改个人资料
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 200) {
                            // Success closes this screen by backing out of the host activity. A
                            // non-200 code leaves the form as it is, with the dialog already
                            // dismissed.
                            getActivity().onBackPressed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.UPDATE_PIC_CODE://上传图片
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("code") == 200) {
                            // Only the server id is kept; postEdit sends this id as icon, not the
                            // local path.
                            icon_id = jsonObject.getString("id");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void postEdit() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // uid and token both go in the body, and the token is also passed separately as the header
        // argument.
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token", Share.getToken(getActivity()));
        if (!icon_id.equals("")) {
            jsonObject.put("icon", icon_id);
        }
        jsonObject.put("email", email);
        jsonObject.put("mobile", mobile);
        jsonObject.put("username", username);
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/user/edit_user",
                jsonObject.toString(), ConfigNet.GET_EDIT_USER_CODE, Share.getToken(getActivity()), handler);
    }

    private void postUser() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token", Share.getToken(getActivity()));
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/user/user",
                jsonObject.toString(), ConfigNet.GET_USER_CODE, Share.getToken(getActivity()), handler);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image is compressed and sent; with the popup's max of 1, a single image
        // is expected.
        images = result.getImages();
        compressPhotoSend(images);
    }

    private void compressPhotoSend(ArrayList<TImage> imageArrayList) {
        String img = BitmapUtil.compressImageAndSave(getActivity().getApplicationContext(), imageArrayList.get(0).getOriginalPath(), false);
        Init(img);
    }

    //底部弹出图片
    public class PopupWindow_banner extends PopupWindow {
        /**
         * Builds, shows and wires a bottom popup with camera, gallery and cancel buttons. max is
         * the number of images the gallery may return, and values below 1 fall back to picking a
         * single image from the gallery.
         */
        public PopupWindow_banner(Context context, View parent, int max) {
            //父控件容器
            View view = View.inflate(context, R.layout.item_popupwindows, null);
            this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
            this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
            // A background drawable, together with focusable and outside-touchable, lets a touch
            // outside the popup or the back key dismiss it.
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            //显示PopupWindow
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            this.update();
            final Button button_take_a_photo = view.findViewById(R.id.item_popupwindows_camera);
            final Button button_select_photo = view.findViewById(R.id.item_popupwindows_Photo);
            Button button_cancel = view.findViewById(R.id.item_popupwindows_cancel);
            //拍照或选取照片
            TakePhoto takePhoto = getTakePhoto();
            //onPickFromCapture(Uri outputUri)获取该图片的uri
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            // The capture target is a timestamped file in a temp folder on external storage; its
            // folder is created here so the camera can write into it.
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            Uri imageUri;
            // Up to API 23 a plain file Uri is handed to the camera. From API 24 a file Uri shared
            // with another app throws, so a FileProvider content Uri is used instead.
            if (Build.VERSION.SDK_INT <= 23) {
                imageUri = Uri.fromFile(file);
            } else {
                imageUri = FileProvider.getUriForFile(getActivity(), ProviderUtil.getFileProviderName(getActivity()), file);
            }
            //拍照按钮点击事件
            button_take_a_photo.setOnClickListener(v -> {
                takePhoto.onPickFromCapture(imageUri);
                // Each button dismisses the popup; the picked result arrives later through
                // takeSuccess.
                dismiss();
            });
            button_select_photo.setOnClickListener(v -> {
                dismiss();
                //配置多选
                if (max >= 1) {
                    takePhoto.onPickMultiple(max);
                } else
                    takePhoto.onPickFromGallery();
            });
            //取消按钮点击事件
            button_cancel.setOnClickListener(v -> dismiss());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
