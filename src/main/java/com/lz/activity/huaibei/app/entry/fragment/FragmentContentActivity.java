/*
 * Shows one news item or pushed message in a WebView, under a toolbar with back and favourite
 * buttons. onCreate takes one of three paths by intent extras: a saved favourite rebuilt as a
 * NewsChannelNews, a push notification whose URI is handed to PushTask, or a NewsAcLifesParent
 * item. The favourite and item paths post message 110 with the item to the UiHandler, which other
 * code reaches through getHandler. onNewIntent repeats only the notification path. When the screen
 * width was unknown at creation, the activity stores the display size and, on back, starts
 * BootActivity before finishing.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.AppConfig;
import com.lz.activity.huaibei.app.entry.BootActivity;
import com.lz.activity.huaibei.app.entry.dao.FavouriteDao;
import com.lz.activity.huaibei.app.entry.widget.PartInPopup;
import com.lz.activity.huaibei.app.service.NewsAcLifesParent;
import com.lz.activity.huaibei.app.service.NewsChannelNews;
import com.lz.activity.huaibei.app.service.NewsType;
import com.lz.activity.huaibei.core.ApiPaths;
import com.lz.activity.huaibei.core.db.bean.AccessRecord;
import com.lz.activity.huaibei.core.db.bean.FavouriteBean;
import com.lz.activity.huaibei.core.image.Bootstrap;
import com.lz.activity.huaibei.core.image.Logger;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.weibo.sina.ui.HandlerProvider;

import org.renbevel.client.Util;

public class FragmentContentActivity
    extends Activity
    implements View.OnClickListener, HandlerProvider
{
    
    private View toolbarView;
    
    /**
     * Read from the "type" extra only on the ordinary item path, and stays 0 on the other two.
     */
    private int type = 0;
    
    WebView webView;
    
    ImageButton rightButton;
    
    ImageButton favouriteButton;
    
    View loadingBar;
    
    /**
     * Set in onCreate only when ScreenMetrics had no width, and makes back start BootActivity
     * before finishing.
     */
    private boolean startBootOnExit = false;
    
    

@Override
    public Handler getHandler()
    {
        return handler;
    }

/**
 * Splits on every comma, and String.split drops trailing empty strings, so "a,,b," gives ["a", "",
 * "b"].
 */
public String[] splitCsv(String string) {
	  return string.split(",");
}

    
    /**
     * True when opened from the favourites list or when the DAO already holds this item's id; only
     * onCreate sets it.
     */
    boolean favourited;
    
    FavouriteDao favouriteManager = FavouriteDao.getInstance();
    
    @Override
    public void onClick(View view)
    {
        // Only R.id.back is handled; any other view routed here does nothing.
        switch (view.getId())
        {
            case R.id.back:
                webView = null;
                if (startBootOnExit)
                {
                    startActivity(new Intent(context, BootActivity.class));
                }
                System.gc();
                finish();
                break;
            default:
                break;
        }
    }
    
    /**
     * The favourite and item paths of onCreate post message 110 here, with the item as obj.
     */
    public Handler handler = new UiHandler(this);
    
    private String pendingTitle = null;
    
    private String pendingUrl = null;
    
    private String pendingImage = null;
    
    /* 微信 */
    private com.tencent.mm.sdk.openapi.IWXAPI wxApi;
    
    private PartInPopup partInPopup = null;
    
    Context context;
    
    /**
     * Only the first call creates the PartInPopup with this record, item and holder. Later calls
     * just toggle it.
     */
    final void showPartInPopup(NewsAcLifesParent item, View holder)
    {
        AccessRecord accessRecord = new AccessRecord();
        accessRecord.setActionId("1007");
        accessRecord.setUserId(AppConfig.userId + "");
        accessRecord.setUserName(AppConfig.userName + "");
        accessRecord.setAddress(AppConfig.address);
        accessRecord.setCityId(AppConfig.cityId + "");
        accessRecord.setUrl(AppConfig.url);
        accessRecord.setArticle(AppConfig.title);
        accessRecord.setImageUrl(AppConfig.imageUrl);
        if (partInPopup == null)
        {
            partInPopup = new PartInPopup(context, null, wxApi, accessRecord, item, holder);
            partInPopup.show();
        }
        else
        {
            partInPopup.toggle();
        }
        
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
       
        super.onCreate(savedInstanceState);
        // A width of zero or less means ScreenMetrics was never filled. The display size is stored
        // so the toolbar sizing below has a width: 1080 pixels gives a toolbar (int)(1080 × 0.093)
        // = 100 pixels high.
        if (ScreenMetrics.getInstance().getScreenWidth() <= 0)
        {
            startBootOnExit = true;
            ScreenMetrics.getInstance().setScreenWidth(
                getWindowManager().getDefaultDisplay().getWidth());
            ScreenMetrics.getInstance().setScreenHeight(
                getWindowManager().getDefaultDisplay().getHeight());
            
        }
        setContentView(R.layout.fragment_detail_contentshow);
        context = this;
        /* 微信 */
        wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        this.toolbarView = this.findViewById(R.id.top_toolbar);
        this.loadingBar = this.findViewById(R.id.loading_bar);
        this.toolbarView.setLayoutParams(new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, (int) (ScreenMetrics.getInstance().getScreenWidth() * 0.093)));
        Button backButton = (Button) this.toolbarView.findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        rightButton = (ImageButton) this.toolbarView.findViewById(R.id.right);
        favouriteButton = (ImageButton) this.toolbarView.findViewById(R.id.favouriteBtn);
        
        rightButton.setVisibility(View.VISIBLE);
        favouriteButton.setVisibility(View.VISIBLE);
        webView = (WebView) this.findViewById(R.id.wv1);
        if (Bootstrap.sdkInt < Build.VERSION_CODES.HONEYCOMB)
        {
            webView.clearCache(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new ContentWebViewClient(this));
        
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        
        final Intent intent = getIntent();
        NewsAcLifesParent item = null;
        String wherece = intent.getStringExtra("wherece");
        // On the favourite path the stored FavouriteBean is copied field by field into a
        // NewsChannelNews, and favourited is set directly. item stays null, so the lookup after
        // the branches is skipped. For any other intent the next test calls getExtras, so the
        // intent must carry extras.
        if (wherece != null && wherece.equals("favourite"))
        {
            
            favouriteButton.setBackgroundResource(R.drawable.hb_content_favourite_on);
            favourited = true;
            Message msg = new Message();
            msg.what = 110;
            NewsChannelNews news = new NewsChannelNews();
            FavouriteBean fv=(FavouriteBean)intent.getSerializableExtra("favourite");
            news.id=fv.getId();
            news.title=fv.getTitle();
            news.summary=fv.getSummary();
            news.imageUrl=fv.getFavouritePath();
            news.publishTime=fv.getDate();
            news.url=fv.getInternetPath();
            msg.obj=news;
            handler.sendMessage(msg);
            
        }
        else if (intent.getExtras().containsKey("NOTIFICATION_ID"))
        {
            String appId = intent.getStringExtra("NOTIFICATION_ID");
            String apiKey = intent.getStringExtra("NOTIFICATION_API_KEY");
            String msgTitle = intent.getStringExtra("NOTIFICATION_TITLE");
            String msgContent = intent.getStringExtra("NOTIFICATION_MESSAGE");
            String pushUri = intent.getStringExtra("NOTIFICATION_URI");
            favouriteButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            // PushTask receives the context and the push prefix joined with the encoded
            // NOTIFICATION_URI. Both toolbar buttons are hidden for pushed content.
            Object[] param =
                new Object[] {
                    context,
                    ApiPaths.PUSH_PREFIX+Util.encode(pushUri)};
            Logger.debug("pushObj="+param[1]);
            PushTask pt=new PushTask(this);
            pt.execute(param);
        }
        else
        {
            // On the default path the "NewsAcLifesParent" extra must be present, because getType
            // is called on it directly. Only channel news items keep the favourite button.
            type = intent.getIntExtra("type", 0);
            item = (NewsAcLifesParent) intent.getParcelableExtra("NewsAcLifesParent");
            if (NewsType.NewsChannelNews.ordinal() == item.getType())
            {
                favouriteButton.setVisibility(View.VISIBLE);
            }
            else
            {
                favouriteButton.setVisibility(View.GONE);
            }
            Message message = new Message();
            message.what = 110;
            message.obj = item;
            handler.sendMessage(message);
        }
        
        // Marks the item favourited when the DAO returns a bean whose id equals this item's id; a
        // null result leaves the button unchanged.
        if (item != null)
        {
            String id = item.id;
            FavouriteBean fb = new FavouriteBean();
            fb.setId(id);
            fb = favouriteManager.findFavourite(fb);
            if (fb != null && fb.getId().equals(id))
            {
                favouriteButton.setBackgroundResource(R.drawable.hb_content_favourite_on);
                favourited = true;
            }
        }
    }
    
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Runs when an existing instance gets a new intent. Only notification intents are acted
        // on; any other intent leaves the current content shown.
        if (intent.getExtras().containsKey("NOTIFICATION_ID"))
        {
            String appId = intent.getStringExtra("NOTIFICATION_ID");
            String apiKey = intent.getStringExtra("NOTIFICATION_API_KEY");
            String msgTitle = intent.getStringExtra("NOTIFICATION_TITLE");
            String msgContent = intent.getStringExtra("NOTIFICATION_MESSAGE");
            String pushUri = intent.getStringExtra("NOTIFICATION_URI");
            favouriteButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            Object[] param =
                new Object[] {
                    context,
                    ApiPaths.PUSH_PREFIX+Util.encode(pushUri)};
            Logger.debug("pushObj="+param[1]);
            PushTask pt=new PushTask(this);
            pt.execute(param);
        }
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    
}
