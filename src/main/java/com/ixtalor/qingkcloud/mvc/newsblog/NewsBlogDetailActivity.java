/*
 * Shows one news item in a BaseWebView. initView sets up the toolbar buttons and cookies, and
 * initData requests news/detail with the newsID extra, handing the reply to NewsDetailCallback.
 * temContentString holds a page address that is reloaded after the user logs in or registers.
 * onActivityResult and onResume each check a shared-preference flag written by LoginCallback or
 * RegistCallback, set the web view cookie when logged in, reload the page and clear the flag. The
 * back key walks the web history before closing the activity.
 */
package com.ixtalor.qingkcloud.mvc.newsblog;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.ixtalor.qingkcloud.R;
import com.ixtalor.qingkcloud.bean.NewsBlogBean;
import com.ixtalor.qingkcloud.general.request.HttpRequest;
import com.ixtalor.qingkcloud.general.baseactivity.BaseActivity;
import com.ixtalor.qingkcloud.general.commonview.BaseWebView;
import com.ixtalor.qingkcloud.helper.CommonUtils;
import com.ixtalor.qingkcloud.helper.FixAdjustPan;
import com.ixtalor.qingkcloud.helper.PrintLog;
import com.ixtalor.qingkcloud.helper.SharedPreUtils;

import java.util.HashMap;
import java.util.Map;

/***
 * 功能说明: 资讯详情
 */
public class NewsBlogDetailActivity extends BaseActivity {
    public static final int INTENT_REQUEST_CODE = 1;
    private static final String  TAG = "NewsBlogDetailActivity";
    @InjectView(R.id.newsblog_content)
    BaseWebView webView;//网页容器
    private String title;
    /**
     * Set in onKeyDown: the page shown when back is pressed, and the history entry before it.
     */
    String preUrl, currentUrl;//前后两个url
    /**
     * Detail bean; ShareClickListener does nothing while it is null.
     */
    NewsBlogBean item;
    /**
     * Page address to reload after login or registration. It is empty until set, and onResume
     * skips the reload while it is empty.
     */
    String temContentString = "";

    @InjectView(R.id.newsblog_detailLayout)
    RelativeLayout newsblogDetailLayout;
    private long time;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_blog_detail;
    }

    @Override
    protected String setTitle() {
        return "资讯详情";
    }

    @Override
    public void initView() {
        showLoadingView(true, newsblogDetailLayout);
        // FixAdjustPan is applied only on API 19 and 20, from KitKat up to but not including
        // Lollipop.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            FixAdjustPan.assistActivity(this);
        }
        //注册分享按钮
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setOnClickListener(new ShareClickListener(this));
        //隐藏非必须按钮
        serachButton.setVisibility(View.GONE);
        userInfoButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.GONE);
        // Cookies must be accepted for the session cookie from CommonUtils.setWebViewCookie to
        // reach the loaded pages.
        CookieManager.getInstance().setAcceptCookie(true);
    }
    @Override
    public void initData() {
        // If the view already has back history, share is swapped for close; otherwise close is
        // hidden but still given its listener.
        if(null != webView && webView.canGoBack()){
            shareButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.VISIBLE);
        }else{
            closeButton.setVisibility(View.GONE);
            closeButton.setOnClickListener(new CloseClickListener(this));
        }
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        PrintLog.printError(TAG,"获取新闻资讯详情信息");
        String newsId = getIntent().getStringExtra("newsID");
        title= getIntent().getStringExtra("title");
        PrintLog.printError(TAG,"NEWSID -----:" + newsId);
        mCenterTitleView.setText("资讯详情");

        Map<String,String> map = new HashMap<String,String>();
        map.put("model","news");
        map.put("method","detail");
        map.put("newsId",newsId);
        // All request parameters are strings, so the flag is sent as "true".
        map.put("addFlag", "true");
        HttpRequest<NewsBlogBean> httpRequest = new HttpRequest<NewsBlogBean>(map,this);
        // The reply goes to NewsDetailCallback, which is given this activity.
        httpRequest.sendRequest(new NewsDetailCallback(this));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open share popup takes the back key first: it is dismissed and dropped, and the
            // web view stays on its page.
            if (keyCode == KeyEvent.KEYCODE_BACK && null != sharePop && sharePop.isShowing()) {
                sharePop.dismiss();
                sharePop = null;
                return false;
            } else {
                PrintLog.printError(TAG, "返回之前url:" + webView.getUrl());
                preUrl = webView.getUrl();
                if(webView.canGoBack()){
                    WebBackForwardList history = webView.copyBackForwardList();
                    // Index current - 1 is the entry that goBack would show. If it has the same
                    // URL as the current page, for example history holding a.html twice in a row,
                    // going back would change nothing visible, so the activity closes instead.
                    currentUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl();
                    PrintLog.printError(TAG, "返回之后url:" + currentUrl);
                    if(preUrl.equals(currentUrl)){
                        finish();
                    }else{
                        webView.goBack();
                    }
                }else{
                    finish();
                }
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled here; any other result code does not reach super.
        if (RESULT_OK == resultCode) {
            boolean isFromLogin = SharedPreUtils.getPreBooleanInfo(this, "toquewcxxfrpsprdawxqexsrbrfdoffofromLogin");
            // Reloads only when a login has completed and LoginCallback set its flag. The flag is
            // then cleared so that a later result does not reload the page again.
            if (CommonUtils.isLogin(this) && isFromLogin) {
                CommonUtils.setWebViewCookie(this, temContentString);
                webView.loadUrl(temContentString);
                SharedPreUtils.setBooleanToPre(this,"toquewcxxfrpsprdawxqexsrbrfdoffofromLogin",false);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            webView.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != webView) {
            webView.onResume();
        }
        // Flag set by RegistCallback after a successful registration. Registration returns no
        // activity result here, so the reload is picked up on resume instead.
        boolean isFromRegist = SharedPreUtils.getPreBooleanInfo(this, "toquewcxxfrpsprdawxqexsrbrfdoffoisFromRegist");
        PrintLog.printError(TAG,"zhixing  onResume" + isFromRegist);
        if (isFromRegist && !CommonUtils.isEmpty(temContentString)) {
            if(CommonUtils.isLogin(this)){
                PrintLog.printError(TAG,"hasLogin");
                CommonUtils.setWebViewCookie(this, temContentString);
            }
            // The page is reloaded even when not logged in; the cookie is set only when
            // CommonUtils.isLogin holds.
            webView.loadUrl(temContentString);
            SharedPreUtils.setBooleanToPre(this,"toquewcxxfrpsprdawxqexsrbrfdoffoisFromRegist",false);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webView) {
            webView.onPause();
            webView.removeAudioFocus();
        }
    }

}
