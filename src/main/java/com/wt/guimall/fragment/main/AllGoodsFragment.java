/*
 * Shows a two-column grid of goods fetched page by page from the server. The goods are filtered by
 * classify id and shop name and ordered by a sort key chosen from the sale, price and comment
 * headers. Search, a sort tap and pull-to-refresh each reset page to 1, clear the list and call
 * postMain, while load-more increments page and appends. Replies arrive on the Handler, which
 * parses the JSON, fills arrayList and refreshes the adapter, or shows the no-data panel for an
 * empty first page. A grid item's cart button posts an add-to-cart request; its reply bumps the
 * cart badge or, for code 501, clears stored credentials and opens the login screen.
 */
package com.wt.guimall.fragment.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dingwei.pullrefresh_lib.PullToRefreshLayout;
import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.activity.LoginActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.adapter.AllGoodsAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AllGoodsFragment extends BaseFragment {

    @BindView(R.id.image_goods_back)
    ImageView imageGoodsBack;
    @BindView(R.id.text_all_car)
    TextView textAllCar;
    @BindView(R.id.relative_all_car)
    RelativeLayout relativeAllCar;
    @BindView(R.id.edit_all_search)
    EditText editAllSearch;
    @BindView(R.id.text_all_search)
    TextView textAllSearch;
    @BindView(R.id.text_goods_sale)
    TextView textGoodsSale;
    @BindView(R.id.text_goods_price)
    TextView textGoodsPrice;
    @BindView(R.id.image_goods_price)
    ImageView imageGoodsPrice;
    @BindView(R.id.linear_goods_price)
    LinearLayout linearGoodsPrice;
    @BindView(R.id.tex_goods_comment)
    TextView texGoodsComment;
    @BindView(R.id.image_goods_comment)
    ImageView imageGoodsComment;
    @BindView(R.id.linear_goods_comment)
    LinearLayout linearGoodsComment;
    @BindView(R.id.text_goods_news)
    TextView textGoodsNews;
    @BindView(R.id.pull_icon)
    ImageView pullIcon;
    @BindView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.state_iv)
    ImageView stateIv;
    @BindView(R.id.head_view)
    RelativeLayout headView;
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    @BindView(R.id.pullup_icon)
    ImageView pullupIcon;
    @BindView(R.id.loading_icon)
    ImageView loadingIcon;
    @BindView(R.id.loadstate_tv)
    TextView loadstateTv;
    @BindView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @BindView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.refresh_btn)
    Button refreshBtn;
    @BindView(R.id.refresh_linear)
    LinearLayout refreshLinear;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    /**
     * Set by the bind in onCreateView and used in onDestroyView to release the view fields.
     */
    Unbinder unbinder;
    private ArrayList<MessageModel> arrayList;
    private AllGoodsAdapter adapter;
    /**
     * One-based page number sent to the server; reset to 1 whenever the list is rebuilt and
     * incremented only by load-more.
     */
    private int page = 1;
    /**
     * The three *_type fields are "0"/"1" toggle states for their header. Each tap flips the
     * tapped one and forces the other two to "0", and search sets all three to "0", so at most one
     * ever reads "1".
     */
    private String price_type = "0";
    private String comment_type = "0";
    private String sale_type = "0";
    private String classify_id = "";
    private String shopname = "";
    /**
     * Item id sent as shop_id by postAddCar; set from the tapped item just before that call.
     */
    private String id = "";
    /**
     * Sort key sent with each goods request: empty for no sort, otherwise jg_ for price, pl_ for
     * comment or xl_ for sale, with _1 set on one tap and _2 on the next.
     */
    private String type = "";
    /**
     * Cart badge count; taken from the goods reply when it carries cart_num and incremented
     * locally after each successful add.
     */
    private int cart_num = 0;
    /**
     * Index in arrayList of the item whose cart button was last tapped.
     */
    private int position;

    @Override
    protected View getSuccessView() {
        // Without arguments, classify_id and shopname keep their empty-string defaults, so the
        // first request sends them empty.
        View view = View.inflate(getActivity(), R.layout.ui_all_goods, null);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // Keys must match those written by newInstance; if a key is missing, getString returns
            // null for that field.
            classify_id = getArguments().getString("id");
            shopname = getArguments().getString("shopname");
        }
        // setListener also creates the list and adapter and sends the first request, so it must
        // run after the views are bound.
        setListener();
        // isPrepared lets loadData get past its guard only once the view exists.
        isPrepared = true;
        return view;
    }

    private void setListener() {
        imageGoodsBack.setOnClickListener(v -> getActivity().onBackPressed());
        editAllSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The search button is shown only while the box holds text, so a search cannot be
                // started from it with an empty name.
                if (s.length() > 0) {
                    textAllSearch.setVisibility(View.VISIBLE);
                } else {
                    textAllSearch.setVisibility(View.GONE);
                }
            }
        });
        textAllSearch.setOnClickListener(v -> {
            price_type = "0";
            type = "";
            sale_type = "0";
            comment_type = "0";
            // Search replaces the shop-name filter and clears the sort, so the new results are
            // requested with an empty type.
            shopname = editAllSearch.getText().toString();
            try {
                page = 1;
                // The list is cleared before the request so the reply's items rebuild it from page
                // 1 instead of being appended to old results.
                arrayList.clear();
                adapter.notifyDataSetChanged();
                blockDialog.show();
                postMain();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        relativeAllCar.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("type", 3);
            startActivity(intent);
        });
        //设置RecyclerView
        recyclerMessage.setHasFixedSize(true);
        // Two columns, filled top to bottom.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(layoutManager);
        arrayList = new ArrayList<>();
        // The adapter holds this same list instance, so later clear and addAll calls on arrayList
        // are what it shows after notifyDataSetChanged.
        adapter = new AllGoodsAdapter(getActivity(), arrayList, clickListener);
        recyclerMessage.setAdapter(adapter);
        // Opens the detail screen through StartUtils with the clicked item's id; position indexes
        // arrayList directly.
        adapter.setOnItemClickListener((view, position) -> StartUtils.startActivityByIds(getActivity(), 995, arrayList.get(position).getId()));
        linearGoodsPrice.setOnClickListener(v -> {
            // Price taps alternate: from "0" the request sends jg_1 with the up arrow, and from
            // "1" it sends jg_2 with the down arrow. For example, three taps send jg_1, jg_2,
            // jg_1. Sale and comment are reset so only price stays highlighted.
            if (price_type.equals("0")) {
                price_type = "1";
                type = "jg_1";
                sale_type = "0";
                comment_type = "0";
                textGoodsPrice.setTextColor(getResources().getColor(R.color.red));
                imageGoodsPrice.setImageResource(R.drawable.goods_top);
                imageGoodsComment.setImageResource(R.drawable.goods_not);
                textGoodsSale.setTextColor(getResources().getColor(R.color.black3));
                texGoodsComment.setTextColor(getResources().getColor(R.color.black3));
            } else if (price_type.equals("1")) {
                price_type = "0";
                type = "jg_2";
                sale_type = "0";
                comment_type = "0";
                textGoodsPrice.setTextColor(getResources().getColor(R.color.red));
                imageGoodsPrice.setImageResource(R.drawable.goods_low);
                imageGoodsComment.setImageResource(R.drawable.goods_not);
                textGoodsSale.setTextColor(getResources().getColor(R.color.black3));
                texGoodsComment.setTextColor(getResources().getColor(R.color.black3));
            }
            try {
                arrayList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                blockDialog.show();
                postMain();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        linearGoodsComment.setOnClickListener(v -> {
            // Same two-state toggle as price: pl_1 with the up arrow, then pl_2 with the down
            // arrow, with price and sale reset each time.
            if (comment_type.equals("0")) {
                comment_type = "1";
                type = "pl_1";
                price_type = "0";
                sale_type = "0";
                texGoodsComment.setTextColor(getResources().getColor(R.color.red));
                imageGoodsComment.setImageResource(R.drawable.goods_top);
                imageGoodsPrice.setImageResource(R.drawable.goods_not);
                textGoodsSale.setTextColor(getResources().getColor(R.color.black3));
                textGoodsPrice.setTextColor(getResources().getColor(R.color.black3));
            } else if (comment_type.equals("1")) {
                comment_type = "0";
                type = "pl_2";
                price_type = "0";
                sale_type = "0";
                imageGoodsPrice.setImageResource(R.drawable.goods_not);
                texGoodsComment.setTextColor(getResources().getColor(R.color.red));
                imageGoodsComment.setImageResource(R.drawable.goods_low);
                textGoodsSale.setTextColor(getResources().getColor(R.color.black3));
                textGoodsPrice.setTextColor(getResources().getColor(R.color.black3));
            }
            try {
                arrayList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                blockDialog.show();
                postMain();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        textGoodsSale.setOnClickListener(v -> {
            // First tap sends xl_1 and highlights sale. The second sends xl_2 and sets every
            // header back to the plain colour and neutral arrows.
            if (sale_type.equals("0")) {
                sale_type = "1";
                type = "xl_1";
                price_type = "0";
                comment_type = "0";
                textGoodsSale.setTextColor(getResources().getColor(R.color.red));
                imageGoodsComment.setImageResource(R.drawable.goods_not);
                imageGoodsPrice.setImageResource(R.drawable.goods_not);
                texGoodsComment.setTextColor(getResources().getColor(R.color.black3));
                textGoodsPrice.setTextColor(getResources().getColor(R.color.black3));
            } else if (sale_type.equals("1")) {
                sale_type = "0";
                type = "xl_2";
                price_type = "0";
                comment_type = "0";
                textGoodsSale.setTextColor(getResources().getColor(R.color.black3));
                texGoodsComment.setTextColor(getResources().getColor(R.color.black3));
                textGoodsPrice.setTextColor(getResources().getColor(R.color.black3));
                imageGoodsComment.setImageResource(R.drawable.goods_not);
                imageGoodsPrice.setImageResource(R.drawable.goods_not);
            }
            try {
                arrayList.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                blockDialog.show();
                postMain();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        // Initial load; it follows the list and adapter setup because the reply handler appends
        // into them.
        try {
            blockDialog.show();
            postMain();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down rebuilds from page 1 without showing blockDialog; the layout's own
                // indicator is stopped by refreshFinish in the handler.
                page = 1;
                arrayList.clear();
                adapter.notifyDataSetChanged();
                try {
                    postMain();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more keeps the current items and asks for the next page; the handler
                // appends whatever that page returns.
                page++;
                try {
                    postMain();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 正常显示的数据
     */
    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected void loadData() {
        // Returns when the view is not ready or not visible; nothing is loaded here in either
        // case, because the first request is sent from setListener.
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * Stores the arguments under the keys id and shopname, which getSuccessView reads back.
     */
    public static AllGoodsFragment newInstance(String id, String shopname) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("shopname", shopname);
        AllGoodsFragment fragment = new AllGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).relativeTop.setVisibility(View.GONE);
    }

    /**
     * Passed to the adapter for clicks on item child views, and only the cart button id is
     * handled. Its tag is unboxed as an int, so it must hold an Integer position in arrayList.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.image_goods_car:
                    //加入购物车
                    position = (int) v.getTag();
                    id = arrayList.get(position).getId();
                    try {
                        blockDialog.show();
                        postAddCar();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Each request carries the stored token, uid and city id plus the current filters, page and
     * sort key. The token is also handed to postJsonWithHeader, and the reply reaches handler
     * tagged GET_GOODS_CODE.
     */
    private void postMain() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("city_id", Share.getCity_id(getActivity()));
        jsonObject.put("shopname", shopname);
        jsonObject.put("classify_id", classify_id);
        jsonObject.put("page", page);
        jsonObject.put("type", type);
        HttpUtils.getInstance().postJsonWithHeader("https://api.example/app/shop/sell", jsonObject.toString(), ConfigNet.GET_GOODS_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Sends the chosen item id as shop_id; the reply is tagged GET_ADD_CAR_CODE so the shared
     * handler can tell it apart from goods replies.
     */
    private void postAddCar() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("shop_id", id);
        HttpUtils.getInstance().postJsonWithHeader("https://api.example/app/cart/add_cart", jsonObject.toString(), ConfigNet.GET_ADD_CAR_CODE, Share.getToken(getActivity()), handler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView so the fragment holds no references to
        // destroyed views.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Forwards any click routed to the fragment to StartUtils by the clicked view's id.
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding the returned view here keeps the Unbinder that onDestroyView needs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies can arrive after the view is destroyed and the fields are nulled; returning
            // here keeps the code below from touching them.
            if (getView() == null) {
                return;
            }
            String result = msg.obj.toString();
            // Dismissed for every reply before dispatch, including those from pull-to-refresh and
            // load-more, which never showed it.
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_GOODS_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        // Both finish calls run for any reply that parses, success or not, so the
                        // pull indicators stop either way.
                        refreshView.loadmoreFinish(0);
                        refreshView.refreshFinish(0);
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String shop = data.getString("shop");
                            // Checks the raw data text for the key; when it is absent, cart_num
                            // keeps its previous value. The badge is shown only for a nonzero
                            // count and is not hidden here.
                            if (jsonObject.getString("data").contains("cart_num")) {
                                cart_num = data.getInt("cart_num");
                            }
                            if (cart_num != 0) {
                                textAllCar.setVisibility(View.VISIBLE);
                                textAllCar.setText("" + cart_num);
                            }
                            // Any of these strings counts as an empty list. Only an empty first
                            // page swaps in the no-data panel; an empty later page leaves the
                            // current items as they are.
                            if (shop.equals("null") || shop.equals("") || shop.equals("[]") || shop.equals("false")) {
                                if (page == 1) {
                                    refreshView.setVisibility(View.GONE);
                                    linearNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                refreshView.setVisibility(View.VISIBLE);
                                linearNoData.setVisibility(View.GONE);
                                // Parsed with the base class's gson into MessageModel items and
                                // appended, so load-more pages follow the earlier ones in order.
                                ArrayList<MessageModel> list = gson.fromJson(shop, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList.addAll(list);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // A non-200 code on the first page is shown as no data; on later pages
                            // the list is left unchanged.
                            if (page == 1) {
                                refreshView.setVisibility(View.GONE);
                                linearNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_ADD_CAR_CODE:
                    blockDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("msg");
                        if (code == 200) {
                            // Counts locally without refetching, so the badge shows the last
                            // fetched count plus the adds made since on this screen.
                            cart_num++;
                            textAllCar.setVisibility(View.VISIBLE);
                            textAllCar.setText("" + cart_num);
                            ToastUtil.getToastEmail().ToastShow(getActivity(), null, "添加成功，在购物车等待亲！");
                        } else if (code == 501) {
                            Share.setToken(getActivity(), "");
                            Share.setUid(getActivity(), "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            MainActivity.finish_main();
                        } else {
                            // Any other code shows the server's msg text.
                            ToastUtil.show(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
