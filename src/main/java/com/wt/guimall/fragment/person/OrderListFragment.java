/*
 * Shows a paged list of orders of one type in a RecyclerView with pull-to-refresh and load-more,
 * and lets the buttons on each order cancel, pay, buy again, request a refund or return, confirm
 * receipt or leave a review. getSuccessView inflates the layout and binds views, then calls
 * setListener, which creates the shared list and adapter. onResume, refresh and load-more set page
 * and call postOrders. Every post method sends token and uid with one more field, and the handler
 * tells replies apart by request code. The handler appends parsed orders, or reloads from page 1
 * after a cancel or confirm succeeds.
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
import com.wt.guimall.adapter.OrderAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.utils.ToastUtil;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListFragment extends BaseFragment {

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
	@BindView(R.id.view_line)
	View viewLine;
	Unbinder unbinder;

	public String type;
	private ArrayList<MessageModel> arrayList;
	private OrderAdapter adapter;
	private int position;
	private int page = 1;
	private String order_id="";
	/**
	 * Each action button carries its row index as an Integer tag. The handler copies that row's
	 * order id into order_id before calling postCancel, postAgain or postSure, which read the
	 * field, so the assignment has to come first.
	 */
	private View.OnClickListener clickListener = v -> {
		switch (v.getId()) {
		case R.id.text_order_cancel: // 取消订单
			position = (int) v.getTag();
			order_id = arrayList.get(position).getOrder_id();
			try {
				// The dialog stays up until a reply arrives: a failure dismisses it, and a success
				// reloads the list, whose reply dismisses it.
				blockDialog.show();
				postCancel();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.text_order_pay: // 付款
			position = (int) v.getTag();
			order_id = arrayList.get(position).getOrder_id();
			
			// Pay passes the order total turned into a string by concatenation, with mode 1.
			StartUtils.startActivityById_model(getActivity(), v.getId(), order_id, 1, 
				arrayList.get(position).getOrder_money()+"");
			break;
		case R.id.text_order_again:// 再次购买
			position = (int) v.getTag();
			order_id = arrayList.get(position).getOrder_id();
			try {
				blockDialog.show();
				postAgain();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.text_order_refund: // 退款
			position = (int) v.getTag();
			order_id = arrayList.get(position).getOrder_id();
			// Refund opens the same screen as a return request, since it passes the
			// text_order_return id, along with the order's item list serialized to JSON by gson.
			StartUtils.startActivityById_model(getActivity(), R.id.text_order_return, order_id, 0, 
					gson.toJson(arrayList.get(position).getOrder_shop()));
			break;
		case R.id.text_order_delivery: // 去收货
			position = (int) v.getTag();
			order_id = arrayList.get(position).getOrder_id();
			try {
				blockDialog.show();
				postSure();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case R.id.text_order_comment: // 评价
			position = (int) v.getTag();
			order_id = arrayList.get(position).getOrder_id();
			// Builds one {"id", "icon"} object per item in the order, so an order with two items
			// gives a two-element array. An item whose put throws is left out, because
			// jsonArray.put is skipped for it.
			JSONArray jsonArray = new JSONArray();
			for(int i = 0 ; i < arrayList.get(position).getOrder_shop().size(); i++){
				JSONObject shop = new JSONObject();
				try {
					shop.put("id",arrayList.get(position).getOrder_shop().get(i).getShop_idX());
					shop.put("icon",arrayList.get(position).getOrder_shop().get(i).getIconX());
					jsonArray.put(shop);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			StartUtils.startActivityById_model(getActivity(), v.getId(), order_id, 0, jsonArray.toString());
			break;
		case R.id.text_order_return: // 申请退货
			position = (int) v.getTag();
			order_id = arrayList.get(position).getOrder_id();
			StartUtils.startActivityById_model(getActivity(), R.id.text_order_return, order_id, 0, 
					gson.toJson(arrayList.get(position).getOrder_shop()));
			break;
		default:
			break;
		}
	};
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class builds the view, and the fields are bound to it here; onDestroyView
		// releases this unbinder.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected Object requestData() {
		return "shanyao";
	}

	@Override
	protected View getSuccessView() {
		View view = View.inflate(getActivity(), R.layout.ui_message, null);
		// Rebinds the fields to the freshly inflated ui_message layout so that setListener
		// configures those views.
		ButterKnife.bind(this, view);
		setListener();
		// loadData checks this flag before doing anything.
		isPrepared = true;
		return view;
	}

	@SuppressLint("SimpleDateFormat")
	private void setListener() {
		viewLine.setVisibility(View.GONE);
		recyclerMessage.setHasFixedSize(true);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerMessage.setLayoutManager(linearLayoutManager);

		// The adapter keeps this same list instance, and every update mutates it in place and
		// calls notifyDataSetChanged; assigning a new list would leave the adapter showing the old
		// one.
		arrayList = new ArrayList<>();

		adapter = new OrderAdapter(getActivity(), arrayList, clickListener);
		recyclerMessage.setAdapter(adapter);

		adapter.setOnItemClickListener((view, position) -> {
			// Orders whose status is "6", "7" or "8" open the screen with id 998, and every other
			// order opens 997, each with the order serialized to JSON.
			if (arrayList.get(position).getOrder_status().equals("6") || 
					arrayList.get(position).getOrder_status().equals("7") || 
					arrayList.get(position).getOrder_status().equals("8")) {
				StartUtils.startActivityByIds(getActivity(), 998, gson.toJson(arrayList.get(position)));
			} else {
				StartUtils.startActivityByIds(getActivity(), 997, gson.toJson(arrayList.get(position)));
			}
		});

		refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Refresh resets to page 1 and empties the list before fetching, because the order
				// reply appends.
				page = 1;
				arrayList.clear();
				adapter.notifyDataSetChanged();
				try {
					postOrders();

				} catch (JSONException e) {

					e.printStackTrace();
				}
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Load-more advances the page, and its reply is appended after the rows already
				// shown.
				page++;
				try {

					postOrders();

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}
		});
	}

	@Override
	protected void setActionBar() {

	}

	@Override
	protected void loadData() {
		if (isPrepared) {

			boolean flag = this.isVisible;

		}

	}

	@Override
	public void onClick(View v) {
		StartUtils.startActivityById(getActivity(), v.getId());
	}
	
	@Override
	public boolean onBackPressed() {
		return false;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloads from page 1 each time the fragment resumes, so changes made on screens opened
		// from the list appear on return. This uses arrayList and adapter, so setListener must
		// already have run.
		page = 1;
		arrayList.clear();
		adapter.notifyDataSetChanged();
		
		try {
			blockDialog.show();
			postOrders();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends token, uid, type and page, for example page 2 after one load-more; the reply comes
	 * back under GET_ORDER_CODE. If type is null, org.json drops the key instead of sending a
	 * null.
	 */
	private void postOrders() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("token", Share.getToken(getActivity()));
		jsonObject.put("uid", Share.getUid(getActivity()));
		jsonObject.put("type", type);
		jsonObject.put("page", page);
		HttpUtils.getInstance().postJsonWithHeader("https://shop-api.example/app/order/order",
				jsonObject.toString(), ConfigNet.GET_ORDER_CODE, Share.getToken(getActivity()), handler);
	}

	/**
	 * Same body shape as postOrders but with order_id in place of type and page; each action uses
	 * its own request code so the handler can route the reply.
	 */
	private void postCancel() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("token", Share.getToken(getActivity()));
		jsonObject.put("uid", Share.getUid(getActivity()));
		jsonObject.put("order_id", order_id);
		HttpUtils.getInstance().postJsonWithHeader("https://shop-api.example/app/order/cancel",
				jsonObject.toString(), ConfigNet.GET_ORDER_CANCEL_CODE, Share.getToken(getActivity()), handler);
	}
	
	private void postAgain() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("token", Share.getToken(getActivity()));
		jsonObject.put("uid", Share.getUid(getActivity()));
		jsonObject.put("order_id", order_id);
		HttpUtils.getInstance().postJsonWithHeader("https://shop-api.example/app/order/again",
				jsonObject.toString(), ConfigNet.GET_GOODS_AGAIN_CODE, Share.getToken(getActivity()), handler);
	}
	
	private void postSure() throws JSONException {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("token", Share.getToken(getActivity()));
		jsonObject.put("uid", Share.getUid(getActivity()));
		jsonObject.put("order_id", order_id);
		HttpUtils.getInstance().postJsonWithHeader("https://shop-api.example/app/order/confim",
				jsonObject.toString(), ConfigNet.GET_SURE_CODE, Share.getToken(getActivity()), handler);
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply can arrive after the fragment's view is gone, and returning here keeps the
			// handler from touching views that no longer exist.
			if (getView() == null) {
				return;
			}
			String result = msg.obj.toString();

			switch (msg.what) {
			case ConfigNet.GET_ORDER_CODE:

				blockDialog.dismiss();

				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");

					String message = jsonObject.getString("msg");
					// Both indicators are finished on every order reply, whichever gesture started
					// the request.
					refreshView.loadmoreFinish(0);
					refreshView.refreshFinish(0);

					if (code == 200) {

						String data=jsonObject.getString("data");
						// org.json returns the text "null" for a JSON null, so both "null" and an
						// empty string count as no data.
						if (!data.equals("null") && !data.equals("")) {
							refreshView.setVisibility(View.VISIBLE);
							linearNoData.setVisibility(View.GONE);
							ArrayList<MessageModel> orders = gson.fromJson(data,
								new TypeToken<ArrayList<MessageModel>>() {
								}.getType());
							// Orders are appended, so every path that starts again at page 1
							// clears the list before requesting.
							arrayList.addAll(orders);
							adapter.notifyDataSetChanged();
						} else {
							// Only an empty first page shows the no-data panel. An empty later
							// page, for example load-more past the last page, keeps the rows
							// already listed.
							if (page == 1) {
								refreshView.setVisibility(View.GONE);
								linearNoData.setVisibility(View.VISIBLE);
							}
						}

					} else {
						if (page == 1) {
							refreshView.setVisibility(View.GONE);
							linearNoData.setVisibility(View.VISIBLE);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case ConfigNet.GET_ORDER_CANCEL_CODE:
				
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");

					String message = jsonObject.getString("msg");

					// On success the dialog stays up through the reload and is dismissed when the
					// page-1 reply arrives.
					if (code == 200) {
						page = 1;
						arrayList.clear();
						adapter.notifyDataSetChanged();
						postOrders();
					} else {
						blockDialog.dismiss();
						ToastUtil.show(message);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
	
			case ConfigNet.GET_GOODS_AGAIN_CODE://再次购买
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");

					String message = jsonObject.getString("msg");
					if (code == 200) {
						String data = jsonObject.getString("data");
						// The returned data goes to the settlement screen with an empty order id
						// and mode 2.
						StartUtils.startActivityById_model(getActivity(), R.id.text_car_settlement, "", 2, data);
					} else {
						blockDialog.dismiss();
						ToastUtil.show(message);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
				
			case ConfigNet.GET_SURE_CODE:
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");

					String message = jsonObject.getString("msg");

					// Confirming receipt follows the same reload-or-toast pattern as cancelling.
					if (code == 200) {
						page = 1;
						arrayList.clear();
						adapter.notifyDataSetChanged();
						postOrders();
					} else {
						blockDialog.dismiss();
						ToastUtil.show(message);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			default:
				break;
			}

		}
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the bindings made in onCreateView.
		unbinder.unbind();
	}
}
