/*
 * Shows the signed-in user's account page and routes taps to other screens. When the fragment
 * resumes, prepared and visible, loadData shows a blocking dialog and postUser sends the stored
 * uid and token. The handler parses the reply and fills the name, phone, balance, coupon, score
 * and per-status count badges, storing mobile, pay and service phone through Share. A reply code
 * of 501 clears the stored token and uid, opens LoginActivity and finishes the main screen.
 * getSuccessView must run first, because it binds the views and sets isPrepared, which loadData
 * checks.
 */
package com.wt.guimall.fragment.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.wt.guimall.R;
import com.wt.guimall.activity.GoodsActivity;
import com.wt.guimall.activity.LoginActivity;
import com.wt.guimall.activity.MainActivity;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.utils.HttpUtils;
import com.wt.guimall.utils.StartUtils;
import com.wt.guimall.weight.CircleImageView;
import com.wt.guimall.weight.ConfigNet;
import com.wt.guimall.weight.Share;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonFragment extends BaseFragment  {
	

	@BindView(R.id.image_person_setting)
	ImageView imagePersonSetting;
	@BindView(R.id.image_person_message)
	ImageView imagePersonMessage;
	@BindView(R.id.image_person_head)
	CircleImageView imagePersonHead;
	@BindView(R.id.linear_person_setting)
	LinearLayout linearPersonSetting;
	@BindView(R.id.linear_person_balance)
	LinearLayout linearPersonBalance;
	/**
	 * The id relative_balance_coupon is bound to this LinearLayout field, so clicks on that row
	 * reach the coupon lambda in setListener.
	 */
	@BindView(R.id.relative_balance_coupon)
	LinearLayout linearPersonCoupon;
	@BindView(R.id.relative_balance_integral)
	LinearLayout relativeBalanceIntegral;
	@BindView(R.id.relative_person_address)
	RelativeLayout relativePersonAddress;
	@BindView(R.id.relative_person_car)
	RelativeLayout relativePersonCar;
	@BindView(R.id.relative_person_comment)
	RelativeLayout relativePersonComment;
	@BindView(R.id.relative_person_collection)
	RelativeLayout relativePersonCollection;
	@BindView(R.id.relative_person_after)
	RelativeLayout relativePersonAfter;
	@BindView(R.id.relative_person_all)
	RelativeLayout relativePersonAll;
	@BindView(R.id.linear_person_payment)
	LinearLayout linearPersonPayment;
	@BindView(R.id.linear_person_distribution)
	LinearLayout linearPersonDistribution;
	@BindView(R.id.linear_person_recipient)
	LinearLayout linearPersonRecipient;
	@BindView(R.id.linear_person_no_comment)
	LinearLayout linearPersonNoComment;
	@BindView(R.id.linear_person_after_sale)
	LinearLayout linearPersonAfterSale;
	@BindView(R.id.text_person_name)
	TextView textPersonName;
	@BindView(R.id.text_person_phone)
	TextView textPersonPhone;
	@BindView(R.id.text_person_balance)
	TextView textPersonBalance;
	@BindView(R.id.text_person_coupon)
	TextView textPersonCoupon;
	@BindView(R.id.text_person_integral)
	TextView textPersonIntegral;
	@BindView(R.id.text_person_dfk)
	TextView textPersonDfk;
	@BindView(R.id.text_person_dps)
	TextView textPersonDps;
	@BindView(R.id.text_person_dsh)
	TextView textPersonDsh;
	/**
	 * Set in onCreateView and used in onDestroyView, so it always refers to the binding made for
	 * the current view.
	 */
	Unbinder unbinder;
	@BindView(R.id.text_person_dpl)
	TextView textPersonDpl;
	@BindView(R.id.text_person_tk)
	TextView textPersonTk;
	/**
	 * A marker view whose visibility follows the reply's message flag.
	 */
	@BindView(R.id.view_message)
	View viewMessage;
	@BindView(R.id.relative_user_balance)
	RelativeLayout relativeUserBalance;


	/**
	 * The no-argument Handler uses the looper of the thread that builds the fragment, and network
	 * replies for GET_USER_CODE arrive here as messages.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reply that lands after the view is gone returns here before touching any bound
			// view; it also skips the dialog dismissal below.
			if (getView() == null) {
				return;
			}
			// msg.obj carries the reply body, and converting it to a string gives the text that is
			// parsed as JSON.
			String json = msg.obj.toString();
			// Dismissed before parsing, so the dialog closes even when the reply has a code other
			// than 200 or fails to parse.
			blockDialog.dismiss();
            switch (msg.what){
                // Only GET_USER_CODE is handled; a message with any other what value only
                // dismisses the dialog.
                case ConfigNet.GET_USER_CODE:
                    try {
                        JSONObject object = new JSONObject(json);
                        // A missing or non-integer code throws JSONException, which is caught
                        // below and leaves the page as it was.
                        int code = object.getInt("code");
                        if(code == 200){
                            JSONObject data = object.getJSONObject("data");
                            // Every field is read before any view changes, so one missing key
                            // throws and aborts the whole update with nothing half-applied.
                            String username = data.getString("username");
                            String mobile = data.getString("mobile");
                            String pay = data.getString("zfpwd");
                            String icon = data.getString("icon");
                            String balance = data.getString("balance");
                            String score = data.getString("score");
                            String coupon = data.getString("coupan");
                            String dfk = data.getString("dfk");
                            String dps = data.getString("dps");
                            String dsh = data.getString("dsh");
                            String dpl = data.getString("dpl");
                            String tk = data.getString("tk");
                            String phone = data.getString("kf_phone");
                            int isMessage = data.getInt("message");
                            // A flag of 0 hides the marker view; any other number shows it.
                            if(isMessage == 0){
                                viewMessage.setVisibility(View.GONE);
                            }else{
                                viewMessage.setVisibility(View.VISIBLE);
                            }
                            Share.setKfPhone(getActivity(),phone);
                            // The literal text "null" is skipped, so the name shown before this
                            // reply stays in place.
                            if(!username.equals("null")){
                                textPersonName.setText(username);
                            }
                            // Each count badge follows the same rule: exactly "0" hides it, and
                            // any other text is shown as-is, so "3" appears as 3.
                            if(tk.equals("0")){
                                textPersonTk.setVisibility(View.GONE);
                            }else{
                                textPersonTk.setVisibility(View.VISIBLE);
                                textPersonTk.setText(tk);
                            }
                            if(dpl.equals("0")){
                                textPersonDpl.setVisibility(View.GONE);
                            }else{
                                textPersonDpl.setVisibility(View.VISIBLE);
                                textPersonDpl.setText(dpl);
                            }
                            if(dsh.equals("0")){
                                textPersonDsh.setVisibility(View.GONE);
                            }else{
                                textPersonDsh.setVisibility(View.VISIBLE);
                                textPersonDsh.setText(dsh);
                            }
                            if(dfk.equals("0")){
                                textPersonDfk.setVisibility(View.GONE);
                            }else{
                                textPersonDfk.setVisibility(View.VISIBLE);
                                textPersonDfk.setText(dfk);
                            }
                            if(dps.equals("0")){
                                textPersonDps.setVisibility(View.GONE);
                            }else{
                                textPersonDps.setVisibility(View.VISIBLE);
                                textPersonDps.setText(dps);
                            }
                            Share.setMobile(getActivity(),mobile);
                            Share.setPay(getActivity(),pay);
                            textPersonPhone.setText(mobile);
                            // The balance is shown as received after a yen sign, so "12.50"
                            // becomes ￥12.50.
                            textPersonBalance.setText("￥" + balance);
                            textPersonCoupon.setText(coupon);
                            textPersonIntegral.setText(score);
                            // The icon value is a path appended to a fixed host; a path containing
                            // that file name is not loaded, and the head image keeps what the
                            // layout gave it.
                            if(!icon.contains("mr.jpg")){
                                Glide.with(getActivity()).load("http://shop.example" + icon).into(imagePersonHead);
                            }

                        }else if(code == 501){
                            // Token and uid are reset to empty strings before LoginActivity opens,
                            // so later requests do not reuse the rejected session.
                            Share.setToken(getActivity(),"");
                            Share.setUid(getActivity(),"");
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                            MainActivity.finish_main();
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
		// Inflated with no parent, and the view is then bound so setListener can use the widget
		// fields.
		View view = View.inflate(getActivity(), R.layout.fragment_person,null);
		ButterKnife.bind(this, view);
		setListener();
		// Set only after binding and listeners are in place, since loadData returns early until
		// this flag is true.
		isPrepared = true;
		return view;
	}



	/**
	 * Rows that pass this go to onClick, which opens a screen by the tapped view's id. The lambdas
	 * pass an extra "0" or "1" flag, or open GoodsActivity at a fixed tab.
	 */
	private void setListener() {
		linearPersonSetting.setOnClickListener(this);
		imagePersonSetting.setOnClickListener(this);
		imagePersonMessage.setOnClickListener(this);
		linearPersonBalance.setOnClickListener(view -> StartUtils.startActivityByIds(getActivity(),view.getId(),"0"));
		// Passes the balance row's id instead of its own, so it opens the same screen as
		// linearPersonBalance but with "1" in place of "0".
		relativeUserBalance.setOnClickListener(view -> StartUtils.startActivityByIds(getActivity(),R.id.linear_person_balance,"1"));
		relativeBalanceIntegral.setOnClickListener(this);
		linearPersonCoupon.setOnClickListener(view -> StartUtils.startActivityByIds(getActivity(),view.getId(),"0"));
		relativePersonAfter.setOnClickListener(this);
		relativePersonAddress.setOnClickListener(view -> StartUtils.startActivityByIds(getActivity(),view.getId(),"0"));
		relativePersonCollection.setOnClickListener(this);
		relativePersonComment.setOnClickListener(this);
		// Switches the main pager to page index 3 with no animation and checks the matching bottom
		// button, both through static fields of MainActivity.
		relativePersonCar.setOnClickListener(view -> {
            MainActivity.viewpager.setCurrentItem(3,false);
            MainActivity.bottomCar.setChecked(true);
        });
		relativePersonAll.setOnClickListener(view -> {
			Intent intent = new Intent(getActivity(), GoodsActivity.class);
			// The position extras run from 0 for this row up to 5 for after-sale, one value per
			// order row below.
			intent.putExtra("position",0);
			startActivity(intent);
		});
		linearPersonPayment.setOnClickListener(view -> {
			Intent intent = new Intent(getActivity(), GoodsActivity.class);
			intent.putExtra("position",1);
			startActivity(intent);
		});
		linearPersonDistribution.setOnClickListener(view -> {
			Intent intent = new Intent(getActivity(), GoodsActivity.class);
			intent.putExtra("position",2);
			startActivity(intent);
		});
		linearPersonRecipient.setOnClickListener(view -> {
			Intent intent = new Intent(getActivity(), GoodsActivity.class);
			intent.putExtra("position",3);
			startActivity(intent);
		});
		linearPersonNoComment.setOnClickListener(view -> {
			Intent intent = new Intent(getActivity(), GoodsActivity.class);
			intent.putExtra("position",4);
			startActivity(intent);
		});
		linearPersonAfterSale.setOnClickListener(view -> {
			Intent intent = new Intent(getActivity(), GoodsActivity.class);
			intent.putExtra("position",5);
			startActivity(intent);
		});
	}

	@Override
	protected void setActionBar() {

	}

	@Override
	protected void loadData() {
		// Both isPrepared and the visibility flag must be true; otherwise no request is sent and
		// no dialog appears.
		if(!isPrepared || !isVisible){
			return;
		}else{
            try {
				// Shown before the request so the handler's dismiss has something to close when
				// the reply arrives.
				blockDialog.show();
                postUser();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
	}

	@Override
	public void onResume() {
		super.onResume();
        // Reloads on every resume, so coming back from a screen opened here refreshes the counts
        // and balance.
        loadData();
	}

	private void postUser() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("uid", Share.getUid(getActivity()));
		json.put("token", Share.getToken(getActivity()));
		// The token travels both in the body and as a header, and the reply reaches handler tagged
		// with GET_USER_CODE.
		HttpUtils.getInstance().postJsonWithHeader("https://shop.example/app/user/user",json.toString(),ConfigNet.GET_USER_CODE,Share.getToken(getActivity()),handler);

	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Uses the unbinder from onCreateView; calling unbind twice on it throws
		// IllegalStateException.
		unbinder.unbind();
	}

	@Override
	public void onClick(View view) {
		// Every row registered with this fragment as its listener ends here, and the tapped view's
		// id alone picks the screen to open.
		StartUtils.startActivityById(getActivity(),view.getId());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binding the view that super returns keeps the Unbinder, which onDestroyView later needs.
		unbinder = ButterKnife.bind(this, view);
		return view;
	}
	
	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	protected Object requestData() {
		return "shanyao";
	}
}
