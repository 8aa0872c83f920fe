/*
 * Drives a three-level shop category screen. It shows a vertical list of top categories, a
 * three-column grid of subcategories headed by an "all" entry, and a three-column grid of goods
 * inside a pull-to-refresh layout. postCategories, postEj and postGoods all post to one endpoint
 * with one message code, so the shared handler tells replies apart only by the type field: 1 for
 * the initial load, 2 after a top category is picked, 3 after a subcategory pick, refresh or
 * load-more. Listeners set fid, zid, page and type before they post, and the handler reads them
 * when the reply arrives. getSuccessView wires the lists in setListener before loadData fills
 * them.
 */
package com.wt.guimall.fragment.classify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.wt.guimall.adapter.ClassAdapter;
import com.wt.guimall.adapter.ClassifyAdapter;
import com.wt.guimall.adapter.GoodsAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.fragment.main.MainFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：分类界面
 */

public class ClassifyFragment extends BaseFragment {

    /**
     * Adapter for the top-category list; it renders arrayList.
     */
    private ClassifyAdapter adapter;
    private ClassAdapter subcategoryAdapter;
    private GoodsAdapter goodsAdapter;
    /**
     * Items in the top-category list; the selected item has status "1" and all the others have
     * "0".
     */
    private ArrayList<MessageModel> arrayList;
    private ArrayList<MessageModel> subcategoryList;
    @BindView(R.id.view_line)
    View viewLine;
    /**
     * Goods shown in the grid. Replies append to this list, so callers clear it whenever a new
     * first page is wanted.
     */
    private ArrayList<MessageModel> goodsList;
    /**
     * Set by a top-category click, or from the first category in the initial reply; postEj and
     * postGoods send it.
     */
    private String fid = "";   //二级分类的id
    /**
     * Set by a subcategory click, or from the first subcategory entry, which is the "all" item
     * with an empty id.
     */
    private String zid = "";   //三级分类的id
    /**
     * One-based page of goods. Load-more increments it, and a failed type 3 reply rolls it back.
     */
    private int page = 1;
    /**
     * The handler reads this when the reply arrives, not when the request was posted, to decide
     * which parts of the data object to use.
     */
    private int type = 1;  //默认为1 代表一开始 2 代表二级 3 代表三级
    @BindView(R.id.relative_classify_search)
    RelativeLayout relativeClassifySearch;
    @BindView(R.id.recycler_classify)
    RecyclerView recyclerClassify;
    @BindView(R.id.recycler_class)
    RecyclerView recyclerClass;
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
    @BindView(R.id.recycler_goods)
    RecyclerView recyclerGoods;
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
     * Assigned in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Returns a fixed string instead of fetching anything; the actual requests start from
     * loadData.
     */
    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected View getSuccessView() {
        // Inflated with no parent, so the layout's root parameters are not applied against a
        // container here.
        View view = View.inflate(getActivity(), R.layout.fragment_classify, null);
        ButterKnife.bind(this, view);
        // This must run before loadData, because loadData clears and notifies the lists and
        // adapters that setListener creates.
        setListener();
        // loadData returns early unless isPrepared and isVisible are both true, so this flag has
        // to be set first.
        isPrepared = true;
        loadData();
        return view;
    }

    /**
     * Deliberately empty; this screen sets up no action bar.
     */
    @Override
    protected void setActionBar() {

    }

    /**
     * 初始化控件，列表，点击事件准备工作
     * */
    private void setListener() {
        // Tapping the search bar opens the screen chosen by StartUtils from the bar's id and
        // MainFragment.hot_search.
        relativeClassifySearch.setOnClickListener((View v) -> {
            StartUtils.startActivityByIds(getActivity(),
                    v.getId(), MainFragment.hot_search);
        });

        // The top categories are shown as a single vertical column.
        recyclerClassify.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerClassify.setLayoutManager(layoutManager);
        arrayList = new ArrayList<>();
        adapter = new ClassifyAdapter(getActivity(), arrayList);
        recyclerClassify.setAdapter(adapter);
        // A top-category click marks only that row as selected (clicking position 2 of 4 gives
        // statuses 0,0,1,0), stores its id as fid and switches to type 2, page 1.
        adapter.setOnItemClickListener((View view, int position) -> {
            for (int i = 0; i < arrayList.size(); i++) {
                if (i == position) {
                    arrayList.get(i).setStatus("1");
                } else {
                    arrayList.get(i).setStatus("0");
                }
            }
            fid = arrayList.get(position).getId();
            adapter.notifyDataSetChanged();
            type = 2;
            page =1 ;
            try {
                // Both lists are emptied before the request because a type 2 reply appends to them
                // rather than replacing them.
                subcategoryList.clear();
                goodsList.clear();
                subcategoryAdapter.notifyDataSetChanged();
                goodsAdapter.notifyDataSetChanged();
                blockDialog.show();
                postEj();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        recyclerClass.setHasFixedSize(true);
        // GridLayoutManager extends LinearLayoutManager, so the wider declared type still works;
        // the subcategories are laid out three per row.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerClass.setLayoutManager(gridLayoutManager);
        subcategoryList = new ArrayList<>();
        subcategoryAdapter = new ClassAdapter(getActivity(), subcategoryList);
        recyclerClass.setAdapter(subcategoryAdapter);
        // A subcategory click marks only that cell, stores its id as zid and switches to type 3,
        // page 1. Picking the "all" cell sends an empty zid.
        subcategoryAdapter.setOnItemClickListener((View view, int position) -> {
            for (int i = 0; i < subcategoryList.size(); i++) {
                if (i == position) {
                    subcategoryList.get(i).setStatus("1");
                } else {
                    subcategoryList.get(i).setStatus("0");
                }
            }
            subcategoryAdapter.notifyDataSetChanged();
            zid = subcategoryList.get(position).getId();
            type = 3;
            page = 1;
            try {
                // Only the goods are cleared; the subcategory grid and its selection stay as they
                // are for type 3.
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                blockDialog.show();
                postGoods();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

        recyclerGoods.setHasFixedSize(true);
        LinearLayoutManager goodsLayoutManager =
                new GridLayoutManager(getActivity(),3);
        goodsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerGoods.setLayoutManager(goodsLayoutManager);
        goodsList = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(getActivity(), goodsList);
        recyclerGoods.setAdapter(goodsAdapter);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down refresh restarts at page 1 with an empty goods list, so the reply
                // fills the list from scratch.
                type = 3;
                page = 1;
                goodsList.clear();
                goodsAdapter.notifyDataSetChanged();
                try {
                    postGoods();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Load-more keeps the current goods and asks for the next page; for example, page
                // 2 becomes 3, and the reply's items are appended after the existing ones.
                page++;
                type = 3;
                try {
                    postGoods();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Opening a goods item passes the fixed id 995 and the tapped item's id to StartUtils.
        goodsAdapter.setOnItemClickListener((View view, int position) -> {
            StartUtils.startActivityByIds(getActivity(),995,
                        goodsList.get(position).getId());
        });
    }

    @Override
    protected void loadData() {
        // Resets the whole screen to the initial state (type 1, page 1, all three lists empty)
        // before asking for the categories again.
        if (isPrepared && isVisible) {
            try {
                type = 1;
                page = 1;
                goodsList.clear();
                arrayList.clear();
                subcategoryList.clear();
                goodsAdapter.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
                subcategoryAdapter.notifyDataSetChanged();
                blockDialog.show();
                postCategories();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
    }

    /**
     * Sends only the user and city fields, with no fid, zid or page; the handler then treats the
     * first returned category as selected.
     */
    private void postCategories() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("token", Share.getToken(getActivity()));
        object.put("uid", Share.getUid(getActivity()));
        object.put("city_id",Share.getCity_id(getActivity()));
        // The token goes both in the body and as the header argument. The message code passed here
        // is the one handleMessage switches on.
        HttpUtils.getInstance().postJsonWithHeader("https://shop-api.example/app/shop/index", object.toString(),
                ConfigNet.GET_GOODS_TYPE_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Adds the chosen fid and the current page, so the reply carries that category's subcategories
     * and goods.
     */
    private void postEj() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("token", Share.getToken(getActivity()));
        object.put("uid", Share.getUid(getActivity()));
        object.put("city_id",Share.getCity_id(getActivity()));
        object.put("fid", fid);
        object.put("page",page);
        HttpUtils.getInstance().postJsonWithHeader("https://shop-api.example/app/shop/index", object.toString(),
                ConfigNet.GET_GOODS_TYPE_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Adds zid to the fid and page. An empty zid comes from the "all" entry.
     */
    private void postGoods() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("token", Share.getToken(getActivity()));
        object.put("uid", Share.getUid(getActivity()));
        object.put("city_id",Share.getCity_id(getActivity()));
        object.put("fid", fid);
        object.put("zid", zid);
        object.put("page", page);
        HttpUtils.getInstance().postJsonWithHeader("https://shop-api.example/app/shop/index", object.toString(),
                ConfigNet.GET_GOODS_TYPE_CODE, Share.getToken(getActivity()), handler);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the fragment's view is gone, the reply is dropped so no destroyed views are
            // touched.
            if (getView() == null) {
                return;
            }
            String result = msg.obj.toString();
            // The blocking dialog is dismissed before parsing, so it closes even if the JSON below
            // throws.
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_GOODS_TYPE_CODE:
                    try {
                        JSONObject object = new JSONObject(result);
                        int code = object.getInt("code");
                        // Only code 200 fills the lists. For any other code, only a type 3 request
                        // has follow-up work, in the else branch below.
                        if (code == 200) {
                            if (type == 1) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                // org.json's getString turns a JSON null into the text "null",
                                // which is why each section below is checked against both "null"
                                // and "".
                                String classify = jsonObject.getString("classify");
                                String z_classify = jsonObject.getString("z_classify");
                                String shop =jsonObject.getString("shop");
                                if (!classify.equals("null") && !classify.equals("")) {
                                    ArrayList<MessageModel> model = gson.fromJson(classify, new
                                            TypeToken<ArrayList<MessageModel>>() {
                                            }.getType());
                                    arrayList.addAll(model);
                                    // This loop indexes arrayList by the positions in model, which
                                    // relies on loadData having emptied arrayList first. With
                                    // three categories, the statuses become 1,0,0.
                                    for (int i = 0; i < model.size(); i++) {
                                        if (i == 0) {
                                            arrayList.get(i).setStatus("1");
                                        } else {
                                            arrayList.get(i).setStatus("0");
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    // The first category becomes the current selection, so later
                                    // postGoods calls send its id as fid.
                                    fid = arrayList.get(0).getId();
                                }
                                if (!z_classify.equals("null") && !z_classify.equals("")) {
                                    // A synthetic "all" entry with an empty id is put first. With
                                    // four subcategories returned, the list holds five entries
                                    // with statuses 1,0,0,0,0, and zid ends up "".
                                    MessageModel allItem = new MessageModel();
                                    allItem.setTitle("全部");
                                    allItem.setId("");
                                    subcategoryList.add(allItem);
                                    ArrayList<MessageModel> model = gson.fromJson(z_classify, new
                                            TypeToken<ArrayList<MessageModel>>() {
                                            }.getType());
                                    subcategoryList.addAll(model);
                                    for (int i = 0; i < subcategoryList.size(); i++) {
                                        if (i == 0) {
                                            subcategoryList.get(i).setStatus("1");
                                        } else {
                                            subcategoryList.get(i).setStatus("0");
                                        }
                                    }
                                    subcategoryAdapter.notifyDataSetChanged();
                                    zid = subcategoryList.get(0).getId();
                                } else {
                                    // With no subcategories, zid is cleared and the divider line
                                    // is hidden.
                                    zid = "";
                                    subcategoryAdapter.notifyDataSetChanged();
                                    viewLine.setVisibility(View.GONE);
                                }
                                // A non-empty goods array shows the refresh layout; otherwise the
                                // empty-state layout replaces it.
                                if (!shop.equals("null") && !shop.equals("")) {
                                    refreshView.setVisibility(View.VISIBLE);
                                    linearNoData.setVisibility(View.GONE);
                                    ArrayList<MessageModel> model = gson.fromJson(shop, new
                                            TypeToken<ArrayList<MessageModel>>() {
                                            }.getType());
                                    goodsList.addAll(model);
                                    goodsAdapter.notifyDataSetChanged();
                                } else {
                                    refreshView.setVisibility(View.GONE);
                                    linearNoData.setVisibility(View.VISIBLE);
                                }
                            } else if (type == 2) {
                                // Same handling as type 1 except for the top-category list, which
                                // the click listener has already updated.
                                JSONObject jsonObject = object.getJSONObject("data");
                                String z_classify = jsonObject.getString("z_classify");
                                String shop =jsonObject.getString("shop");
                                if (!z_classify.equals("null") && !z_classify.equals("")) {
                                    MessageModel allItem = new MessageModel();
                                    allItem.setTitle("全部");
                                    allItem.setId("");
                                    subcategoryList.add(allItem);
                                    ArrayList<MessageModel> model = gson.fromJson(z_classify, new
                                            TypeToken<ArrayList<MessageModel>>() {
                                            }.getType());
                                    subcategoryList.addAll(model);
                                    for (int i = 0; i < subcategoryList.size(); i++) {
                                        if (i == 0) {
                                            subcategoryList.get(i).setStatus("1");
                                        } else {
                                            subcategoryList.get(i).setStatus("0");
                                        }
                                    }
                                    subcategoryAdapter.notifyDataSetChanged();
                                    zid = subcategoryList.get(0).getId();
                                } else {
                                    zid = "";
                                    subcategoryAdapter.notifyDataSetChanged();
                                    viewLine.setVisibility(View.GONE);
                                }
                                if (!shop.equals("null") && !shop.equals("")) {
                                    refreshView.setVisibility(View.VISIBLE);
                                    linearNoData.setVisibility(View.GONE);
                                    ArrayList<MessageModel> model = gson.fromJson(shop, new
                                            TypeToken<ArrayList<MessageModel>>() {
                                            }.getType());
                                    goodsList.addAll(model);
                                    goodsAdapter.notifyDataSetChanged();
                                } else {
                                    refreshView.setVisibility(View.GONE);
                                    linearNoData.setVisibility(View.VISIBLE);
                                }
                            } else if (type == 3) {
                                // Both finish calls are made whatever started the request, because
                                // a type 3 reply may answer a subcategory click, a refresh or a
                                // load-more.
                                refreshView.loadmoreFinish(0);
                                refreshView.refreshFinish(0);
                                JSONObject jsonObject = object.getJSONObject("data");
                                String shop =jsonObject.getString("shop");
                                if (!shop.equals("null") && !shop.equals("")) {
                                    refreshView.setVisibility(View.VISIBLE);
                                    linearNoData.setVisibility(View.GONE);
                                    ArrayList<MessageModel> model = gson.fromJson(shop, new
                                            TypeToken<ArrayList<MessageModel>>() {
                                            }.getType());
                                    goodsList.addAll(model);
                                    goodsAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty goods array on page 1 means the selection has no
                                    // goods, so the empty state is shown. On later pages it only
                                    // means there are no more items, and the existing list stays
                                    // visible.
                                    if (page == 1) {
                                        refreshView.setVisibility(View.GONE);
                                        linearNoData.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else if (type == 3) {
                            // A non-200 reply to a goods request ends both gestures with state 1
                            // and undoes the load-more increment. Page 3 goes back to 2, so the
                            // next load-more asks for page 3 again; page never drops below 1.
                            // Non-200 replies of type 1 or 2 do nothing beyond dismissing the
                            // dialog.
                            refreshView.loadmoreFinish(1);
                            refreshView.refreshFinish(1);
                            if (page > 1) {
                                page--;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields through the unbinder that was captured in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Any click routed here opens the screen that StartUtils maps to the clicked view's id.
        StartUtils.startActivityById(getActivity(),view.getId());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root=super.onCreateView(inflater, container, savedInstanceState);
        // Binds against whatever root view the base class returns and keeps the unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public boolean onBackPressed() {
      // Returns false, so this fragment reports the back press as not handled.
      return false;
    }
}
