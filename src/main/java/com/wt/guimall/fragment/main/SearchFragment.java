/*
 * Shows a search screen with a grid of hot searches, passed in as a JSON argument, and a grid of
 * past searches kept in the SQLite table goodsinfo. getSuccessView inflates and binds the layout
 * and reads the argument, then setListener builds both grids, opens the writable database and
 * wires up the clicks. Searching from the text button or from a hot item opens the results screen
 * and records the term with addData, while a history item only opens it. onResume rebuilds the
 * history list from the table, and the delete icon removes every listed name from the table and
 * empties the list.
 */
package com.wt.guimall.fragment.main;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.adapter.SearchAdapter;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.model.MessageModel;
import com.wt.guimall.sqlite.DatabaseHelper;
import com.wt.guimall.utils.StartUtils;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment {
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.edit_search_content)
    EditText editSearchContent;
    @BindView(R.id.relative_classify_search)
    RelativeLayout relativeClassifySearch;
    @BindView(R.id.text_search)
    TextView textSearch;
    @BindView(R.id.recycler_hot)
    RecyclerView recyclerHot;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.image_hot_delete)
    ImageView imageHotDelete;
    @BindView(R.id.image_history_delete)
    ImageView imageHistoryDelete;
    private int page = 1;
    Unbinder unbinder;

    //热搜
    private ArrayList<MessageModel> arrayList;
    //历史搜索
    private ArrayList<MessageModel> historyList;
    private SearchAdapter adapter;
    //设置recyclerView的adapter
    private SearchAdapter historyAdapter;
    //数据库操作
    private DatabaseHelper dbHelper;
    private SQLiteDatabase db;
    private String hot_search = "";//热门搜索传递的参数

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_search, null);
        ButterKnife.bind(this, view);
        // The argument set by newInstance is read here, before setListener runs, because
        // setListener parses it.
        if (getArguments() != null) {
            hot_search = getArguments().getString("hot_search");
        }
        // This must run after the bind above, because it dereferences the bound views.
        setListener();
        isPrepared = true;
        return view;
    }

    private void setListener() {
        imageBack.setOnClickListener(v -> getActivity().onBackPressed());
        recyclerHot.setHasFixedSize(true);
        //设置gridlayoutmanager
        LinearLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerHot.setLayoutManager(manager);
        arrayList = new ArrayList<>();
        adapter = new SearchAdapter(getActivity(), arrayList);
        recyclerHot.setAdapter(adapter);
        textSearch.setOnClickListener(view -> {
            // The typed text is passed as the search term and is then stored, so it later appears
            // under history.
            StartUtils.startActivityById_model(getActivity(), 994, "", 0, editSearchContent.getText().toString());
            addData(editSearchContent.getText().toString());
        });
        recyclerHistory.setHasFixedSize(true);
        LinearLayoutManager historyManager = new GridLayoutManager(getActivity(), 4);
        historyManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerHistory.setLayoutManager(historyManager);
        historyList = new ArrayList<>();
        historyAdapter = new SearchAdapter(getActivity(), historyList);
        recyclerHistory.setAdapter(historyAdapter);//历史搜索
        //设置热搜
        if (!hot_search.equals("null") && !hot_search.equals("")) {
            //json字符串转成list，让热搜adapter的数据发生变化
            ArrayList<MessageModel> mlist = gson.fromJson(hot_search,
                    new TypeToken<ArrayList<MessageModel>>() {
                    }.getType());
            arrayList.addAll(mlist);
            //更新adapter
            adapter.notifyDataSetChanged();
        }
        //历史搜索
        //得到sql对象
        dbHelper = new DatabaseHelper(getActivity());
        //得到可写数据库
        db = dbHelper.getWritableDatabase();
        imageHistoryDelete.setOnClickListener(view -> {
            deleteByName(historyList);
        });
        //adapter的点击事件，其实就是跳转事件。
        adapter.setOnItemClickListener((view, position) -> {
            StartUtils.startActivityById_model(getActivity(), 994, "", 0, arrayList.get(position).getHot_name());
            addData(arrayList.get(position).getHot_name());
        });
        // A history item is not recorded again because it already came from the table.
        historyAdapter.setOnItemClickListener((view, position) -> {
            StartUtils.startActivityById_model(getActivity(), 994, "", 0, historyList.get(position).getHot_name());
        });
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    /**
     * @param search 热门搜索的参数
     */
    public static SearchFragment newInstance(String search) {
        Bundle args = new Bundle();
        args.putString("hot_search", search);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        //生命周期onResume中
        historyList.clear();
        showAllData();
    }

    @Override
    protected void loadData() {
        if (isPrepared && isVisible) {
            return;
        }
    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).relativeTop.setVisibility(View.GONE);
    }

    //增
    private void addData(String name) {
        //在赋值之前查询，如果行数是0则添加(消除里面可能本身存储着相同的数据)
        Cursor cursor = db.query("goodsinfo", null, "name = ?", new String[]{name}, null, null, null);
        if (cursor.getCount() == 0) {
            //用于装载添加的数字
            ContentValues values = new ContentValues();
            values.put("name", name);
            db.insert("goodsinfo", null, values);
            MessageModel model = new MessageModel();
            model.setHot_name(name);
            // The new row is added to the history list, but historyAdapter is not notified here, so the
            // grid shows it only after the next refresh such as onResume.
            historyList.add(model);//注意一进行数据库操作(增)，更新List
        }
        cursor.close();
    }

    //查
    private void showAllData() {
        //查询所有
        Cursor cursor = db.query("goodsinfo", null, null, null, null, null, null);
        // An empty table makes moveToFirst return false, so nothing is added. For each row, the
        // _id goes into picInt and the name into hot_name.
        if (cursor.moveToFirst()) {
            do {
                MessageModel model = new MessageModel();
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                model.setHot_name(name);
                model.setPicInt(id);
                historyList.add(model);
                historyAdapter.notifyDataSetChanged();//注意无论删除还是查询，一定要更新List
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * 删除数据
     */
    private void deleteByName(ArrayList<MessageModel> list) {
        // Issues one delete per listed name; a repeated name is harmless because the second delete
        // finds no row.
        for (int i = 0; i < list.size(); i++) {
            db.delete("goodsinfo", "name = ?", new String[]{String.valueOf(list.get(i).getHot_name())});
        }
        historyList.clear();//注意删除后调用，更新List
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, which must have set the unbinder first.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Delegates to StartUtils, using the clicked view's id as the key.
        StartUtils.startActivityById(getActivity(), v.getId());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view created by the superclass and keeps the unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
