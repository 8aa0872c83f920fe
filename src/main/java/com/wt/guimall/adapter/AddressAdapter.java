/*
 * Shows a list of MessageModel addresses in a RecyclerView, one item_address row per entry. Every
 * bind stores the row position as a tag on the row view and on its edit, select and delete views.
 * Those three child views all report to the single click listener given to the constructor, which
 * has to read the tag to know the row. Taps on the row itself go through this adapter's onClick to
 * the optional OnItemClickListener.
 */
package com.wt.guimall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wt.guimall.R;
import com.wt.guimall.model.MessageModel;

import java.util.ArrayList;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * These adapter-level fields mirror the holder's fields; onBindViewHolder writes only to the
     * holder's ones.
     */
    @BindView(R.id.image_select)
    CheckBox imageSelect;
    @BindView(R.id.text_address_address)
    TextView textAddressAddress;
    @BindView(R.id.text_address_delete)
    ImageView textAddressDelete;
    @BindView(R.id.text_address_edit)
    ImageView textAddressEdit;
    @BindView(R.id.text_address_name)
    TextView textAddressName;
    @BindView(R.id.text_address_phone)
    TextView textAddressPhone;
    /**
     * Held by reference, not copied, so getItemCount and every bind read the caller's current
     * list.
     */
    private ArrayList<MessageModel> mList;
    private Context mContext;
    private AddressAdapter.OnItemClickListener mOnItemClickListener = null;
    private View.OnClickListener clickListener;

    /**
     * clickListener serves the edit, select and delete views of every row, and it can tell rows
     * apart only by their Integer tag.
     */
    public AddressAdapter(Context mContext, ArrayList<MessageModel> mList,View.OnClickListener clickListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.clickListener=clickListener;
    }

    @Override
    public AddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false);
        AddressAdapter.ViewHolder vh = new AddressAdapter.ViewHolder(view);
        // Row taps come back to onClick below, which reads the position tag set at bind time.
        view.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(AddressAdapter.ViewHolder holder, int position) {

        // Tags are reset on every bind because a recycled holder shows a different position each
        // time.
        holder.itemView.setTag(position);
        holder.textAddressEdit.setTag(position);
        holder.textAddressEdit.setOnClickListener(clickListener);
        holder.imageSelect.setTag(position);
        holder.imageSelect.setOnClickListener(clickListener);
        holder.textAddressDelete.setTag(position);
        holder.textAddressDelete.setOnClickListener(clickListener);
        // Only the exact string "1" marks the default address; any other value, such as "0",
        // leaves the box unchecked. A null value here throws NullPointerException.
        if (mList.get(position).getDefaultX().equals("1")) {
            holder.imageSelect.setChecked(true);// 单选框是否选中
        } else {
            holder.imageSelect.setChecked(false);
        }
        holder.textAddressName.setText(mList.get(position).getUser_name());
        holder.textAddressPhone.setText(mList.get(position).getPhone());
        // The parts are joined with no separator, in the order province, city, area, street,
        // address. A null part appears as the text "null".
        holder.textAddressAddress.setText(mList.get(position).getProvince_name()+mList.get(position).getCity_name()+
        mList.get(position).getArea_name()+mList.get(position).getStreet_name()+mList.get(position).getAddress());


    }

    public void setOnItemClickListener(AddressAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * With no listener set, row taps are ignored. The cast relies on the tag being the Integer
     * position stored in onBindViewHolder.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());

        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_address_name)
        TextView textAddressName;
        @BindView(R.id.text_address_phone)
        TextView textAddressPhone;
        @BindView(R.id.text_address_edit)
        ImageView textAddressEdit;
        @BindView(R.id.text_address_address)
        TextView textAddressAddress;
        @BindView(R.id.image_select)
        CheckBox imageSelect;
        @BindView(R.id.text_address_delete)
        ImageView textAddressDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // The fields are filled here, so they are ready before the first onBindViewHolder.
            ButterKnife.bind(this, itemView);


        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
