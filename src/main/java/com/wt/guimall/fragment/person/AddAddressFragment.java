/*
 * Lets the user enter a delivery address and submit it as a new address or as an edit of an
 * existing one. The address is made of a name, a phone, a province/city/area chain, a street and a
 * detail line. A JSON model string in the arguments prefills the form, and its id switches
 * submission to the edit endpoint. Region and street choices come from a popup list filled by one
 * server call; type_code records which level is shown, and each pick stores that level's id and
 * requests the next. On submit the address text is geocoded, and only a match leads to the add or
 * edit request, whose reply, like every server reply, returns through handler.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.PopCityAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressFragment extends BaseFragment {
    /**
     * The four region ids start empty, and empty means not chosen yet. Both the submit check and
     * the street row test for "".
     */
    private String street_id = "";
    private String area_id = "";
    private String city_id = "";
    private String user_name;
    private String phone;
    private String address;
    @BindView(R.id.edit_add_name)
    EditText editAddName;
    @BindView(R.id.edit_add_phone)
    EditText editAddPhone;
    @BindView(R.id.text_add_address)
    TextView textAddAddress;
    @BindView(R.id.linear_add_address)
    LinearLayout linearAddAddress;
    @BindView(R.id.text_add_street)
    TextView textAddStreet;
    @BindView(R.id.linear_add_street)
    LinearLayout linearAddStreet;
    @BindView(R.id.edit_add_address)
    EditText editAddAddress;
    @BindView(R.id.btn_add_submit)
    Button btnAddSubmit;
    Unbinder unbinder;
    /**
     * Picker stage: "1" is province, "2" city, "3" area and "4" street. It is set before each
     * postCity call so that popwindow and its item click know which level the reply lists.
     */
    private String type_code = "1";
    //longitude-经度  latitude-纬度

    private double longitude = 0;
    /**
     * Both coordinates stay 0 until a geocode match writes them, and both request bodies send
     * whatever is held.
     */
    private double latitude = 0;
    private PopupWindow popupWindow;
    private String model = "";
    /**
     * Empty means add mode. Only a prefilled model sets it, which makes the geocode callback call
     * postEdit instead of postAddAddress.
     */
    private String id = "";
    private int WRITE_COARSE_LOCATION_REQUEST_CODE = 100;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply can arrive after the view is gone. Returning here keeps the code from
            // touching bound fields that onDestroyView has released.
            if (getView() == null) {
                return;
            }
            String result = msg.obj.toString();
            // Dismissed for every reply and before parsing, so the dialog also goes when the JSON
            // cannot be read or the code is not 200.
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_ADDRESS_ADD_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String msgback = jsonObject.getString("msg");
                        if (code == 200) {
                            // On success the screen is left before the server message is shown.
                            // For any other code the form stays open with the message.
                            getActivity().onBackPressed();
                            ToastUtil.show(msgback);
                        } else {
                            ToastUtil.show(msgback);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_CITY_PROVINCE_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String msgback = jsonObject.getString("msg");
                        if (code == 200) {
                            String data = jsonObject.getString("data");
                            // data must be a JSON array of objects with id and name. popwindow
                            // builds the list for the level held in type_code.
                            popwindow(data);
                        } else {
                            ToastUtil.show(msgback);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_ADDRESS_EDIT_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.getInt("code");
                        String msgback = jsonObject.getString("msg");
                        if (code == 200) {
                            getActivity().onBackPressed();
                            ToastUtil.show(msgback);
                        } else {
                            ToastUtil.show(msgback);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected View getSuccessView() {
        // model is read before setListener runs, because setListener prefills the form from it.
        View view = View.inflate(getActivity(), R.layout.ui_add_address, null);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            model = getArguments().getString("model");
        }
        setListener();
        isPrepared = true;
        return view;
    }

    private void setListener() {
        //如果model不为空，获得内容，给控件填充数据
        if (!model.equals("") && !model.equals("null")) {
            try {
                // getString throws on a missing key, which leaves the fields assigned before it
                // set and the rest at their defaults. For example, if "street" is missing,
                // city_id, province_id and area_id are filled but street_id stays "", so submit is
                // refused until a street is picked.
                JSONObject jsonObject = new JSONObject(model);
                user_name = jsonObject.getString("user_name");
                phone = jsonObject.getString("phone");
                address = jsonObject.getString("address");
                city_id = jsonObject.getString("city");
                province_id = jsonObject.getString("province");
                area_id = jsonObject.getString("area");
                street_id = jsonObject.getString("street");
                city = jsonObject.getString("city_name");
                String str_street = jsonObject.getString("street_name");
                String str_province = jsonObject.getString("province_name");
                String str_area = jsonObject.getString("area_name");
                id = jsonObject.getString("id");
                // The region label joins three names. After an area pick, popwindow rebuilds it
                // from the names chosen in the picker.
                textAddAddress.setText(str_province + city + str_area);
                textAddStreet.setText(str_street);
                editAddAddress.setText(address);
                editAddName.setText(user_name);
                editAddPhone.setText(phone);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // The three text fields are read fresh on each tap, and all of them plus all four region
        // ids must be non-empty. The request itself is not sent here: getLatlon geocodes the
        // region label joined with the detail line, and the post happens in its callback.
        btnAddSubmit.setOnClickListener((v) -> {
            user_name = editAddName.getText().toString();
            phone = editAddPhone.getText().toString();
            address = editAddAddress.getText().toString();
            if (user_name.equals("") || phone.equals("") || address.equals("") || city_id.equals("") || area_id.equals("") || province_id.equals("") || street_id.equals("")) {
                ToastUtil.show("请将资料填写完整");
            } else {
                blockDialog.show();
                getLatlon(textAddAddress.getText().toString() + address);
            }
        });
        // Always restarts the chain at the top level: stage "1" with an empty type and id asks the
        // server for the province list.
        linearAddAddress.setOnClickListener((v) -> {
            try {
                blockDialog.show();
                type_code = "1";
                postCity("", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        linearAddStreet.setOnClickListener((v) -> {
            // Streets are listed per area, so this row needs area_id first. Its reply is shown as
            // stage "4".
            if (area_id.equals("")) {
                ToastUtil.show("请先选择省市区");
            } else {
                try {
                    blockDialog.show();
                    type_code = "4";
                    postCity("area", area_id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The model string travels in the arguments under "model", where getSuccessView reads it back.
     */
    public static AddAddressFragment newInstance(String model) {
        Bundle args = new Bundle();
        args.putString("model", model);
        AddAddressFragment fragment = new AddAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void loadData() {
        if (!isPrepared || !isVisible) {

            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends the entered fields, the four region ids and the geocoded coordinates. The token goes
     * both in the body and as the header argument, and the reply reaches handler as
     * GET_ADDRESS_ADD_CODE.
     */
    private void postAddAddress() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("user_name", user_name);
        jsonObject.put("phone", phone);
        jsonObject.put("city", city_id);
        jsonObject.put("province", province_id);
        jsonObject.put("area", area_id);
        jsonObject.put("street", street_id);
        jsonObject.put("longitude", longitude);
        jsonObject.put("latitude", latitude);
        jsonObject.put("address", address);
        HttpUtils.getInstance().postJsonWithHeader("https://mall-api.example/app/address/add", jsonObject.toString(), ConfigNet.GET_ADDRESS_ADD_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Same body as postAddAddress plus the id of the address being edited. The reply is handled
     * under GET_ADDRESS_EDIT_CODE with the same outcome as an add.
     */
    private void postEdit() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("user_name", user_name);
        jsonObject.put("phone", phone);
        jsonObject.put("city", city_id);
        jsonObject.put("province", province_id);
        jsonObject.put("area", area_id);
        jsonObject.put("street", street_id);
        jsonObject.put("id", id);
        jsonObject.put("longitude", longitude);
        jsonObject.put("latitude", latitude);
        jsonObject.put("address", address);
        HttpUtils.getInstance().postJsonWithHeader("https://mall-api.example/app/address/edit", jsonObject.toString(), ConfigNet.GET_ADDRESS_EDIT_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * One endpoint serves every level: type names the parent level and id its id, with both empty
     * for the top level. Every reply comes back as GET_CITY_PROVINCE_CODE, so only type_code tells
     * the levels apart.
     */
    private void postCity(String type, String id) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", Share.getUid(getActivity()));
        jsonObject.put("token", Share.getToken(getActivity()));
        jsonObject.put("type", type);
        jsonObject.put("id", id);
        HttpUtils.getInstance().postJsonWithHeader("https://mall-api.example/app/address/province", jsonObject.toString(), ConfigNet.GET_CITY_PROVINCE_CODE, Share.getToken(getActivity()), handler);
    }

    /**
     * Geocodes add, trimmed, using city as the query's city. In edit mode city holds city_name
     * from the model; otherwise it holds the name picked at the first picker level. A new search
     * object and listener are made on each submit, and the result arrives asynchronously in
     * onGeocodeSearched.
     */
    private void getLatlon(String add)  {
        GeocodeSearch geocodeSearch = new GeocodeSearch(getActivity());
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                // 1000 is the success code from the geocode search. With any other code nothing is
                // posted and no message is shown; the dialog goes.
                if (i == 1000) {
                    // Only the first match is used. Its coordinates are stored before the post so
                    // that the request body carries them.
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        latitude = address.getLatLonPoint().getLatitude();//纬度
                        longitude = address.getLatLonPoint().getLongitude();//经度
                        String addressName = address.getFormatAddress(); // 地址名称
                        try {
                            // On this path the dialog stays up until handler receives the server
                            // reply.
                            if (id.equals("")) {
                                postAddAddress();
                            } else {
                                postEdit();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        blockDialog.dismiss();
                        ToastUtil.show("地址名出错，请输入正确的地址");
                    }
                } else {
                    blockDialog.dismiss();
                }
            }
        });
        // name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(add.trim(), city);
        geocodeSearch.getFromLocationNameAsyn(query);// 发起异步地理编码请求
    }

    /**
     * city, province and qu hold the names picked at the first, second and third picker levels and
     * are joined in that order for the region label. city is also used as the geocode query's
     * city.
     */
    String city = "";
    String province = "";
    private String province_id = "";
    String qu = "";

    private void popwindow(String str) {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_list_city, null);
        // The popup is full screen, focusable and outside-touchable. Setting a background drawable
        // is what lets an outside touch dismiss the window on older platform versions.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        RecyclerView recycle_city = view.findViewById(R.id.recycle_city);
        LinearLayout linear_back = view.findViewById(R.id.linear_back);
        TextView text_top = view.findViewById(R.id.text_top);
        // Stage "4" has no branch here, so the street list keeps the header text from the layout.
        if (type_code.equals("1")) {
            text_top.setText("请选择省份");
        } else if (type_code.equals("2")) {
            text_top.setText("请选择市");
        } else if (type_code.equals("3")) {
            text_top.setText("请选择区");
        }
        linear_back.setOnClickListener((v) -> {
            popupWindow.dismiss();
        });
        List<MessageModel> list_msg = new ArrayList<>();
        PopCityAdapter popCityAdapter = new PopCityAdapter(getActivity(), list_msg);
        recycle_city.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_city.setLayoutManager(layoutManager);
        recycle_city.setAdapter(popCityAdapter);
        try {
            // A parse failure is swallowed. The items added so far, possibly none, stay in the
            // list and the popup still opens.
            JSONArray jsonArray = new JSONArray(str);
            for (int i = 0; i < jsonArray.length(); i++) {
                MessageModel messageModel = new MessageModel();
                String id = jsonArray.getJSONObject(i).getString("id");
                String hot_name = jsonArray.getJSONObject(i).getString("name");
                messageModel.setId(id);
                messageModel.setHot_name(hot_name);
                list_msg.add(messageModel);
                popCityAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e1) {
        }
        popCityAdapter.setOnItemClickListener((itemView, position) -> {
            // The dialog is shown on every pick. Stages "1" and "2" leave it for handler to
            // dismiss when the next list arrives, while "3" and "4" end the chain and dismiss it
            // here. Trace: picking a province sets province_id, moves to stage "2" and requests
            // cities; picking a city sets city_id, moves to "3" and requests areas; picking an
            // area sets area_id and shows the three names in the label.
            blockDialog.show();
            if (type_code.equals("1")) {
                popupWindow.dismiss();
                city = list_msg.get(position).getHot_name();
                province_id = list_msg.get(position).getId();
                // Each region choice starts at the province, so the street chosen before goes.
                street_id = "";
                textAddStreet.setText("");
                try {
                    type_code = "2";
                    blockDialog.show();
                    postCity("province", list_msg.get(position).getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type_code.equals("2")) {
                popupWindow.dismiss();
                city_id = list_msg.get(position).getId();
                province = list_msg.get(position).getHot_name();
                type_code = "3";
                try {
                    postCity("city", list_msg.get(position).getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (type_code.equals("3")) {
                blockDialog.dismiss();
                area_id = list_msg.get(position).getId();
                qu = list_msg.get(position).getHot_name();
                textAddAddress.setText(city + province + qu);
                popupWindow.dismiss();
            } else if (type_code.equals("4")) {
                blockDialog.dismiss();
                street_id = list_msg.get(position).getId();
                textAddStreet.setText(list_msg.get(position).getHot_name());
                popupWindow.dismiss();
            }
        });
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The address row serves only to supply a window. Gravity.BOTTOM with zero offsets
            // places the popup against the bottom of that window.
            popupWindow.showAtLocation(linearAddAddress, Gravity.BOTTOM, 0, 0);
        }

    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("新建收货地址");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the superclass call, which is why handler checks
        // getView first.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        // Routes the tap to StartUtils by the id of the tapped view.
        StartUtils.startActivityById(getActivity(), view.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder that onDestroyView releases. The bind in getSuccessView does not keep
        // its result.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
