/*
 * Lists the comments of one status, with pull-to-refresh at the header and the footer. onResume
 * reads the status from the "statuse" extra and calls loadComments, which checks the network and
 * the token before starting a CommentLoadTask. Results come back as messages to
 * CommentListHandler, which creates or extends the CommentAdapter. The static isFirstLoad flag,
 * shared with that handler and FooterRefreshRunnable, chooses between addComments and
 * addNewComments. Without a valid token, checkAuth starts authorization and CommentAuthListener
 * repeats the load afterwards.
 */
package com.lz.activity.huaibei.core.weibo.sina.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.NetworkUtils;
import com.lz.activity.huaibei.core.image.ScreenMetrics;
import com.lz.activity.huaibei.core.image.ToastUtils;
import com.lz.activity.huaibei.core.weibo.sina.logic.CommentAdapter;
import com.lz.activity.huaibei.core.weibo.sina.sdk.NetworkHelper;
import com.lz.activity.huaibei.core.weibo.sina.sdk.WeiboClient;
import com.lz.activity.huaibei.core.weibo.sina.util.TokenStore;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Comment;
import com.lz.activity.huaibei.core.weibo.sina.webkit.OnFooterRefreshListener;
import com.lz.activity.huaibei.core.weibo.sina.webkit.OnHeaderRefreshListener;
import com.lz.activity.huaibei.core.weibo.sina.webkit.PullToRefreshView;
import com.lz.activity.huaibei.core.weibo.sina.webkit.Statuses;

public class WeiboListCommentActivity extends Activity implements HandlerProvider, OnHeaderRefreshListener,
        OnFooterRefreshListener {
    /**
     * Public and static, so its value outlives a single instance of this activity.
     */
    public static boolean isFirstLoad = true;

    /**
     * 标题栏
     */
    private View topView = null;

    private Button backButton;
    private ImageButton rightButton = null;
    /**
     * Set in onCreate; checkAuth uses it to start authorization.
     */
    private WeiboClient commentService;
    /**
     * This activity itself, set in onCreate; CommentLoadCallback casts it to HandlerProvider.
     */
    Context context;
    /**
     * Id of the status whose comments are shown, set from the intent in onResume and read by
     * loadComments and FooterRefreshRunnable.
     */
    long statusId;

    ListView commentList = null;
    PullToRefreshView refreshView;

    final void loadComments(long id, long sinceId, long maxId) {
        // Uses the statusId field with the given since and max ids, boxed to Long in the order
        // CommentLoadTask unpacks them.
        Object[] params = new Object[] {
                this.statusId, sinceId, maxId
        };
        // With no network it shows a toast and returns before touching the token.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(this.context,
                    R.string.loadServiceDatasError);
            return;
        }
        // An invalid token starts authorization and stops here; CommentAuthListener reloads from
        // the start once authorized.
        if (!checkAuth())
            return;

        CommentLoadTask t = new CommentLoadTask(this);
        t.execute(params);
    }

    /**
     * Sets the hint text and returns the view so callers can change its visibility; the "没有获取到数据"
     * text is used when no adapter exists yet and "没有数据可以更新" otherwise.
     */
    final TextView showEmptyHint() {
        TextView loadingText = (TextView) findViewById(R.id.text_location);
        if (commentList.getAdapter()==null) 
            loadingText.setText("没有获取到数据");
        else{
            loadingText.setText("没有数据可以更新");
        }
        return loadingText;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Both refreshes run their load 1000 ms later through the refresh view's message queue.
        refreshView.postDelayed(new HeaderRefreshRunnable(this), 1000);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        refreshView.postDelayed(new FooterRefreshRunnable(this), 1000);
    }

    /**
     * Reads the stored token into the shared static WeiboBrowseActivity.accessToken on every call,
     * so a token saved by CommentAuthListener is picked up. On success it also records the current
     * network state in WeiboClient before returning true.
     */
    public boolean checkAuth() {
        WeiboBrowseActivity.accessToken = TokenStore.read(this);
        if (WeiboBrowseActivity.accessToken.isValid()) {
            WeiboClient.networkState = NetworkHelper.getNetworkState(this);
            return true;
        }
        commentService.authorize(this, new CommentAuthListener(this));
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sina_weibo_browse);
        context = this;
        this.commentService = WeiboClient.getInstance("YOUR_APP_KEY", "http://www.app.example");

        topView = (View) this.findViewById(R.id.dahe_topic);
        topView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (ScreenMetrics.getInstance().getScreenHeight() * 0.093)));
        TextView serviceName = (TextView) topView.findViewById(R.id.serviceName);
        serviceName.setText("微博评论");
        backButton = (Button) topView.findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new CommentBackClickListener(this));

        rightButton = (ImageButton) topView.findViewById(R.id.right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setBackgroundResource(R.drawable.sina_pinglun_btn);

        commentList = (ListView) this.findViewById(R.id.dahe_weibolist);
        this.refreshView = (PullToRefreshView) this.findViewById(R.id.main_pull_refresh_view);
        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requires a Statuses under the key "statuse" in the intent extras.
        Statuses statuses = (Statuses) this.getIntent().getExtras().get("statuse");
        this.statusId = statuses.getId();

        rightButton.setOnClickListener(new WriteCommentClickListener(this, statuses));

        CommentAdapter adapter = (CommentAdapter) commentList
                .getAdapter();
        // When the list already has comments on return to the screen, only comments newer than the
        // first listed one are requested; the first visit loads from the start.
        if (adapter != null) {
            isFirstLoad = false;
            Comment comment = (Comment) adapter.getItem(0);
            long sinceId = comment.getId();
            loadComments(statusId, sinceId, 0);
        } else {
            loadComments(statusId, 0, 0);
        }

    }

    /**
     * Assigned during construction, so CommentLoadCallback can obtain it whenever a reply arrives.
     */
    private Handler handler = new CommentListHandler(this);
}
