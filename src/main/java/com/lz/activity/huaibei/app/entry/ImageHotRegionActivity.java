/*
 * Declares a screen whose creation only runs the base Activity setup and sets no content view.
 */
package com.lz.activity.huaibei.app.entry;

import android.app.Activity;
import android.os.Bundle;

public class ImageHotRegionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
    }
}
