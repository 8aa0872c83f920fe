/*
 * Drives the shop's home screen. It inflates the layout, builds nine RecyclerViews over shared
 * ArrayLists, and on each resume empties them and reloads the content for the current city.
 * Loading is a chain: with no city name stored, it first gets one from AMap location, then posts
 * the name. The city-id reply stores the id and starts the home-content and category requests,
 * whose replies arrive on the handler and refill the lists behind each adapter. Taps on ads, list
 * items, the search bar and header views open other screens through StartUtils with numeric codes,
 * and tapped hot-search names are recorded in a local SQLite table.
 */
package com.wt.guimall.fragment.main;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.LoginActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.adapter.MainBaoAdapter;
import com.wt.guimall.adapter.MainCareAdapter;
import com.wt.guimall.adapter.MainClassAdapter;
import com.wt.guimall.adapter.MainGoodsAdapter;
import com.wt.guimall.adapter.MainHotAdapter;
import com.wt.guimall.adapter.MainSaleAdapter;
import com.wt.guimall.banner.CustomBanner;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MainClassModel;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.sqlite.DatabaseHelper;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Glide_Image;
import com.wt.guimall.weight.MarqueeTextView;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends BaseFragment {
    @BindView(R.id.banner)
    CustomBanner banner;
    @BindView(R.id.recycler_hot)
    RecyclerView recyclerHot;
    @BindView(R.id.recycler_class)
    RecyclerView recyclerClass;
    @BindView(R.id.recycler_groom)
    RecyclerView recyclerGroom;
    @BindView(R.id.recycler_tui)
    RecyclerView recyclerTui;
    @BindView(R.id.recycler_tui1)
    RecyclerView recyclerTui1;
    @BindView(R.id.recycler_tui2)
    RecyclerView recyclerTui2;
    @BindView(R.id.recycler_tui3)
    RecyclerView recyclerTui3;
    @BindView(R.id.recycler_tui4)
    RecyclerView recyclerTui4;
    @BindView(R.id.image_banner1)
    ImageView imageBanner1;
    @BindView(R.id.image_banner2)
    ImageView imageBanner2;
    @BindView(R.id.image_banner3)
    ImageView imageBanner3;
    @BindView(R.id.image_banner4)
    ImageView imageBanner4;
    @BindView(R.id.relative_classify_search)
    LinearLayout relativeClassifySearch;
    @BindView(R.id.recycler_bao)
    RecyclerView recyclerBao;
    @BindView(R.id.image_bao)
    ImageView imageBao;
    @BindView(R.id.text_main_gun)
    MarqueeTextView textMainGun;
    @BindView(R.id.view_message)
    View viewMessage;
    @BindView(R.id.image_person_message)
    ImageView imagePersonMessage;
    /**
     * Static so that the static city method can write the city label; it holds the view from the
     * most recently inflated layout.
     */
    static TextView textMainAddress;
    /**
     * Banner image URLs, rebuilt from each home reply and handed to setBean.
     */
    ArrayList<String> images = new ArrayList<>();

    Unbinder unbinder;
    /**
     * These fields hold the tap targets of the four ad images, filled from the ad array of the
     * home reply. When typeN is 1, a tap sends type_idN as a string with code 995; any other type
     * sends urlN with code 996. Slots the reply does not cover keep their earlier values.
     */
    private String url4;
    private String url3;
    private String url2;
    private String url1;
    private int type4;
    private int type3;
    private int type2;
    private int type1 = 0;

    private ArrayList<MainClassModel> arrayList_class;
    private MainClassAdapter adapter_class;
    private ArrayList<MessageModel> arrayList_hot;
    private MainHotAdapter adapter_hot;
    private ArrayList<MessageModel> arrayList_care;
    private MainCareAdapter adapter_care;
    private ArrayList<MessageModel> arrayList_tui;
    private ArrayList<MessageModel> arrayList_tui1;
    private ArrayList<MessageModel> arrayList_tui2;
    private ArrayList<MessageModel> arrayList_tui3;
    private MainSaleAdapter adapter_sale;
    private MainSaleAdapter adapter_sale1;
    private MainSaleAdapter adapter_sale2;
    private MainSaleAdapter adapter_sale3;
    private ArrayList<MessageModel> arrayList_goods;
    private MainGoodsAdapter adapter_goods;
    private ArrayList<MessageModel> arrayList_care1;
    private MainBaoAdapter adapter_care1;
    /**
     * Static and shared by every instance. An empty string means no city is known yet, which makes
     * loadData ask for a location instead of posting directly.
     */
    private static String city_name = "";
    /**
     * Created in location and kept so that the callback can stop or restart the same client.
     */
    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Opened once in initView and used only by addData to record tapped hot-search names.
     */
    private DatabaseHelper dbHelper;
    private SQLiteDatabase db;
    private int type_id1 = 0;
    private int type_id2;
    private int type_id3;
    private int type_id4;
    /**
     * Static; it holds the raw hot_search text from the last home reply, which the search-bar tap
     * passes on unchanged. It is empty before the first reply.
     */
    public static String hot_search = "";

    @Override
    protected View getSuccessView() {
        // Inflates and binds the layout. isPrepared is set only after setListener has built every
        // list and adapter, and that flag is what lets loadData clear them without meeting nulls.
        View view = View.inflate(getActivity(), R.layout.fragment_main, null);
        ButterKnife.bind(this, view);
        // text_main_address has no @BindView field, so it is looked up by hand and stored in the
        // static field for city and the location callback.
        textMainAddress = view.findViewById(R.id.text_main_address);
        setListener();
        isPrepared = true;
        return view;
    }

    /**
     * initView must run first because it creates the lists and adapters that the item listeners
     * and loadData work on.
     */
    private void setListener() {
        initView();

        // For example, if the first ad arrived as type 1 with type_id 7, this tap sends code 995
        // with "7". A type of 2 would send code 996 with url1 instead.
        imageBanner1.setOnClickListener(v -> {
            if (type1 == 1) {
                StartUtils.startActivityByIds(getActivity(), 995, "" + type_id1);
            } else {
                StartUtils.startActivityByIds(getActivity(), 996, url1);
            }
        });
        imageBanner2.setOnClickListener(v -> {
            if (type2 == 1) {
                StartUtils.startActivityByIds(getActivity(), 995, "" + type_id2);
            } else {
                StartUtils.startActivityByIds(getActivity(), 996, url2);
            }
        });
        imageBanner3.setOnClickListener(v -> {
            if (type3 == 1) {
                StartUtils.startActivityByIds(getActivity(), 995, "" + type_id3);
            } else {
                StartUtils.startActivityByIds(getActivity(), 996, url3);
            }
        });
        imageBanner4.setOnClickListener(v -> {
            if (type4 == 1) {
                StartUtils.startActivityByIds(getActivity(), 995, "" + type_id4);
            } else {
                StartUtils.startActivityByIds(getActivity(), 996, url4);
            }
        });

        //搜索
        relativeClassifySearch.setOnClickListener(v -> StartUtils.startActivityByIds(getActivity(), v.getId(), hot_search));

        // Opens the screen chosen by the address label's own view id.
        textMainAddress.setOnClickListener(v -> {
            StartUtils.startActivityById(getActivity(), v.getId());
        });

        // Taps on the personal-message image are routed to onClick below, which also uses the view
        // id.
        imagePersonMessage.setOnClickListener(this);
        // The banner list starts empty; the home reply fills it.
        images = new ArrayList<>();
    }

    @Override
    public void onResume() {
        // Each resume asks for a full reload. loadData itself drops the call until the view is
        // prepared and visible.
        super.onResume();
        loadData();
    }

    /**
     * Replaces the banner pages with one page per URL string in beans. Each page is a new
     * ImageView stretched with FIT_XY, and updateUI loads that page's URL into it with Glide. The
     * pages are then started with 5000L, and a later call with a new list swaps the pages.
     */
    private void setBean(ArrayList beans) {
        banner.setPages(new CustomBanner.ViewCreator<String>() {
            @Override
            public View createView(Context context, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return imageView;
            }

            @Override
            public void updateUI(Context context, View view, int position, String data) {
                Glide.with(context).load(data).into((ImageView) view);
            }
        }, beans).startTurning(5000L);
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected void loadData() {
        // isPrepared is false until getSuccessView has built the adapters, so clearing lists
        // before that point would hit null fields.
        if (!isPrepared || !isVisible) {
            return;
        }
        try {

            // All nine lists are emptied and their adapters notified before any request, so
            // earlier content does not stay on screen while the new city's data loads.
            arrayList_hot.clear();
            arrayList_care.clear();
            arrayList_goods.clear();
            arrayList_tui.clear();
            arrayList_care1.clear();
            arrayList_class.clear();
            arrayList_tui3.clear();
            arrayList_tui2.clear();
            arrayList_tui1.clear();
            adapter_hot.notifyDataSetChanged();
            adapter_care.notifyDataSetChanged();
            adapter_goods.notifyDataSetChanged();
            adapter_sale.notifyDataSetChanged();
            adapter_care1.notifyDataSetChanged();
            adapter_class.notifyDataSetChanged();
            adapter_sale3.notifyDataSetChanged();
            adapter_sale2.notifyDataSetChanged();
            adapter_sale1.notifyDataSetChanged();

            // 没有城市名时先定位，否则直接按城市名请求
            if (city_name.equals("")) {
                // With no city name, the request is deferred: the location callback stores the
                // city and then calls postChange itself.
                location();
            } else {
                // The blocking dialog is dismissed by the handler when a reply arrives.
                blockDialog.show();
                postChange();
            }

        } catch (JSONException e) {
            // JSONException can come only from postChange, when the city name is put into the
            // request object.
            e.printStackTrace();
        }
    }

    /**
     * Stores a city chosen elsewhere and shows it in the header. It writes to textMainAddress
     * directly, so it needs a layout to have been inflated first. It does not reload by itself;
     * the next loadData posts the new name.
     */
    public static void city(String city) {
        city_name = city;
        textMainAddress.setText(city_name);
    }

    /**
     * Starts a location request whose callback fills city_name and begins the city-id request. The
     * callback stops the client after the first successful fix.
     */
    private void location() {
        mLocationListener = aMapLocation -> {
            // A null result is ignored and no request is made.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    // The label is set before the try block, so the city shows even if building
                    // the request fails.
                    textMainAddress.setText(aMapLocation.getCity());
                    try {
                        city_name = aMapLocation.getCity();
                        textMainAddress.setText(city_name);
                        blockDialog.show();
                        postChange();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Stopping after a fix keeps later callbacks from posting the city again.
                    mLocationClient.stopLocation();//停止定位
                } else {
                    // A non-zero error code starts the client again to retry, and the error code
                    // and text are logged.
                    mLocationClient.startLocation();
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        };
        // The client is bound to the hosting activity's context, so this needs the fragment to be
        // attached.
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // This option, with only the SignIn purpose, is applied and started first.
        // mLocationOption, configured below, is set afterwards and the client is started again
        // with it.
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置当前应用定位场景
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            //stop 后需要重新start,可以重新设置 locationOption
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次
        mLocationOption.setOnceLocation(true);
        //关闭缓存机制
        mLocationOption.setLocationCacheEnable(false);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();

    }

    /**
     * Posts {"city_name": ...} with the stored token. The reply comes back to the handler under
     * GET_CITY_CODE, which carries the chain on.
     */
    private void postChange() throws JSONException {
        JSONObject map = new JSONObject();
        map.put("city_name", city_name);
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/public/city_id", map.toString(), ConfigNet.GET_CITY_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Reads city_id from Share, so it must run after the GET_CITY_CODE reply has stored the id. It
     * sends city_id, uid and token, and the reply arrives as GET_MAIN_CODE.
     */
    private void postMain() throws JSONException {
        JSONObject map = new JSONObject();
        map.put("city_id", Share.getCity_id(getActivity()));
        map.put("uid", Share.getUid(getActivity()));
        map.put("token", Share.getToken(getActivity()));
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/index/index", map.toString(), ConfigNet.GET_MAIN_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Sends the same three fields as postMain to a different endpoint; the reply arrives as
     * GET_GOODS_TYPE_CODE and fills the category grid.
     */
    private void postClassify() throws JSONException {
        JSONObject orderListMap = new JSONObject();
        orderListMap.put("token", Share.getToken(getActivity()));
        orderListMap.put("uid", Share.getUid(getActivity()));
        orderListMap.put("city_id", Share.getCity_id(getActivity()));
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/shop/index", orderListMap.toString(), ConfigNet.GET_GOODS_TYPE_CODE, Share.getToken(getActivity()), handler);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Once the fragment's view is gone, replies are dropped so that no bound view is
            // touched.
            if (getView() == null) {
                return;
            }
            // msg.obj must be non-null; its text is parsed as the JSON reply body.
            String json = msg.obj.toString();
            // The dialog is dismissed for every reply, including one that fails to parse or
            // carries an error code.
            blockDialog.dismiss();
            switch (msg.what) {
                // The city reply maps the posted name to an id.
                case ConfigNet.GET_CITY_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        String msg_error = jsonObject.getString("msg");
                        // The id is stored before postMain and postClassify run, because both read
                        // it back from Share.
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String cityId = data.getString("id");
                            Share.setCity_id(getActivity(),cityId);
                            postMain();
                            postClassify();
                        } else if (code == 501) {
                            Share.setToken(getActivity(), "");
                            Share.setUid(getActivity(), "");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            MainActivity.finish_main();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The home reply fills the banner, ads, badges, every product section, the marquee
                // and the hot-search grid.
                case ConfigNet.GET_MAIN_CODE:
                    // A fresh list is used, so the banner never shares a list it was given on an
                    // earlier reply.
                    images=new ArrayList<>();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        String msg_error = jsonObject.getString("msg");
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject banners = data.getJSONObject("banner");
                            // org.json's getString turns a JSON null into the text "null", which
                            // is why the checks below compare against that string.
                            String banner = banners.getString("banner");

                            // A count of 0 hides the message dot; any other value shows it.
                            int message = data.getInt("message");//消息红点
                            String cart_num = data.getString("cart_num");//购物车

                            if (message == 0) {
                                viewMessage.setVisibility(View.GONE);
                            } else {
                                viewMessage.setVisibility(View.VISIBLE);
                            }
                            // Example: "3" shows a cart badge reading 3, while "0", "null" or a
                            // missing value hides the badge.
                            if (cart_num != null && !cart_num.equals("null") && !cart_num.equals("0")) {
                                MainActivity.text_main_car.setText(cart_num);
                                MainActivity.text_main_car.setVisibility(View.VISIBLE);
                            } else {
                                MainActivity.text_main_car.setVisibility(View.GONE);
                            }

                            //轮播图
                            images.clear();
                            if (!banner.equals("null")) {
                                JSONArray jsonArrayBanner = banners.getJSONArray("banner");
                                for (int i = 0; i < jsonArrayBanner.length(); i++) {
                                    JSONObject object = jsonArrayBanner.getJSONObject(i);
                                    String icon = object.getString("icon");
                                    // Icon paths are relative, so each one is prefixed with the
                                    // host before it is loaded.
                                    images.add("http://shop.example" + icon);
                                }
                                // setBean runs only when banner data is present; otherwise the
                                // banner keeps its previous pages.
                                setBean(images);
                            }

                            //广告，最多四张
                            if (!banners.getString("ad").equals("null")) {
                                // One to four ads each fill the matching image slots in order and
                                // hide the rest. An empty array or one longer than four matches no
                                // branch, so the images and tap targets stay as they were.
                                JSONArray jsonArrayAd = banners.getJSONArray("ad");
                                if (jsonArrayAd.length() > 0) {
                                    if (jsonArrayAd.length() == 1) {
                                        imageBanner1.setVisibility(View.VISIBLE);
                                        imageBanner2.setVisibility(View.GONE);
                                        imageBanner3.setVisibility(View.GONE);
                                        imageBanner4.setVisibility(View.GONE);
                                        // For each slot only one of type_id and url is read,
                                        // depending on type; the other field keeps its old value,
                                        // and the click listener reads only the one that matches.
                                        type1 = jsonArrayAd.getJSONObject(0).getInt("type");
                                        if (type1 == 1) {
                                            type_id1 = jsonArrayAd.getJSONObject(0).getInt("type_id");
                                        } else {
                                            url1 = jsonArrayAd.getJSONObject(0).getString("url");
                                        }
                                        Glide_Image.load(getActivity(), "http://shop.example" + jsonArrayAd.getJSONObject(0).getString("icon"), imageBanner1);
                                    } else if (jsonArrayAd.length() == 2) {
                                        imageBanner1.setVisibility(View.VISIBLE);
                                        imageBanner2.setVisibility(View.VISIBLE);
                                        imageBanner3.setVisibility(View.GONE);
                                        imageBanner4.setVisibility(View.GONE);
                                        type1 = jsonArrayAd.getJSONObject(0).getInt("type");
                                        if (type1 == 1) {
                                            type_id1 = jsonArrayAd.getJSONObject(0).getInt("type_id");
                                        } else {
                                            url1 = jsonArrayAd.getJSONObject(0).getString("url");
                                        }
                                        type2 = jsonArrayAd.getJSONObject(1).getInt("type");
                                        if (type2 == 1) {
                                            type_id2 = jsonArrayAd.getJSONObject(1).getInt("type_id");
                                        } else {
                                            url2 = jsonArrayAd.getJSONObject(1).getString("url");
                                        }
                                        Glide_Image.load(getActivity(), "http://shop.example" + jsonArrayAd.getJSONObject(0).getString("icon"), imageBanner1);
                                        Glide_Image.load(getActivity(), "http://shop.example" + jsonArrayAd.getJSONObject(1).getString("icon"), imageBanner2);
                                    } else if (jsonArrayAd.length() == 3) {
                                        imageBanner1.setVisibility(View.VISIBLE);
                                        imageBanner2.setVisibility(View.VISIBLE);
                                        imageBanner3.setVisibility(View.VISIBLE);
                                        imageBanner4.setVisibility(View.GONE);
                                        type1 = jsonArrayAd.getJSONObject(0).getInt("type");
                                        if (type1 == 1) {
                                            type_id1 = jsonArrayAd.getJSONObject(0).getInt("type_id");
                                        } else {
                                            url1 = jsonArrayAd.getJSONObject(0).getString("url");
                                        }
                                        type2 = jsonArrayAd.getJSONObject(1).getInt("type");
                                        if (type2 == 1) {
                                            type_id2 = jsonArrayAd.getJSONObject(1).getInt("type_id");
                                        } else {
                                            url2 = jsonArrayAd.getJSONObject(1).getString("url");
                                        }
                                        type3 = jsonArrayAd.getJSONObject(2).getInt("type");
                                        if (type3 == 1) {
                                            type_id3 = jsonArrayAd.getJSONObject(2).getInt("type_id");
                                        } else {
                                            url3 = jsonArrayAd.getJSONObject(2).getString("url");
                                        }
                                        Glide_Image.load(getActivity(), "http://shop.example" + jsonArrayAd.getJSONObject(0).getString("icon"), imageBanner1);
                                        Glide_Image.load(getActivity(), "http://shop.example" + jsonArrayAd.getJSONObject(1).getString("icon"), imageBanner2);
                                        Glide_Image.load(getActivity(), "http://shop.example" + jsonArrayAd.getJSONObject(2).getString("icon"), imageBanner3);
                                    } else if (jsonArrayAd.length() == 4) {
                                        imageBanner1.setVisibility(View.VISIBLE);
                                        imageBanner2.setVisibility(View.VISIBLE);
                                        imageBanner3.setVisibility(View.VISIBLE);
                                        imageBanner4.setVisibility(View.VISIBLE);
                                        type1 = jsonArrayAd.getJSONObject(0).getInt("type");
                                        if (type1 == 1) {
                                            type_id1 = jsonArrayAd.getJSONObject(0).getInt("type_id");
                                        } else {
                                            url1 = jsonArrayAd.getJSONObject(0).getString("url");
                                        }
                                        type2 = jsonArrayAd.getJSONObject(1).getInt("type");
                                        if (type2 == 1) {
                                            type_id2 = jsonArrayAd.getJSONObject(1).getInt("type_id");
                                        } else {
                                            url2 = jsonArrayAd.getJSONObject(1).getString("url");
                                        }
                                        type3 = jsonArrayAd.getJSONObject(2).getInt("type");
                                        if (type3 == 1) {
                                            type_id3 = jsonArrayAd.getJSONObject(2).getInt("type_id");
                                        } else {
                                            url3 = jsonArrayAd.getJSONObject(2).getString("url");
                                        }
                                        type4 = jsonArrayAd.getJSONObject(3).getInt("type");
                                        if (type4 == 1) {
                                            type_id4 = jsonArrayAd.getJSONObject(3).getInt("type_id");
                                        } else {
                                            url4 = jsonArrayAd.getJSONObject(3).getString("url");
                                        }
                                        Glide_Image.load(getActivity(), "http://shop.example" + jsonArrayAd.getJSONObject(0).getString("icon"), imageBanner1);
                                        Glide_Image.load(getActivity(), "http://shop.example" + jsonArrayAd.getJSONObject(1).getString("icon"), imageBanner2);
                                        Glide_Image.load(getActivity(), "http://shop.example" + jsonArrayAd.getJSONObject(2).getString("icon"), imageBanner3);
                                        Glide_Image.load(getActivity(), "http://shop.example" + jsonArrayAd.getJSONObject(3).getString("icon"), imageBanner4);
                                    }
                                }
                            }

                            // Each shop section follows the same steps: clear its list, read the
                            // key with getString, which returns a JSON array as its text, parse
                            // that with Gson into MessageModel objects and notify the adapter.
                            // "null" or an empty value leaves the list empty, and notifying still
                            // removes the old rows from view.
                            arrayList_care.clear();
                            // jx items feed the two-column recyclerGroom grid.
                            JSONObject shop = data.getJSONObject("shop");
                            String shop_jx = shop.getString("jx");
                            if (shop_jx != null && !shop_jx.equals("null") && !shop_jx.equals("")) {
                                ArrayList<MessageModel> shop_jx_model = gson.fromJson(shop_jx, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList_care.addAll(shop_jx_model);
                                adapter_care.notifyDataSetChanged();
                            } else {
                                adapter_care.notifyDataSetChanged();
                            }

                            arrayList_tui.clear();
                            // hot items feed the horizontal recyclerTui row.
                            String hot = shop.getString("hot");
                            if (hot != null && !hot.equals("null") && !hot.equals("")) {
                                ArrayList<MessageModel> hot_model = gson.fromJson(hot, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList_tui.addAll(hot_model);
                                adapter_sale.notifyDataSetChanged();
                            } else {
                                adapter_sale.notifyDataSetChanged();
                            }

                            arrayList_tui1.clear();
                            // hot_gd items feed the three-column recyclerTui1 grid.
                            String hot_gd = shop.getString("hot_gd");
                            if (hot_gd != null && !hot_gd.equals("null") && !hot_gd.equals("")) {
                                ArrayList<MessageModel> hot_gd_model = gson.fromJson(hot_gd, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList_tui1.addAll(hot_gd_model);
                                adapter_sale1.notifyDataSetChanged();
                            } else {
                                adapter_sale1.notifyDataSetChanged();
                            }

                            arrayList_tui2.clear();
                            // bk items feed the horizontal recyclerTui2 row.
                            String bk = shop.getString("bk");
                            if (bk != null && !bk.equals("null") && !bk.equals("")) {
                                ArrayList<MessageModel> bk_model = gson.fromJson(bk, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList_tui2.addAll(bk_model);
                                adapter_sale2.notifyDataSetChanged();
                            } else {
                                adapter_sale2.notifyDataSetChanged();
                            }

                            arrayList_care1.clear();
                            // bk_gd items feed the vertical recyclerBao list, and imageBao is
                            // shown only when this section is present.
                            String bk_gd = shop.getString("bk_gd");
                            if (bk_gd != null && !bk_gd.equals("null") && !bk_gd.equals("")) {
                                ArrayList<MessageModel> bk_gd_model = gson.fromJson(bk_gd, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList_care1.addAll(bk_gd_model);
                                adapter_care1.notifyDataSetChanged();
                                imageBao.setVisibility(View.VISIBLE);
                            } else {
                                adapter_care1.notifyDataSetChanged();
                                imageBao.setVisibility(View.GONE);
                            }

                            arrayList_tui3.clear();
                            // div items feed the horizontal recyclerTui3 row.
                            String div = shop.getString("div");
                            if (div != null && !div.equals("null") && !div.equals("")) {
                                ArrayList<MessageModel> div_model = gson.fromJson(div, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList_tui3.addAll(div_model);
                                adapter_sale3.notifyDataSetChanged();
                            } else {
                                adapter_sale3.notifyDataSetChanged();
                            }

                            // The marquee titles are trimmed news titles, and any tap on the
                            // marquee sends code -9 with an empty string.
                            List<String> list = new ArrayList<>();//跑马灯
                            String news = data.getString("news");
                            if (news != null && !news.equals("null") && !news.equals("")) {
                                JSONArray jsonArrayNews = data.getJSONArray("news");
                                for (int i = 0; i < jsonArrayNews.length(); i++) {
                                    JSONObject object = jsonArrayNews.getJSONObject(i);
                                   String title = object.getString("title").trim();
                                   list.add(title);
                                }
                                // When news is absent this call is skipped, so the marquee keeps
                                // the titles from the previous reply.
                                textMainGun.setTextArraysAndClickListener(list,
                                        v -> StartUtils.startActivityByIds(getActivity(), -9, ""));
                            }

                            arrayList_goods.clear();
                            // div_gd items feed the two-column recyclerTui4 grid.
                            String div_gd = shop.getString("div_gd");
                            if (div_gd != null && !div_gd.equals("null") && !div_gd.equals("")) {
                                ArrayList<MessageModel> div_gd_model = gson.fromJson(div_gd, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList_goods.addAll(div_gd_model);
                                adapter_goods.notifyDataSetChanged();
                            } else {
                                adapter_goods.notifyDataSetChanged();
                            }

                            arrayList_hot.clear();
                            // The static field is overwritten with the raw JSON text, which the
                            // search-bar tap passes on. A JSON null here becomes the text "null".
                            hot_search = data.getString("hot_search");
                            if (hot_search != null && !hot_search.equals("null") && !hot_search.equals("")) {
                                //热门搜索
                                ArrayList<MessageModel> hot_search_model = gson.fromJson(hot_search, new TypeToken<ArrayList<MessageModel>>() {
                                }.getType());
                                arrayList_hot.addAll(hot_search_model);
                                adapter_hot.notifyDataSetChanged();
                            } else {
                                adapter_hot.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The category reply fills the five-column grid.
                case ConfigNet.GET_GOODS_TYPE_CODE:
                    // The list is cleared as soon as this reply arrives, whatever its code.
                    arrayList_class.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            String classify = data.getString("classify");
                            if (!classify.equals("null") && !classify.equals("")) {
                                ArrayList<MainClassModel> classifyModels = gson.fromJson(classify, new TypeToken<ArrayList<MainClassModel>>() {
                                }.getType());
                                arrayList_class.addAll(classifyModels);
                                // A fixed entry built from a local drawable and a fixed label is
                                // appended after the server's categories, so it always comes last.
                                arrayList_class.add(new MainClassModel(R.drawable.mian10, "全部分类"));
                                adapter_class.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Opens the database, then gives each RecyclerView a layout manager, a new list and an adapter
     * over that list. The lists are the same objects that loadData and the handler clear and
     * refill later.
     */
    private void initView() {
        dbHelper = new DatabaseHelper(getActivity());
        db = dbHelper.getWritableDatabase();

        recyclerHot.setHasFixedSize(true);
        // GridLayoutManager extends LinearLayoutManager, so it fits this variable; here it lays
        // out 5 columns that scroll vertically.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 5);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerHot.setLayoutManager(linearLayoutManager);
        arrayList_hot = new ArrayList<>();
        adapter_hot = new MainHotAdapter(getActivity(), arrayList_hot);
        recyclerHot.setAdapter(adapter_hot);

        //分类
        recyclerClass.setHasFixedSize(true);
        LinearLayoutManager linearLayout = new GridLayoutManager(getActivity(), 5);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerClass.setLayoutManager(linearLayout);
        arrayList_class = new ArrayList<>();
        adapter_class = new MainClassAdapter(getActivity(), arrayList_class);
        recyclerClass.setAdapter(adapter_class);

        recyclerTui.setHasFixedSize(true);
        // A single horizontal row.
        LinearLayoutManager linearLayout1 = new LinearLayoutManager(getActivity());
        linearLayout1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerTui.setLayoutManager(linearLayout1);
        arrayList_tui = new ArrayList<>();
        adapter_sale = new MainSaleAdapter(getActivity(), arrayList_tui);
        recyclerTui.setAdapter(adapter_sale);

        recyclerTui1.setHasFixedSize(true);
        // Three columns.
        LinearLayoutManager linearLayout2 = new GridLayoutManager(getActivity(), 3);
        linearLayout2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerTui1.setLayoutManager(linearLayout2);
        arrayList_tui1 = new ArrayList<>();
        adapter_sale1 = new MainSaleAdapter(getActivity(), arrayList_tui1);
        recyclerTui1.setAdapter(adapter_sale1);

        recyclerTui2.setHasFixedSize(true);
        LinearLayoutManager linearLayout3 = new LinearLayoutManager(getActivity());
        linearLayout3.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerTui2.setLayoutManager(linearLayout3);
        arrayList_tui2 = new ArrayList<>();
        adapter_sale2 = new MainSaleAdapter(getActivity(), arrayList_tui2);
        recyclerTui2.setAdapter(adapter_sale2);

        recyclerTui3.setHasFixedSize(true);
        LinearLayoutManager linearLayout4 = new LinearLayoutManager(getActivity());
        linearLayout4.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerTui3.setLayoutManager(linearLayout4);
        arrayList_tui3 = new ArrayList<>();
        adapter_sale3 = new MainSaleAdapter(getActivity(), arrayList_tui3);
        recyclerTui3.setAdapter(adapter_sale3);

        recyclerTui4.setHasFixedSize(true);
        // Two columns for the div_gd goods.
        LinearLayoutManager linearLayout5 = new GridLayoutManager(getActivity(), 2);
        linearLayout5.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerTui4.setLayoutManager(linearLayout5);
        arrayList_goods = new ArrayList<>();
        adapter_goods = new MainGoodsAdapter(getActivity(), arrayList_goods);
        recyclerTui4.setAdapter(adapter_goods);

        recyclerGroom.setHasFixedSize(true);
        LinearLayoutManager linearLayout6 = new GridLayoutManager(getActivity(), 2);
        linearLayout6.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerGroom.setLayoutManager(linearLayout6);
        arrayList_care = new ArrayList<>();
        adapter_care = new MainCareAdapter(getActivity(), arrayList_care);
        recyclerGroom.setAdapter(adapter_care);

        recyclerBao.setHasFixedSize(true);
        // A plain vertical list for the bk_gd items.
        LinearLayoutManager linearLayout7 = new LinearLayoutManager(getActivity());
        linearLayout7.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerBao.setLayoutManager(linearLayout7);
        arrayList_care1 = new ArrayList<>();
        adapter_care1 = new MainBaoAdapter(getActivity(), arrayList_care1);
        recyclerBao.setAdapter(adapter_care1);

        // Each listener reads its list by position at tap time, so it always sees the contents of
        // the latest reply. Product taps send code 995 with the item's id.
        adapter_goods.setOnItemClickListener((view, position) ->
                StartUtils.startActivityByIds(getActivity(), 995, arrayList_goods.get(position).getId()));
        adapter_sale.setOnItemClickListener((view, position) ->
                StartUtils.startActivityByIds(getActivity(), 995, arrayList_tui.get(position).getId()));
        adapter_sale1.setOnItemClickListener((view, position) ->
                StartUtils.startActivityByIds(getActivity(), 995, arrayList_tui1.get(position).getId()));
        adapter_sale2.setOnItemClickListener((view, position) ->
                StartUtils.startActivityByIds(getActivity(), 995, arrayList_tui2.get(position).getId()));
        adapter_sale3.setOnItemClickListener((view, position) ->
                StartUtils.startActivityByIds(getActivity(), 995, arrayList_tui3.get(position).getId()));
        // Category taps send code 994 with the category id, 0 and an empty name.
        adapter_class.setOnItemClickListener((view, position) ->
                StartUtils.startActivityById_model(getActivity(), 994, arrayList_class.get(position).getId(), 0,""));
        // Hot-search taps send code 994 with an empty id and the hot name, then record that name
        // locally.
        adapter_hot.setOnItemClickListener((view, position) -> {
            StartUtils.startActivityById_model(getActivity(), 994, "", 0,arrayList_hot.get(position).getHot_name());
            addData(arrayList_hot.get(position).getHot_name());
        });
        adapter_care.setOnItemClickListener((view, position) ->
                StartUtils.startActivityByIds(getActivity(), 995, arrayList_care.get(position).getId()));
    }

    //添加数据
    private void addData(String name) {
        // Inserts name into goodsinfo only when no row with that name exists yet. For example,
        // tapping the same hot name twice leaves a single row.
        Cursor cursor = db.query("goodsinfo", null, "name = ?", new String[]{name}, null, null, null);
        if (cursor.getCount() == 0) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            db.insert("goodsinfo", null, values);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings taken in onCreateView, using the Unbinder stored there.
        unbinder.unbind();
    }

    @Override
    protected void setActionBar() {

    }

    @Override
    public boolean onBackPressed() {
        // Returns false.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Opens the screen chosen by the tapped view's id; the personal-message image uses this
        // path.
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the view returned by the base class and keeps the resulting Unbinder for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
