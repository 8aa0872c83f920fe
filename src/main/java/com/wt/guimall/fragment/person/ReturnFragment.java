/*
 * Shows a return request for one order: the goods and their total come from a JSON argument, the
 * reason is picked from four fixed options, and there is a free-text description and up to nine
 * photos. Photos chosen through TakePhoto are compressed and uploaded one at a time. Each upload
 * reply goes through the shared Handler, which records the returned id and adds the image URL to
 * the grid. Submitting joins the photo ids with commas and posts them with the reason,
 * description, order number and stored uid and token. The reply is toasted, and a 200 code leaves
 * the screen.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.wt.guimall.adapter.GridAdapter;
import com.wt.guimall.adapter.OrderReturnAdapter;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.ProviderUtil;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.BitmapUtil;
import com.wt.guimall.weight.BlockDialog;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.MyGridview;
import com.wt.guimall.weight.Share;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReturnFragment extends TakePhotoFragment {
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;

    @BindView(R.id.text_return_reason)
    TextView textReturnReason;//退款原因
    @BindView(R.id.text_return_price)
    TextView textReturnPrice;//退款金额
    @BindView(R.id.edit_return_content)
    EditText editReturnContent;//退款描述
    @BindView(R.id.noScrollgridview)
    MyGridview noScrollgridview;
    @BindView(R.id.btn_return_submit)
    Button btnReturnSubmit;
    private Dialog dialog_tips;

    /**
     * Last batch returned by TakePhoto; it is only read to start compression.
     */
    private ArrayList<TImage> images;
    /**
     * Only passed to Init while still empty, so the grid starts without pictures.
     */
    private ArrayList<String> image;//存放路径的list

    private GridAdapter adapter;
    /**
     * Server ids of uploaded photos, kept in reply order; on submit they are joined into
     * cause_img, and a delete removes the same index here as in strings.
     */
    private ArrayList<String> imageIds;//获取ID的list
    private Gson gson;
    private String order_number;//订单编号
    private BlockDialog blockDialog;
    /**
     * Code of the reason ticked in the dialog, "1" to "4"; dialog_type resets it to "1" on every
     * opening.
     */
    private String type = "";
    private String cause_img = "";//图片
    private String cause = "";//退款原因
    private String cause_content = "";//退款描述
    private OrderReturnAdapter secondAdapter;
    private ArrayList<MessageModel> arrayListGoods;
    /**
     * JSON array of MessageModel items passed in the arguments; it is parsed in onActivityCreated
     * to fill the goods list and the price.
     */
    private String model = "";//获取数据
    /**
     * Paths or URLs shown by the photo grid; every GridAdapter that Init creates shares this list,
     * and its size limits how many more photos may be picked.
     */
    private ArrayList<String> strings;
    private int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here, before onActivityCreated, which needs order_number and model.
        View view = View.inflate(getActivity(), R.layout.ui_return, null);
        if (getArguments() != null) {
            order_number = getArguments().getString("order_number");//获取订单编号
            model = getArguments().getString("model");//获取bean
        }
        // Fills the @BindView fields, so it must run before any of those views are used.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((ClickButtonActivity) getActivity()).textTop.setText("申请退货");
        images = new ArrayList<>();
        image = new ArrayList<>();
        imageIds = new ArrayList<String>();
        strings = new ArrayList<>();
        newImages = new ArrayList<>();
        gson = new Gson();
        blockDialog = new BlockDialog(getActivity());
        Init(image);
        textReturnReason.setOnClickListener(view -> dialog_type());//选择退款原因
        btnReturnSubmit.setOnClickListener(view -> {
            // Reset first so that a repeated submit does not append to the previous join; ids
            // ["12","15"] become "12,15", and no ids leave it empty.
            cause_img = "";
            for (int i = 0; i < imageIds.size(); i++) {
                if (cause_img.equals(""))
                    cause_img = imageIds.get(i);
                else
                    cause_img = cause_img + "," + imageIds.get(i);
            }
            //获取退款描述
            cause_content = editReturnContent.getText().toString();
            cause = textReturnReason.getText().toString();
            // An empty reason label blocks the request; the label gets text only when the reason
            // dialog is confirmed.
            if (cause.equals("")) {
                ToastUtil.show("请选择退款原因");
            } else {
                try {
                    // The blocking dialog stays up until the Handler receives a reply and
                    // dismisses it.
                    blockDialog.show();
                    postReturn();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //商品的信息
        recyclerMessage.setHasFixedSize(true);     // 设置固定大小
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());     // 创建一个线性布局管理器
        layoutManager.setOrientation(OrientationHelper.VERTICAL);     // 设置为垂直布局，这也是默认的
        recyclerMessage.setLayoutManager(layoutManager);     // 设置布局管理器
        arrayListGoods = new ArrayList<>();
        secondAdapter = new OrderReturnAdapter(getActivity(), arrayListGoods);     // 创建Adapter，并指定数据集
        recyclerMessage.setAdapter(secondAdapter);     // 设置Adapter
        // A TypeToken is needed because the generic element type is lost at runtime and Gson would
        // not know to build MessageModel items.
        Type type = new TypeToken<ArrayList<MessageModel>>() {
        }.getType();
        ArrayList<MessageModel> messageModels = gson.fromJson(model, type);
        arrayListGoods.addAll(messageModels);
        secondAdapter.notifyDataSetChanged();
        // Sums unit money times quantity: "9.90" × 2 plus "5" × 1 gives 24.8, shown as "￥24.80".
        double price = 0;
        for (int i = 0; i < arrayListGoods.size(); i++) {
            price += Double.parseDouble(arrayListGoods.get(i).getShop_money()) * arrayListGoods.get(i).getShop_num();
        }
        textReturnPrice.setText("￥" + String.format("%.2f", price));
    }

    /**
     * The two strings travel in the arguments Bundle and are read back in onCreateView.
     */
    public static ReturnFragment newInstance(String order_number, String model) {
        Bundle arguments = new Bundle();
        arguments.putString("order_number", order_number);
        arguments.putString("model", model);
        ReturnFragment returnFragment = new ReturnFragment();
        returnFragment.setArguments(arguments);
        return returnFragment;
    }

    ArrayList<String> newImages;

    /**
     * Builds a new GridAdapter over strings with a limit of nine, attaches it, then appends the
     * given paths. After each upload it is called with the one new URL, so strings keeps growing
     * while the adapter is replaced.
     */
    public void Init(ArrayList<String> image) {
        adapter = new GridAdapter(getActivity(), strings, 9, clickListeners);
        noScrollgridview.setAdapter(adapter);
        for (int i = 0; i < image.size(); i++) {
            strings.add(image.get(i));
            adapter.notifyDataSetChanged();
        }
        // Item taps do nothing here; adding and deleting are handled by clickListeners, which is
        // passed to the adapter.
        noScrollgridview.setOnItemClickListener((adapterView, view, i, l) -> {
        });
    }

    private View.OnClickListener clickListeners = view -> {
        switch (view.getId()) {
            case R.id.item_grida_image://添加图片
                // The picker gets the remaining room: with 3 photos shown, up to 6 more may be
                // chosen.
                new PopupWindow_banner(getActivity(), noScrollgridview, 9 - strings.size());
                break;
            case R.id.item_grida_delete://删除图片
                // The view's tag holds the grid index; the same index is removed from both strings
                // and imageIds so they stay aligned.
                position = (int) view.getTag();
                strings.remove(position);
                imageIds.remove(position);
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    };
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the fragment's view is gone, the reply is dropped before any UI is touched,
            // including dismissing blockDialog.
            if (getView() == null) {
                return;
            }
            // Every message posted to this handler must carry a non-null obj holding the response
            // text.
            String result = msg.obj.toString();
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.UPDATE_PIC_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // On success the server returns the new image's id and a relative pic
                        // path, which is appended to the host to form the URL shown in the grid.
                        if (code == 200) {
                            String id = jsonObject.getString("id");
                            String pic = jsonObject.getString("pic");
                            imageIds.add(id);
                            newImages = new ArrayList<>();
                            newImages.add("http://mall.example" + pic);
                            Init(newImages);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_ORDER_RETURN_CODE://申请退货
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("msg");
                        if (code == 200) {
                            ToastUtil.show(message);
                            // A successful return request leaves this screen through the
                            // activity's back handling.
                            getActivity().onBackPressed();
                        } else {
                            ToastUtil.show(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /******************************************
     * 功能：自定义展示对话框  退款原因
     ****************************************/
    private void dialog_type() {
        // Reason 1 is the default, so confirming without tapping a row sets the first reason.
        type = "1";
        View view = getLayoutInflater().inflate(R.layout.dialog_reason, null);
        dialog_tips = new AlertDialog.Builder(getActivity()).create();
        dialog_tips.show();
        dialog_tips.setContentView(view);
        // 点击任意空白位置关闭
        dialog_tips.setCanceledOnTouchOutside(true);
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕尺寸
        WindowManager.LayoutParams p = dialog_tips.getWindow().getAttributes();  // 获取对话框当前的参数值
        // Full screen width, and a y offset equal to the screen height, push the dialog to the
        // bottom edge.
        p.width = d.getWidth();
        p.y = d.getHeight();
        dialog_tips.getWindow().setAttributes(p);
        TextView text_reason_sure = view.findViewById(R.id.text_reason_sure);
        TextView text_reason_cancel = view.findViewById(R.id.text_reason_cancel);
        RelativeLayout relative_reason_type1 = view.findViewById(R.id.relative_reason_type1);
        RelativeLayout relative_reason_type2 = view.findViewById(R.id.relative_reason_type2);
        RelativeLayout relative_reason_type3 = view.findViewById(R.id.relative_reason_type3);
        RelativeLayout relative_reason_type4 = view.findViewById(R.id.relative_reason_type4);
        ImageView image1 = view.findViewById(R.id.image_reason_type1);
        ImageView image2 = view.findViewById(R.id.image_reason_type2);
        ImageView image3 = view.findViewById(R.id.image_reason_type3);
        ImageView image4 = view.findViewById(R.id.image_reason_type4);
        text_reason_sure.setOnClickListener(v -> {
            dialog_tips.dismiss();
            // Maps the ticked code to its reason label, which is later sent as cause.
            if (type.equals("1")) {
                textReturnReason.setText("买多了/买错了");
            } else if (type.equals("2")) {
                textReturnReason.setText("不想买了，买其他的");
            } else if (type.equals("3")) {
                textReturnReason.setText("商品变质");
            } else if (type.equals("4")) {
                textReturnReason.setText("其他原因");
            }
        });
        // Each row stores its code and shows only its own check mark.
        relative_reason_type1.setOnClickListener(
                v -> {
                    type = "1";
                    image1.setVisibility(View.VISIBLE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                    image4.setVisibility(View.GONE);
                });
        relative_reason_type2.setOnClickListener(
                v -> {
                    type = "2";
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.VISIBLE);
                    image3.setVisibility(View.GONE);
                    image4.setVisibility(View.GONE);
                });
        relative_reason_type3.setOnClickListener(
                v -> {
                    type = "3";
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.VISIBLE);
                    image4.setVisibility(View.GONE);
                });
        relative_reason_type4.setOnClickListener(
                v -> {
                    type = "4";
                    image1.setVisibility(View.GONE);
                    image2.setVisibility(View.GONE);
                    image3.setVisibility(View.GONE);
                    image4.setVisibility(View.VISIBLE);
                });
        text_reason_cancel.setOnClickListener(v -> dialog_tips.dismiss());
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        images = result.getImages();
        compressPhotoSend(images);
    }

    /**
     * Every image is first compressed to a saved file; each path is then uploaded in a separate
     * request, and each reply arrives on the handler as UPDATE_PIC_CODE.
     */
    private void compressPhotoSend(ArrayList<TImage> images) {
        ArrayList<String> path = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            String s = BitmapUtil.compressImageAndSave(getActivity().getApplicationContext(), images.get(i).getOriginalPath(), false);
            path.add(s);
        }
        for (int index = 0; index < path.size(); index++) {
            HttpUtils.getInstance().postImageOneNoProgress("http://mall.example/app/public/uploads", path.get(index), ConfigNet.UPDATE_PIC_CODE, handler);
        }
    }

    /*******************************
     * 功能：申请退货-提交
     ******************************/
    private void postReturn() throws JSONException {
        // The request body carries the stored uid and token with the reason text, the comma-joined
        // photo ids, the order number and the description.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("cause", cause);
        jsonObject.put("cause_img", cause_img);
        jsonObject.put("order_id", order_number);
        jsonObject.put("cause_content", cause_content);
        // The token is sent in the header as well as in the body; the reply comes back as
        // GET_ORDER_RETURN_CODE.
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/order/cause", jsonObject.toString(), ConfigNet.GET_ORDER_RETURN_CODE, Share.getToken(getActivity()), handler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /******************************************
     * 功能：自定义展示对话框  拍照
     ****************************************/
    public class PopupWindow_banner extends PopupWindow {
        /**
         * The popup shows itself at the bottom of parent as soon as it is constructed; maxNum is
         * how many photos may still be added.
         */
        public PopupWindow_banner(Context mContext, View parent, int maxNum) {
            View view = View.inflate(mContext, R.layout.item_popupwindows, null);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background drawable is set so that outside touches can dismiss the popup.
            setBackgroundDrawable(new BitmapDrawable());
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = view
                    .findViewById(R.id.item_popupwindows_camera);
            Button bt2 = view
                    .findViewById(R.id.item_popupwindows_Photo);
            Button bt3 = view
                    .findViewById(R.id.item_popupwindows_cancel);
            final TakePhoto takePhoto = getTakePhoto();
            // Each popup prepares a new capture file named by the current time, creating its
            // folder first if needed.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            if (!file.getParentFile().exists())
                file.getParentFile().mkdirs();
            Uri imageUri;
            // Up to Android M a plain file URI is passed to the camera; on later versions a
            // FileProvider content URI is used instead.
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.M) {
                imageUri = Uri.fromFile(file);
            } else {
                imageUri = FileProvider.getUriForFile(getActivity(),
                        ProviderUtil.getFileProviderName(getActivity()),
                        file);
            }
            bt1.setOnClickListener(v -> {
                takePhoto.onPickFromCapture(imageUri);
                dismiss();
            });
            bt2.setOnClickListener(v -> {
                dismiss();
                // With room for more than one photo, multi-select is capped at maxNum; with
                // exactly one slot left, a single gallery pick is used.
                if (maxNum > 1) {
                    takePhoto.onPickMultiple(maxNum);
                } else
                    takePhoto.onPickFromGallery();
            });
            bt3.setOnClickListener(v -> dismiss());
        }
    }
}
