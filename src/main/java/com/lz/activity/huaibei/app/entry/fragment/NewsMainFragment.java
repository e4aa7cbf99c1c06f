/*
 * Shows news channels as pages under a scrolling tab indicator. onCreateView inflates with the
 * StyledIndicators theme, binds a NewsPagerAdapter to the pager and wires the indicator and arrow
 * listeners. onResume registers a connectivity receiver and, while titleData is empty, starts a
 * ChannelLoadTask. onPause unregisters the receiver and cancels the task. titleData is written to
 * the instance state when not empty.
 */
package com.lz.activity.huaibei.app.entry.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.app.entry.view.viewpagerindicator.TabPageIndicator;
import com.lz.activity.huaibei.core.service.AdService;
import com.lz.activity.huaibei.core.service.ChannelServiceKey;
import com.lz.activity.huaibei.core.image.ServiceLocator;

import java.util.ArrayList;

/**
 * 新闻内容刊fragment
 * 
 * 
 */
public class NewsMainFragment
    extends Fragment
{
    
    private View rootView;
    
    LinearLayout progressLayout;
    
    ImageView leftImage;
    
    ImageView rightImage;
    
    NewsPagerAdapter pagerAdapter;
    
    private ViewPager pager;
    
    TabPageIndicator indicator;
    
    /**
     * Raw list of channel titles; onSaveInstanceState stores it as a Parcelable list, so its
     * elements must be Parcelable.
     */
    ArrayList titleData = null;
    
    /**
     * Taken from titleData in onCreateView only when it has items; otherwise it stays 0.
     */
    private int titleCount = 0;
    
    private FrameLayout indicatorLayout = null;
    
    
    private ChannelLoadTask loadTask=null;
    
    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ContextThemeWrapper context =
            new ContextThemeWrapper(getActivity(), R.style.StyledIndicators);
        // Cloning the inflater with the themed context lets the indicator pick up the
        // StyledIndicators attributes.
        inflater = inflater.cloneInContext(context);
        rootView = inflater.inflate(R.layout.newsmain_fragment, container, false);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.loading_progress);
        if (titleData != null && titleData.size() > 0)
        {
            titleCount = titleData.size();
        }
        leftImage = (ImageView) rootView.findViewById(R.id.imageleft);
        rightImage = (ImageView) rootView.findViewById(R.id.imageright);
        indicatorLayout = (FrameLayout) rootView.findViewById(R.id.tabpageIndictorLayout);
        pagerAdapter =
            new NewsPagerAdapter(this, getActivity().getSupportFragmentManager());
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        indicator.setOnTouchListener(new NewsMainTouchListener(this));
        
        indicator.setOnScrollStopListner(new NewsMainViewStateListener(this));
        indicator.setOnPageChangeListener(new NewsMainPageListener(this));
        indicator.refresh();
        indicator.setViewPager(pager);
        indicator.setOnPageChangeListener(new NewsMainPageListener(this));
        rightImage.setOnClickListener(new NewsMainTabClickListener(this));
        leftImage.setOnClickListener(new NewsMainMenuClickListener(this));
        return rootView;
    }
    
    
    private BroadcastReceiver networkReceiver=new NetworkReceiver(this);
    
    @Override
    public void onPause()
    {
        super.onPause();
        Activity activity = getActivity();
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two calls must stay balanced.
        activity.unregisterReceiver(networkReceiver);
        // A pending or running load is cancelled, with interruption, when the fragment pauses.
        if(loadTask!=null){
            loadTask.cancel(true);
        }
        
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        IntentFilter mFilter =
            new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        Activity activity = getActivity();
        activity.registerReceiver(networkReceiver, mFilter);
        // Channels load only while no titles are known. A task still running is cancelled before
        // the new one is created, so the two do not overlap.
        if (titleData == null || titleData.size() == 0)
        {
            if(loadTask!=null&&loadTask.getStatus()==AsyncTask.Status.RUNNING){
                loadTask.cancel(true);
                loadTask=null;
            }
            loadTask = new ChannelLoadTask(this, getActivity());
            loadTask.execute(getActivity());
        }
    }
    /**
     * Looked up from ServiceLocator once, when the fragment object is constructed.
     */
    AdService newsService = (AdService) ServiceLocator.getInstance().getService(
        ChannelServiceKey.class);
    
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stored under "titleData" only when not empty; a null or empty list leaves that key out
        // of the bundle.
        if (titleData != null && titleData.size() > 0)
        {
            outState.putParcelableArrayList("titleData", titleData);
        }
    }
    
}
