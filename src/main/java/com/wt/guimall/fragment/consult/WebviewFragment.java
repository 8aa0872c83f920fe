/*
 * Shows a web page inside a fragment, with the page address passed in as a bundle argument.
 * getSuccessView inflates the layout, binds the web view, reads the address and calls setListener.
 * setListener shows the blocking dialog, loads the page over https and dismisses the dialog when
 * loading finishes. The back key walks the page history before the host sees it. clearWebViewCache
 * removes the web view databases and two cache folders through the recursive deleteFile.
 */
package com.wt.guimall.fragment.consult;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wt.guimall.R;
import com.wt.guimall.activity.ClickButtonActivity;
import com.wt.guimall.fragment.BaseFragment;
import com.wt.guimall.utils.StartUtils;

import java.io.File;

public class WebviewFragment extends BaseFragment {
    @BindView(R.id.webview)
    WebView webView;
    Unbinder unbinder;
    private String pageUrl;
    /**
     * Appended to the path of the app's files directory to form one of the two folders that
     * clearWebViewCache removes.
     */
    private final static String APP_CACHE_DIRNAME = "/webcache";

    @Override
    protected View getSuccessView() {
        View view = View.inflate(getActivity(), R.layout.ui_webview, null);//获取布局
        ButterKnife.bind(this, view);
        if (getArguments() != null) {//得到附带的数据
            // "code" is the key that newInstance writes. If there are no arguments, pageUrl stays
            // null.
            pageUrl = getArguments().getString("code");
        }
        setListener();
        // loadData checks this flag together with isVisible.
        isPrepared = true;
        return view;
    }

    private void setListener() {
        blockDialog.show();
        // The listener consumes only a back key press going down, and only when the page has
        // history to return to. Every other key, and back on the first page, returns false so the
        // host handles it.
        webView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                }
            }
            return false;
        });

        Log.i("toby","https://"+pageUrl);
        webView.loadUrl("https://" + pageUrl);
        webView.getSettings().setJavaScriptEnabled(true);// 允许执行JavaScript脚本
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 允许JS自动打开窗口
        // LOAD_NO_CACHE makes the view fetch each resource from the network instead of its cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new MyWebViewClient());
        //设置Web视图
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {      //web视图载入(下载)完毕，对其做处理
                    super.onPageFinished(view, url);
                    // This dismisses the blocking dialog that setListener showed before it started
                    // the load.
                    blockDialog.dismiss();
                }
            });
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView that the app handles the URL, so the view does not
            // navigate to it itself.
            return true;
        }
    }

    public void clearWebViewCache() {
        // If deleting the databases fails, the exception is printed and the folder deletion below
        // still runs.
        try {
            // 清除本地缓存DB
            getActivity().deleteDatabase("webview.db");
            getActivity().deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        File webviewCacheDir = new File(getActivity().getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME);
        // 删除webview 缓存目录
        File appCacheDir = new File(getActivity().getCacheDir().getAbsolutePath() + "/webviewCache");
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }

        // 删除webview 缓存缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }

    }

    /**
     * Deletes depth first: each entry of a directory is removed before the directory itself,
     * because File.delete only removes empty directories. For cache/sub/b.txt, b.txt goes first,
     * then sub, then cache.
     */
    public void deleteFile(File file) {
        if (file.exists()) { // 判断文件是否存在
            if (file.isFile()) { // 判断是否是文件
                file.delete(); // 删除文件
            } else if (file.isDirectory()) { // 否则如果它是一个目录
                // 声明目录下所有的文件 files[];
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                    this.deleteFile(files[i]); // 把每个文件用这个方法进行迭代
                }
            }
            // A directory reaches this line after its contents have gone, so it is empty and can
            // be removed.
            file.delete();
        }
    }

    @Override
    protected void loadData() {
        // This only checks the two flags and loads nothing, because setListener already started
        // the page load.
        if(!isPrepared || !isVisible){
            return;
        }
    }

    /**
     * Creates the fragment with the page address stored under "code", which getSuccessView reads
     * back. The address must not include a scheme.
     */
    public static WebviewFragment newInstance(String pageUrl) {
        Bundle args = new Bundle();
        args.putString("code", pageUrl);
        WebviewFragment fragment = new WebviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Object requestData() {
        return "shanyao";
    }

    @Override
    protected void setActionBar() {
        ((ClickButtonActivity) getActivity()).textTop.setText("咨询详情");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is the one that onCreateView set.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Clicks are sent on by view id to StartUtils.
        StartUtils.startActivityById(getActivity(), v.getId());
    }


    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so that onDestroyView can release the bound view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

}
