/*
 * Shows the signed-in user's delivery addresses in a list, and lets them set a default, edit,
 * delete or add one, or pick one for checkout. onResume empties the list and posts a fetch. Each
 * post names a request code, and the Handler switches on that code to parse the JSON reply and
 * update arrayList and the adapter. The row click listener stores the tapped row in position
 * before posting, and the Handler reads it back when the reply arrives. When the fragment was
 * created with type "1", tapping a row hands that address to SettlementFragment and goes back.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.AddressAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.fragment.car.SettlementFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressFragment extends BaseFragment {
    /**
     * The string is stored in the arguments under "type" and read back in getSuccessView; the
     * value "1" turns row taps into choosing an address.
     */
    public static AddressFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("type", str);
        AddressFragment fragment = new AddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.btn_address_add)
    Button btnAddressAdd;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    @BindView(R.id.refresh_btn)
    Button refreshBtn;
    @BindView(R.id.refresh_linear)
    LinearLayout refreshLinear;
    Unbinder unbinder;
    private AddressAdapter adapter;
    private ArrayList<MessageModel> arrayList;
    /**
     * Index of the row last acted on by clickListener; the default and delete replies are applied
     * to this index.
     */
    private int position;
    private String type = "";
    /**
     * Id of the address sent by postDefault and postDelete, taken from the row at position.
     */
    private String address_id = "";
    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("收货地址");
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies can arrive after the view is gone; returning here leaves the list and views
            // untouched.
            if (getView() == null) {
                return;
            }
            String str = msg.obj.toString();
            // Each of the three posts is preceded by blockDialog.show(), so every reply closes the
            // dialog before parsing, even a failed one.
            blockDialog.dismiss();
            switch (msg.what) {
                case ConfigNet.GET_DEFAULT_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        int status = jsonObject.getInt("code");
                        String info = jsonObject.getString("msg");
                        if (status == 200) {
                            // Marks only the row at position as default. For example, with three
                            // rows and position 1 the flags become "0", "1", "0".
                            for (int i = 0; i < arrayList.size(); i++) {
                                if (position == i) {
                                    arrayList.get(position).setDefaultX("1");
                                } else {
                                    arrayList.get(i).setDefaultX("0");
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.show(info);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_ADDRESS_DELETE_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        int status = jsonObject.getInt("code");
                        String info = jsonObject.getString("msg");
                        if (status == 200) {
                            // The row is removed locally only when the server reports code 200;
                            // otherwise it stays in the list and the server message is shown.
                            arrayList.remove(position);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.show(info);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case ConfigNet.GET_ADDRESS_CODE:
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        int status = jsonObject.getInt("code");
                        String info = jsonObject.getString("msg");
                        if (status == 200) {
                            String str_data = jsonObject.getString("data");
                            // A data value of "null" or empty means there are no addresses, so the
                            // empty-state layout replaces the list; any non-200 code does the
                            // same.
                            if (!str_data.equals("null") && !str_data.equals("")) {
                                recyclerMessage.setVisibility(View.VISIBLE);
                                linearNoData.setVisibility(View.GONE);
                                Type type = new TypeToken<ArrayList<MessageModel>>() {
                                }.getType();
                                ArrayList<MessageModel> addresses = gson.fromJson(str_data, type);
                                // Appends rather than replaces; because onResume clears arrayList
                                // before each fetch, the list is not doubled.
                                arrayList.addAll(addresses);
                                adapter.notifyDataSetChanged();
                            } else {
                                recyclerMessage.setVisibility(View.GONE);
                                linearNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            recyclerMessage.setVisibility(View.GONE);
                            linearNoData.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_address, null);
        // Binds the view fields so that setListener can use them straight away.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        setListener();
        isPrepared = true;
        return view;
    }

    private void setListener() {
        btnAddressAdd.setOnClickListener(this);
        //设置固定大小
        recyclerMessage.setHasFixedSize(true);
        //创建线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //垂直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //给recyclerView设置布局管理器
        recyclerMessage.setLayoutManager(layoutManager);
        // arrayList and adapter are first created here, and both onResume and the Handler use
        // them, so this must run before either.
        arrayList = new ArrayList<MessageModel>();
        adapter = new AddressAdapter(getActivity(), arrayList, clickListener);
        recyclerMessage.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
        // Joins the province, city, area, street and detail into one display string with no
        // separators.
        String address = arrayList.get(position).getProvince_name()+arrayList.get(position).getCity_name()+arrayList.get(position).getArea_name()+arrayList.get(position).getStreet_name()+arrayList.get(position).getAddress();
            if (type.equals("1"))
            {
                // Passes the chosen address, name, phone and id to SettlementFragment and then
                // calls the activity's onBackPressed; for any other type a tap does nothing.
                SettlementFragment.setAddress(address,arrayList.get(position).getUser_name(),arrayList.get(position).getPhone(),arrayList.get(position).getId());
                getActivity().onBackPressed();
            }

        });
    }

    /**
     * Handles the buttons inside each row. The clicked view's tag is cast to int and used as the
     * row index.
     */
    private View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.image_select:
                position = (int) v.getTag();
                address_id = arrayList.get(position).getId();
                try {
                    blockDialog.show();
                    postDefault();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.text_address_edit:
                position = (int) v.getTag();
                // Opens the screen StartUtils maps to the edit view's id, passing the row's
                // address serialised to JSON with gson.
                StartUtils.startActivityByIds(getActivity(), v.getId(), gson.toJson(arrayList.get(position)));
                break;
            case R.id.text_address_delete:
                position = (int) v.getTag();
                address_id = arrayList.get(position).getId();
                try {
                    blockDialog.show();
                    postDelete();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    };

    @Override
    protected void loadData() {

        // Nothing follows the guard; the list is loaded in onResume instead.
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first means each return to this screen, for example after editing or adding an
        // address, shows a fresh list from the server.
        arrayList.clear();
        adapter.notifyDataSetChanged();
        try {
            blockDialog.show();
            postAddresses();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // btnAddressAdd is wired to this listener, so a tap opens the screen StartUtils maps to
        // that id, with an empty string as data.
        StartUtils.startActivityByIds(getActivity(), v.getId(), "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder from this binding so that onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Each post sends token and uid as a JSON body and also passes the token separately for the
     * header. The reply is tagged with a ConfigNet code that the Handler switches on.
     */
    private void postAddresses() throws JSONException {
        JSONObject jsNode = new JSONObject();
        jsNode.put("token", Share.getToken(getActivity()));
        jsNode.put("uid", Share.getUid(getActivity()));
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/address/address", jsNode.toString(), ConfigNet.GET_ADDRESS_CODE, Share.getToken(getActivity()), handler);
    }

    private void postDelete() throws JSONException {
        JSONObject jsNode = new JSONObject();
        jsNode.put("token", Share.getToken(getActivity()));
        jsNode.put("uid", Share.getUid(getActivity()));
        // address_id must be set from the tapped row before this is called.
        jsNode.put("address_id", address_id);
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/address/del", jsNode.toString(), ConfigNet.GET_ADDRESS_DELETE_CODE, Share.getToken(getActivity()), handler);
    }

    private void postDefault() throws JSONException {
        JSONObject jsNode = new JSONObject();
        jsNode.put("token", Share.getToken(getActivity()));
        jsNode.put("uid", Share.getUid(getActivity()));
        jsNode.put("address_id", address_id);
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/address/def", jsNode.toString(), ConfigNet.GET_DEFAULT_CODE, Share.getToken(getActivity()), handler);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
