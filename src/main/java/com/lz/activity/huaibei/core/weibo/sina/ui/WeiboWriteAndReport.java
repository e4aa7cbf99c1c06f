/*
 * Screen for reposting or commenting on a status passed in the "statuse" extra. onResume sets the
 * 140-character limit and starts authorization if needed. It then picks repost or comment mode
 * from the "zhuangfa" extra, which means repost when absent; repost mode prefills the text and
 * starts picture loads. Last, it attaches ContentLimitWatcher to enforce the limit and
 * SendClickListener, which compares the checkbox label set here to decide what to send.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.weibo.sina.sdk.NetworkHelper;
import com.lz.activity.huaibei.core.weibo.sina.sdk.WeiboClient;
import com.lz.activity.huaibei.core.weibo.sina.util.TokenStore;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;

//转发微博、评论微博的界面
public class WeiboWriteAndReport extends Activity implements HandlerProvider {
	
	private TextView titleView=null;
	private Button sendButton;
    /**
     * Package-visible so ContentLimitWatcher and SendClickListener can read and change it.
     */
    EditText contentEdit=null;
    private ImageView pictureView;
    private RelativeLayout imageLayout;
    private ImageView pictureControlView;
    Context context;
    com.lz.activity.huaibei.core.weibo.sina.logic.ImageCache imageCache;
    /**
     * Remaining-count label, written here on prefill and by ContentLimitWatcher on each change.
     */
    TextView countView;
    /**
     * Written by ContentLimitWatcher as the limit minus the current text length.
     */
    int remainingCount = 0;


    /**
     * 同步勾选框
     */
    CheckBox syncCheckBox;

    /**
     * 最多只能输入多少字符
     */
    public static int maxLength;
    /**
     * Set in onCreate; checkAuth uses it to start authorization, so checkAuth needs onCreate to
     * have run.
     */
    private WeiboClient weiboService;
    /**
     * Assigned during construction, so getHandler has a value before onCreate.
     */
    private Handler handler = new WriteHandler(this);
    
    @Override
    public Handler getHandler() {
        return handler;
    }


    /**
     * Reads the stored token into the shared static WeiboBrowseActivity.accessToken. A valid token
     * also records the network state and returns true; otherwise authorization starts with a
     * WriteAuthListener and it returns false.
     */
    public boolean checkAuth() {
        WeiboBrowseActivity.accessToken = TokenStore.read(this);
        boolean b1;
        if (WeiboBrowseActivity.accessToken.isValid()) {
            WeiboClient.networkState = NetworkHelper.getNetworkState(this);
            b1 = true;
        } else {
            weiboService.authorize(this, new WriteAuthListener(this));
            b1 = false;
        }
        return b1;
    }    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.sina_weibo_write);
       
       context = this;
       imageCache = new com.lz.activity.huaibei.core.weibo.sina.logic.ImageCache();
       weiboService = WeiboClient.getInstance("YOUR_APP_KEY", "http://www.app.example");

       
       View sendhead = (View) this.findViewById(R.id.dahe_topic);
       // The title bar takes 9.3 percent of the screen height, truncated to int.
       sendhead.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(ScreenMetrics.getInstance().getScreenHeight()*0.093)));
       
       Button back=(Button)findViewById(R.id.back);
       this.titleView = (TextView) findViewById(R.id.serviceName);
       
       contentEdit=(EditText) this.findViewById(R.id.share_contentEt);
       back.setOnClickListener(new CloseClickListener(this));
       
       countView = (TextView) this.findViewById(R.id.share_size);

       syncCheckBox = (CheckBox) this.findViewById(R.id.checkbox);
       sendButton = (Button) this.findViewById(R.id.sendweibo);
       imageLayout = (RelativeLayout) findViewById(R.id.imagelayout);
       
       pictureView=(ImageView)this.findViewById(R.id.share_picture);
       // The picture area starts hidden.
       imageLayout.setVisibility(View.GONE);
       
       pictureControlView=(ImageView)this.findViewById(R.id.share_picture_control);
       pictureControlView.setVisibility(View.GONE);
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        
        //设置最多输入140个字
        maxLength = 140;

        // The result is ignored here: an invalid token only starts authorization while the screen
        // keeps setting up.
        checkAuth();
        Intent i = this.getIntent();
        final Statuses statuses =(Statuses) i.getExtras().get("statuse");
        // Defaults to true, so an intent without "zhuangfa" opens repost mode.
        boolean isRetweet = i.getBooleanExtra("zhuangfa",true);
        if (isRetweet) {
            //转发微博
            this.titleView.setText("转发微博");
            // This label doubles as the mode flag that SendClickListener compares, so the two
            // strings must match exactly.
            syncCheckBox.setText("同时评论");
            if (statuses.getRetweetedStatus() != null) {
                contentEdit.setText(statuses.getText());
                
                // A 25-character status text gives a label of "还剩余115个字符".
                countView.setText("还剩余" + (maxLength - statuses.getText().length()) + "个字符");
                // The cursor goes to position 0, so typing lands before the prefilled text.
                contentEdit.setSelection(0);
                if(statuses.getRetweetedStatus().getPicUrls()!=null){
               	 // Every picture is loaded into the same pictureView, so whichever image is
               	 // applied last stays shown.
               	 for(int index = 0;index<statuses.getRetweetedStatus().getPicUrls().size();index++){

               		 String imageUrl = (String) statuses.getRetweetedStatus().getPicUrls().get(index);
                        Bitmap bm = this.imageCache.getBitmap(imageUrl);
                        if (bm == null) {
                            ImageLoadHandler handler = new ImageLoadHandler(this);
                            ImageLoadThread thread = new ImageLoadThread(this, handler, pictureView,imageUrl);
                            thread.start();
                        } else {
                            pictureView.setImageBitmap(bm);
                      }
               	 }
            	 imageLayout.setVisibility(View.GONE);
                }
            } else {
                contentEdit.setText("转发微博");
                // "转发微博" has 4 characters, so the label shows 136 remaining.
                countView.setText("还剩余" + (maxLength - "转发微博".length()) + "个字符");
                contentEdit.setSelection(0);
                
                if(statuses.getPicUrls()!=null){
                	 for(int index = 0;index<statuses.getPicUrls().size();index++){

                		 String imageUrl = (String) statuses.getPicUrls().get(0);
                         Bitmap bm = this.imageCache.getBitmap(imageUrl);
                         if (bm == null) {
                             ImageLoadHandler handler = new ImageLoadHandler(this);
                             ImageLoadThread thread = new ImageLoadThread(this, handler, pictureView,(String) statuses.getPicUrls().get(index));
                             thread.start();
                         } else {
                             pictureView.setImageBitmap(bm);
                       }
                	 }
                	 imageLayout.setVisibility(View.GONE);
                 }
            }
        } else {
            //评论微博
            this.titleView.setText("评论微博");
            // Comment mode leaves the field and the count label as the layout defines them.
            syncCheckBox.setText("同时转发");
        }

        // Attached after the prefill, so on the first resume the setText calls above do not pass
        // through it.
        contentEdit.addTextChangedListener(new ContentLimitWatcher(this));
        
        // setOnClickListener replaces the previous listener, so each resume binds the status read
        // this time.
        sendButton.setOnClickListener(new SendClickListener(this, statuses));
    }
   
}
