/*
 * Shows an order review screen where the user writes text, gives stars and attaches photos for
 * each item of an order, rates delivery, goods and speed, and then posts the whole review. The
 * item list arrives as a JSON string argument. It is parsed into MessageModel rows and shown
 * through AddCommentAdapter. A click on a row's image cell records that row in position and opens
 * a photo popup. Picked photos come back through takeSuccess and are compressed and uploaded one
 * by one, and each upload reply adds an image id to that row. Submit builds one JSON object per
 * row plus the overall ratings and posts it, and one Handler receives both upload and submit
 * replies.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.AddCommentAdapter;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.ProviderUtil;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.BitmapUtil;
import com.wt.guimall.weight.BlockDialog;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentFragment extends TakePhotoFragment {
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    @BindView(R.id.text_after_phone)
    TextView textAfterPhone;
    @BindView(R.id.rating_comment_goods)
    RatingBar ratingCommentGoods;
    @BindView(R.id.rating_comment_su)
    RatingBar ratingCommentSu;
    @BindView(R.id.rating_comment_tai)
    RatingBar ratingCommentTai;
    @BindView(R.id.image_select)
    CheckBox imageSelect;
    @BindView(R.id.text_comment_submit)
    TextView textCommentSubmit;
    @BindView(R.id.relative_comment_bottom)
    RelativeLayout relativeCommentBottom;
    private ArrayList<MessageModel> arrayList;
    private AddCommentAdapter commentAdapter;
    /**
     * Index into arrayList of the row whose image cell was clicked last; uploads and their replies
     * attach photos to this row.
     */
    private int position;
    private ArrayList<TImage> images;
    private int num;
    private Gson gson;

    private String icon;
    private String order_number;
    private BlockDialog blockDialog;
    /**
     * Overall ratings kept as strings. They start at 5 and are overwritten from the rating bars on
     * every submit.
     */
    private String speed = "5";
    private String shop_bz = "5";
    private String psfw = "5";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here, before onActivityCreated parses icon and postComment sends
        // order_number.
        View view = View.inflate(getActivity(), R.layout.ui_add_comment, null);
        if (getArguments() != null) {
            order_number = getArguments().getString("order_number");
            icon = getArguments().getString("icon");
        }
        // The annotated view fields are filled only after this call, so onActivityCreated can use
        // them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Scratch values reused for each row while submit builds its payload; shopComments is rebuilt
     * from scratch on every submit.
     */
    private String imageIds;
    private String stars = "5";
    private String content = "";
    private String type = "";
    JSONArray shopComments = new JSONArray();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ClickButtonActivity) getActivity()).textTop.setText("订单评价");
        gson = new Gson();
        images = new ArrayList<>();
        // strings must exist before the parse below, because every parsed row is given this list.
        strings = new ArrayList<>();
        recyclerMessage.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(layoutManager);
        arrayList = new ArrayList<>();
        commentAdapter = new AddCommentAdapter(getActivity(), arrayList, clickListeners);
        recyclerMessage.setAdapter(commentAdapter);
        // Both the literal text "null" and empty text mean no items, which leaves the list empty.
        if (!icon.equals("null") && !icon.equals("")) {
            ArrayList<MessageModel> items = gson.fromJson(icon, new TypeToken<ArrayList<MessageModel>>() {
            }.getType());
            arrayList.addAll(items);
            // Every row starts with the same empty photo list, empty title and "5" in shop_id. On
            // submit the title is read back as the row's content and shop_id as its stars.
            for (int i = 0; i < arrayList.size(); i++) {
                arrayList.get(i).setStrings(strings);
                arrayList.get(i).setTitle("");
                arrayList.get(i).setShop_id("5");
            }
            commentAdapter.notifyDataSetChanged();
        }
        // type is "1" while the box is checked and empty text otherwise, and postComment sends it
        // unchanged.
        imageSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                type = "1";
            } else {
                type = "";
            }
        });
        blockDialog = new BlockDialog(getActivity());
        textCommentSubmit.setOnClickListener(v -> {
            // Each row becomes {shop_id: item id, content, stars, imgs}. imgs joins the row's
            // photo ids with commas, so ids 12 and 15 give "12,15" and a row without photos gives
            // empty text.
            shopComments = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                imageIds = "";
                content = "";
                stars = "";
                for (int j = 0; j < arrayList.get(i).getStrings().size(); j++) {
                    if (imageIds.equals("")) {
                        imageIds = arrayList.get(i).getStrings().get(j).getId();
                    } else {
                        imageIds = imageIds + "," + arrayList.get(i).getStrings().get(j).getId();
                    }
                }
                content = arrayList.get(i).getTitle();
                stars = arrayList.get(i).getShop_id();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("shop_id", arrayList.get(i).getId());
                    jsonObject.put("content", content);
                    jsonObject.put("stars", stars);
                    jsonObject.put("imgs", imageIds);
                    shopComments.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Ratings are cast to int, which truncates them, so a bar at 4.5 sends "4".
            psfw = String.valueOf((int) ratingCommentTai.getRating());
            shop_bz = String.valueOf((int) ratingCommentGoods.getRating());
            speed = String.valueOf((int) ratingCommentSu.getRating());
            try {
                // The dialog stays up until the handler gets a reply and dismisses it.
                blockDialog.show();
                postComment();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Stores the order number and the JSON item list as arguments, which onCreateView reads back.
     */
    public static AddCommentFragment newInstance(String order_number, String icon) {

        Bundle args = new Bundle();
        args.putString("order_number", order_number);
        args.putString("icon", icon);
        AddCommentFragment fragment = new AddCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only clicks on an image cell are handled. That cell's tag must hold the Integer row index,
     * or the cast throws. The popup is given a limit of 9 gallery picks.
     */
    private View.OnClickListener clickListeners = v -> {
        switch (v.getId()) {
            case R.id.item_grida_image:
                position = (int) v.getTag();
                new PopupWindow_banner(getActivity(), v, 9);


                break;


        }
    };


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The latest pick replaces any earlier list of images.
        images = result.getImages();
        compressPhotoSend(images);
    }

    private ArrayList<MessageModel> strings;

    //多张照片上传
    private void compressPhotoSend(ArrayList<TImage> images) {

        // Each picked image is compressed to a new file first, and only the compressed paths are
        // uploaded.
        ArrayList<String> compressed_photolist = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            String pathName = BitmapUtil.compressImageAndSave(getActivity().getApplicationContext(), images.get(i).getOriginalPath(), false);
            compressed_photolist.add(pathName);
        }
        // Copies the row's current photos so that each reply appends to this copy and stores it
        // back on the row, leaving the list that other rows hold unchanged.
        strings = new ArrayList<>(arrayList.get(position).getStrings());
        for (int i = 0; i < compressed_photolist.size(); i++) {
            // Uploads start without waiting for one another. Each reply comes back separately
            // under UPDATE_PIC_CODE, so photos are added in the order the replies arrive.
            HttpUtils.getInstance().postImageOneNoProgress("http://shop.example/app/public/uploads", compressed_photolist.get(i), ConfigNet.UPDATE_PIC_CODE, handler);
        }

    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Replies that arrive after the fragment's view is gone are dropped before they touch
            // the dialog, list or adapter.
            if (getView() == null) {
                return;
            }
            String result = message.obj.toString();
            // Any reply, upload or submit, closes the progress dialog.
            blockDialog.dismiss();
            switch (message.what) {
                case ConfigNet.UPDATE_PIC_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Only code 200 adds a photo. Any other code or malformed JSON leaves the
                        // row unchanged. The stored icon is the host prefixed to the returned
                        // relative pic path.
                        if (code == 200) {
                            String id = jsonObject.getString("id");
                            String pic = jsonObject.getString("pic");
                            MessageModel model = new MessageModel();
                            model.setId(id);
                            model.setIcon("http://shop.example" + pic);
                            strings.add(model);
                            arrayList.get(position).setStrings(strings);
                            commentAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_ORDER_COMMENT_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String msg = jsonObject.getString("msg");
                        // On success the message is shown and the screen goes back. Otherwise only
                        // the message is shown and the form stays open for another try.
                        if (code == 200) {
                            ToastUtil.show(msg);
                            getActivity().onBackPressed();
                        } else {
                            ToastUtil.show(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

            }
        }
    };

    /**
     * Sends the user's uid and token, the per-row comments, the order number and the three overall
     * ratings as one JSON body, with the token also passed as a header. The reply comes back under
     * GET_ORDER_COMMENT_CODE.
     */
    private void postComment() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("shop", shopComments);
        jsonObject.put("order_id", order_number);
        jsonObject.put("psfw", psfw);
        jsonObject.put("shop_bz", shop_bz);
        jsonObject.put("type", type);
        jsonObject.put("speed", speed);
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/order/comment", jsonObject.toString(),
                ConfigNet.GET_ORDER_COMMENT_CODE, Share.getToken(getActivity()), handler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Bottom popup offering camera, gallery or cancel. It shows itself as soon as it is
     * constructed.
     */
    public class PopupWindow_banner extends PopupWindow {
        public PopupWindow_banner(Context context, View v, final int maxCount) {
            View view = View.inflate(context, R.layout.item_popupwindows, null);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setBackgroundDrawable(new BitmapDrawable());

            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            this.update();


            Button bt1 = view.findViewById(R.id.item_popupwindows_camera);
            Button bt2 = view.findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = view.findViewById(R.id.item_popupwindows_cancel);
            TakePhoto takePhoto = getTakePhoto();
            // The camera writes to a new timestamped file under temp on external storage, and the
            // parent folder is created if it is missing.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            Uri imageUri;
            // FileProvider 是一个特殊的内容提供者，使用了和内容提供者类似的机制来对数据进行保护，可以选择性的将封装过的 Uri 共享给外部，从而提高了应用的安全性
            // android 7.0以前可以使用 Uri.fromFile()
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(file);
            } else {
                imageUri = FileProvider.getUriForFile(getActivity(), ProviderUtil.getFileProviderName(getActivity()), file);
            }

            // The capture result returns through takeSuccess, like a gallery pick.
            bt1.setOnClickListener(button -> {
                takePhoto.onPickFromCapture(imageUri);
                this.dismiss();
            });
            // The popup closes before the picker opens. With the 9 passed in by the click
            // listener, multi-select allows up to nine images.
            bt2.setOnClickListener(button -> {
                this.dismiss();
                if (maxCount > 1) {
                    //多张选择
                    takePhoto.onPickMultiple(maxCount);
                } else {
                    takePhoto.onPickFromGallery();
                }
            });
            bt3.setOnClickListener(button -> dismiss());

        }
    }
}
