/*
 * Lets the user pick a city from a list fetched from the server. getSuccessView binds the recycler
 * view and calls setListener, which builds a vertical list over arrayList, shows the blocking
 * dialog and posts the request. The Handler receives the reply, dismisses the dialog and appends
 * the parsed cities. Tapping a city saves its id through Share, passes its name to MainFragment
 * and goes back.
 */
package com.wt.guimall.fragment.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.CityAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CityFragment extends BaseFragment {
    @BindView(R.id.recycler_message)
    RecyclerView recyclerMessage;
    Unbinder unbinder;
    /**
     * The adapter and the handler share this list: the handler appends to it and then notifies the
     * adapter. It must therefore not be replaced after the adapter has received it.
     */
    private ArrayList<MessageModel> arrayList;
    private CityAdapter adapter;

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_city, null);//获取布局
        ButterKnife.bind(this, view);
        setListener();
        isPrepared = true;
        return view;
    }

    private void setListener() {
        // setHasFixedSize tells RecyclerView that changes to the items do not change its own size.
        recyclerMessage.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMessage.setLayoutManager(layoutManager);
        arrayList = new ArrayList<>();
        adapter = new CityAdapter(getActivity(), arrayList);

        recyclerMessage.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            // The click position indexes arrayList directly, which is the same list the adapter
            // shows.
            Share.setCity_id(getActivity(), arrayList.get(position).getId());
            MainFragment.city(arrayList.get(position).getCity());
            // The back press closes the picker once the choice has been saved.
            getActivity().onBackPressed();
            }

        );

        // Only building the request body can throw JSONException. The dialog is already showing at
        // that point.
        try {
            blockDialog.show();
            postMain();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }

    /**
     * 网络请求
     */
    private void postMain() throws JSONException {
        JSONObject object = new JSONObject();
        // The body carries the token and uid, and the token is also passed to the header call.
        // GET_CITY_ADDRESS_CODE comes back as msg.what, so the handler can recognise the reply.
        object.put("token", Share.getToken(getActivity()));
        object.put("uid", Share.getUid(getActivity()));
        HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/public/city", object.toString(), ConfigNet.GET_CITY_ADDRESS_CODE, Share.getToken(getActivity()), handler);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the view is gone are dropped before any view is touched.
            if (getView() == null) {
                return;
            }
            String str = msg.obj.toString();
            blockDialog.dismiss();
            // The dialog is dismissed for every message, but only the city reply is parsed.
            if (msg.what == ConfigNet.GET_CITY_ADDRESS_CODE) {
                try {
                    JSONObject object = new JSONObject(str);
                    Integer code = object.getInt("code");//code：200请求成功
                    if (code == 200) {
                        String array = object.getString("data");
                        // The server may send data as the text "null" or as an empty string.
                        // Either way nothing is added and the list stays as it is.
                        if (!array.equals("null") && !array.equals("")) {
                            TypeToken<ArrayList<MessageModel>> token = new TypeToken<ArrayList<MessageModel>>() {
                            };
                            // The TypeToken captures the generic list type, so Gson builds
                            // MessageModel objects instead of plain maps.
                            ArrayList<MessageModel> messageModelArrayList = gson.fromJson(array, token.getType());
                            // Each reply is added to what the list already holds rather than
                            // replacing it.
                            arrayList.addAll(messageModelArrayList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("选择城市");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host.
        return false;
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is stored for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
