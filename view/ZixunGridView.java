package com.lz.activity.huaibei.app.entry.view;
public class ZixunGridView extends android.widget.GridView { public ZixunGridView(android.content.Context c, android.util.AttributeSet a) { super(c, a); } }
