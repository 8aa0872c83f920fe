/*
 * Shows one product's detail page. It inflates the layout, wires four lists and the action
 * buttons, and posts a detail request for the product id taken from its arguments. Every request
 * goes through HttpUtils with the shared handler. The handler dismisses the blocking dialog and
 * dispatches on the request code to fill the views, switch the favourite icon, or report the cart
 * result. The lists and adapters built in setListener are what the handler later appends to, so
 * they are created before the first request. The collection flag and the buyGoods array are
 * written by the handler and read by the button listeners.
 */
package com.wt.guimall.fragment.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.LoginActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.adapter.DetailCommentAdapter;
import com.wt.guimall.adapter.ImageAdapter;
import com.wt.guimall.adapter.MainSaleAdapter;
import com.wt.guimall.adapter.MealAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Glide_Image;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailFragment extends BaseFragment {

    /**
     * Backs the comment list; the handler appends parsed comments to arrayList and then notifies
     * this adapter.
     */
    private DetailCommentAdapter adapter;
    @BindView(R.id.recycler_detail)
    RecyclerView recyclerDetail;
    private String id;
    /**
     * Holds the favourite state from the last detail or favourite reply: "1" means favourited and
     * "0" means not. It stays empty until the detail reply arrives.
     */
    private String collection = "";
    @BindView(R.id.image_detail_collection)
    ImageView imageDetailCollection;
    private ArrayList<MessageModel> arrayList;
    @BindView(R.id.recycler_tui)
    RecyclerView recyclerTui;
    Unbinder unbinder;
    /**
     * Holds the items handed to the settlement screen by the buy button. Each successful detail
     * reply appends one entry with shop_num 1, and the array serialises as "[]" until then.
     */
    JSONArray buyGoods=new JSONArray();
    /**
     * Stores the product id under the key "id" in the arguments, where getSuccessView reads it
     * back.
     */
    public static DetailFragment newInstance(String id){
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        DetailFragment fragment = new DetailFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }

    @BindView(R.id.text_detail_buy)
    TextView textDetailBuy;
    @BindView(R.id.text_detail_car)
    TextView textDetailCar;
    @Override
    protected View getSuccessView() {
        // Binds this layout's views before setListener runs, because setListener dereferences the
        // bound fields immediately.
        View view = View.inflate(getActivity(), R.layout.ui_detail, null);
        ButterKnife.bind(this,view);

        // Without arguments, id stays null for every request this fragment sends.
        if (getArguments() != null){
            id = getArguments().getString("id");
        }
        setListener();
        isPrepared = true;
        return view;
    }

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Builds the horizontal meal list, the vertical comment list, the vertical image list and the
     * horizontal recommendation list, each with its own backing list and adapter. It then sends
     * the detail request and installs the button listeners. The adapters come first because the
     * handler adds into their lists.
     */
    private void setListener() {


        arrayList_car=new ArrayList<>();
        imageBack.setOnClickListener(view -> getActivity().onBackPressed());
        // The comment label uses this fragment's onClick, which opens a screen chosen from the
        // view's id for this product.
        textDetailComment.setOnClickListener(this);
        recyclerMeal.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerMeal.setLayoutManager(linearLayoutManager);
        arrayList_meal=new ArrayList<>();
        adapter_meal=new MealAdapter(getActivity(),arrayList_meal);
        recyclerMeal.setAdapter(adapter_meal);
        recyclerComment.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager_comment=new LinearLayoutManager(getActivity());
        linearLayoutManager_comment.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerComment.setLayoutManager(linearLayoutManager_comment);
        arrayList=new ArrayList<>();
        adapter=new DetailCommentAdapter(getActivity(),arrayList,0);
        recyclerComment.setAdapter(adapter);

        recyclerDetail.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager_detail=new LinearLayoutManager(getActivity());
        linearLayoutManager_detail.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerDetail.setLayoutManager(linearLayoutManager_detail);
        strings=new ArrayList<>();
        imageAdapter=new ImageAdapter(getActivity(),strings);
        recyclerDetail.setAdapter(imageAdapter);


        recyclerTui.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager_tui=new LinearLayoutManager(getActivity());
        linearLayoutManager_tui.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerTui.setLayoutManager(linearLayoutManager_tui);
        arrayList_tui = new ArrayList<>();
        adapter_sale = new MainSaleAdapter(getActivity(), arrayList_tui);
        recyclerTui.setAdapter(adapter_sale);
        // Tapping a recommended item opens that item's page by its id and then closes this page
        // through the back action.
        adapter_sale.setOnItemClickListener((view, i) -> {
            StartUtils.startActivityByIds(getActivity(),995,arrayList_tui.get(i).getId());
            getActivity().onBackPressed();
        });

        // The blocking dialog is shown before each request and is dismissed in the handler when a
        // reply arrives.
        try {
            blockDialog.show();
            postMain();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty stored uid means the user is not logged in. In that case the cart, buy and
        // favourite buttons all open the login screen instead of sending a request.
        textDetailCar.setOnClickListener(view -> {
            if (Share.getUid(getActivity()).equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                try {
                    blockDialog.show();
                    postAddCar();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        textDetailBuy.setOnClickListener(view -> {
            if (Share.getUid(getActivity()).equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                // Passes the product id and buyGoods, serialised as a JSON array string, to the
                // settlement screen.
                StartUtils.startActivityById_model(getActivity(), R.id.text_car_settlement, id,0,buyGoods.toString());
            }
        });
        imageDetailCollection.setOnClickListener(view -> {
            if (Share.getUid(getActivity()).equals("")) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else {
                // Only "0" triggers an add request. "1", and the empty initial value before the
                // detail reply arrives, take the removal request.
                if (collection.equals("0")) {
                    try {
                        blockDialog.show();
                        postCollection();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        blockDialog.show();
                        postNot();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    private MainSaleAdapter adapter_sale;

    @Override
    protected void loadData() {
        if (isPrepared && isVisible) {
            return;
        }

    }

    @BindView(R.id.banner)
    ImageView banner;


    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.image_detail_share)
    ImageView imageDetailShare;
    @BindView(R.id.text_detail_comment)
    TextView textDetailComment;
    @BindView(R.id.recycler_comment)
    RecyclerView recyclerComment;
    private ArrayList<MessageModel> arrayList_meal;
    private MealAdapter adapter_meal;
    private ArrayList<MessageModel> arrayList_tui;
    @BindView(R.id.recycler_meal)
    RecyclerView recyclerMeal;
    @BindView(R.id.text_detail_name)
    TextView textDetailName;
    @BindView(R.id.text_detail_price)
    TextView textDetailPrice;
    @BindView(R.id.text_detail_xiao)
    TextView textDetailXiao;
    @BindView(R.id.text_detail_chan)
    TextView textDetailChan;
    @BindView(R.id.text_detail_gui)
    TextView textDetailGui;
    @BindView(R.id.text_detail_comment_number)
    TextView textDetailCommentNumber;
    /**
     * The handler is created on the thread that constructs the fragment, so handleMessage runs
     * there and can update views. Each message's what is the request code given to HttpUtils, and
     * its obj is the reply body.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroyView the view fields have been set to null and getView() returns
            // null, so late replies are dropped here before any view is touched. In that case the
            // dialog is not dismissed.
            if (getView() == null) {
                return;
            }
            String str = msg.obj.toString();
            // The dialog is dismissed before parsing, so a malformed reply still closes it; each
            // case catches its own JSONException.
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_GOODS_DETAIL_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("msg");
                        // On code 200 the scroll view is revealed and each part of data fills its
                        // view. A missing key throws JSONException, and the rest of this case is
                        // skipped.
                        if (code == 200) {
                            scrollView.setVisibility(View.VISIBLE);
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray icons = data.getJSONArray("icons");
                            // Appends each image URL to the gallery list and notifies the adapter
                            // after every item.
                            for (int i = 0; i < icons.length(); i++) {
                                strings.add(icons.getString(i));
                                imageAdapter.notifyDataSetChanged();
                            }
                            String shopname = data.getString("shopname");
                            String money = data.getString("money");
                            String icon = data.getString("icon");
                            String yx = data.getString("yx");
                            JSONArray attrs = data.getJSONArray("attrs");
                            // Builds one settlement entry from the fields just read, using the
                            // product id for both id and shop_id.
                            try {
                                JSONObject goods=new JSONObject();
                                goods.put("id",id);
                                goods.put("shopname", shopname);
                                goods.put("icon",icon);
                                goods.put("money", money);
                                goods.put("shop_num",1);
                                goods.put("shop_id", id);
                                buyGoods.put(goods);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String tj = data.getString("tj");
                            textDetailName.setText(shopname);
                            textDetailPrice.setText("￥" + money);
                            textDetailXiao.setText("月销" + yx + "件");
                            // Forms the banner URL by appending the icon path from the reply to a
                            // fixed host prefix.
                            Glide_Image.load(getActivity(), "http://mall.example" + icon, banner);
                            // attrs fill two labels. With ["A","B"], gui shows "A" and chan shows
                            // "B". With ["A"], only gui is set. With an empty array, both labels
                            // keep their layout text.
                            if (attrs.length() >= 2) {
                                textDetailChan.setText(attrs.getString(1));
                                textDetailGui.setText(attrs.getString(0));
                            }
                            if (attrs.length() == 1) {
                                textDetailGui.setText(attrs.getString(0));
                            }
                            String comment = data.getString("comment");
                            // Replaces the flag that the favourite button reads. "1" shows the
                            // filled icon, and any other value shows the empty one.
                            collection = data.getString("collection");
                            if (collection.equals("1")) {
                                imageDetailCollection.setImageResource(R.drawable.detail_yes);
                            } else {
                                imageDetailCollection.setImageResource(R.drawable.detail_collection);
                            }
                            // getString turns a JSON null into "null", so both "null" and "" mean
                            // there are no comments, and the count shows 0. Otherwise the same key
                            // is read as an array for the count; three entries show "（3）". Gson
                            // then parses the string into MessageModel rows, which are added to
                            // the comment list.
                            if (comment.equals("null") || comment.equals("")) {
                                textDetailCommentNumber.setText("（" + 0 + "）");
                            } else {
                                JSONArray comments = data.getJSONArray("comment");
                                textDetailCommentNumber.setText("（" + comments.length() + "）");
                                ArrayList<MessageModel> list = gson.fromJson(comment, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                            // Recommended items use the same emptiness test and are appended to
                            // the horizontal list.
                            if (!tj.equals("null") && !tj.equals("")) {
                                ArrayList<MessageModel> list = gson.fromJson(tj, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList_tui.addAll(list);
                                adapter_sale.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.show(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // A favourite was added, so the flag becomes "1" and the next tap sends a removal.
                case ConfigNet.GET_GOODS_COLLECTION_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("msg");
                        if (code == 200) {
                            collection = "1";
                            imageDetailCollection.setImageResource(R.drawable.detail_yes);
                            ToastUtil.show(message);
                        } else if (code == 501) {
                            Share.setToken(getActivity(), "");
                            Share.setUid(getActivity(), "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            MainActivity.finish_main();
                        } else {
                            ToastUtil.show(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // A favourite was removed, so the flag goes back to "0" and the next tap sends an
                // add.
                case ConfigNet.GET_NOT_COLLECTION_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("msg");
                        if (code == 200) {
                            collection = "0";
                            imageDetailCollection.setImageResource(R.drawable.detail_collection);
                            ToastUtil.show(message);
                        } else if (code == 501) {
                            Share.setToken(getActivity(), "");
                            Share.setUid(getActivity(), "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            MainActivity.finish_main();
                        } else {
                            ToastUtil.show(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // On success, the cart reply shows a fixed confirmation toast instead of the
                // server message. Code 501 is handled as in the favourite cases.
                case ConfigNet.GET_ADD_CAR_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("msg");
                        if (code == 200) {
                            ToastUtil.getToastEmail().ToastShow(getActivity(), null, "添加成功，在购物车等待亲！");
                        } else if (code == 501) {
                            Share.setToken(getActivity(), ""); Share.setUid(getActivity(), "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            MainActivity.finish_main();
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

    /**
     * Sends the city, uid, token and product id as JSON, and also passes the token as the header
     * argument. The reply returns under GET_GOODS_DETAIL_CODE. This request is sent whether or not
     * the user is logged in, so the uid may be empty.
     */
    private void postMain() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("city_id", Share.getCity_id(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token",Share.getToken(getActivity()));
        jsonObject.put("shop_id", id);
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/shop/shop", jsonObject.toString(), ConfigNet.GET_GOODS_DETAIL_CODE, Share.getToken(getActivity()),handler);
    }

    /**
     * Uses the same body as the detail request minus the city, and the reply is answered under
     * GET_GOODS_COLLECTION_CODE.
     */
    private void postCollection() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token",Share.getToken(getActivity()));
        jsonObject.put("shop_id", id);
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/user/add_collection", jsonObject.toString(), ConfigNet.GET_GOODS_COLLECTION_CODE, Share.getToken(getActivity()),handler);
    }

    /**
     * Sends the product id under the key "id" rather than "shop_id", and the reply arrives under
     * GET_NOT_COLLECTION_CODE.
     */
    private void postNot() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token",Share.getToken(getActivity()));
        jsonObject.put("id", id);
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/user/del_collection", jsonObject.toString(), ConfigNet.GET_NOT_COLLECTION_CODE, Share.getToken(getActivity()),handler);
    }

    /**
     * Sends the cart add request for this product with no quantity field, and the reply arrives
     * under GET_ADD_CAR_CODE.
     */
    private void postAddCar() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token",Share.getToken(getActivity()));
        jsonObject.put("shop_id", id);
        HttpUtils.getInstance().postJsonWithHeader("https://mall.example/app/cart/add_cart", jsonObject.toString(), ConfigNet.GET_ADD_CAR_CODE, Share.getToken(getActivity()),handler);
    }

    /**
     * Hides the host's top bar. The host must be a ClickButtonActivity, or this cast throws
     * ClassCastException.
     */
    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).relativeTop.setVisibility(View.GONE);
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }


    private ArrayList<MessageModel> arrayList_car;

    private ArrayList<String> strings;
    private ImageAdapter imageAdapter;

    /**
     * Releases the bindings made in onCreateView. unbind throws if it is called twice. Afterwards,
     * the handler's getView check keeps late replies away from the nulled fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Handles clicks on views that registered this fragment as their listener, such as the comment
     * label. It forwards the clicked view's id and the product id to StartUtils, which picks the
     * screen.
     */
    @Override
    public void onClick(View v) {
        StartUtils.startActivityByIds(getActivity(),v.getId(),id);
    }

    /**
     * Binds the view produced by the base class and keeps the Unbinder that onDestroyView later
     * releases.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
