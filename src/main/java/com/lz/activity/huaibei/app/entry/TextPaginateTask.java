/*
 * Paginates article text without a picture into pages for the content activity's scroll view.
 * doInBackground only turns paragraph markup into tabs and newlines. onPostExecute, on the UI
 * thread, measures the text at the activity's text size, breaks it into lines of the available
 * width, and groups the lines into pages of a computed line count. The first page is a vertical
 * container with the title layout above its text, and each later page is one TextView. The result
 * replaces the scroll view's children and resets the page control.
 */
package com.lz.activity.huaibei.app.entry;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;
import com.lz.activity.huaibei.core.image.ScreenMetrics;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容简要 文章分页
 */
class TextPaginateTask extends AsyncTask<Object, Void, Object> {

    final ContentActivity activity;

    int headHeight;

    String text;

    int width, height;

    List pages;

    TextPaginateTask(ContentActivity activity) {
        this.activity = activity;
        headHeight = activity.titleLayout.getHeight();
        pages = new ArrayList();
    }

    /**
     * 预处理文章文本
     */
    protected Object formatText(String... args) {
        // args[0] is the article text. A null text becomes an empty string, which gives a single
        // page holding only the title.
        text = args[0];
        if (text != null) {
            width = activity.scrollView.getWidth();
            height = activity.scrollView.getHeight();
            text = text.replaceAll("\n", "");
            // This matches the picture variant and also strips every "|". For example,
            // "<p>a|b</p>" becomes "\tab\n".
            text = text.replaceAll("<p><p>", "<p>").replaceAll("<p>", "\t").replaceAll("</p>", "\n").replace("|", "");
        } else {
            text = "";
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return formatText((String[])params);
    }

    /**
     * 更新用户界面
     */
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        Message msg = null ;

        msg = activity.handler.obtainMessage();
        msg.what = 1;
        activity.handler.sendMessage(msg);

        // Width and height are read again on the UI thread, replacing the values taken in
        // formatText.
        width = activity.scrollView.getWidth();
        height = activity.scrollView.getHeight();

        TextView test = new TextView(activity.context);
        test.setLineSpacing(3f, 1.5f);
        TextPaint paint = test.getPaint();
        paint.setTextSize(activity.textSize);

        // Each tab becomes as many spaces as match the width of the two-character sample, which
        // gives paragraphs a fixed indent.
        int numTabs = (int)(paint.measureText("示例") / paint.measureText(" "));
        StringBuffer tabs = new StringBuffer();
        for (int i = 0; i < numTabs; i ++) {
            tabs.append(" ");
        }
        if (tabs != null) {
            text = text.replaceAll("\t", tabs.toString());
        }

        paint.getFontMetrics();
        float lineHeight = test.getLineHeight();

        // 每页行数
        int count = 0;

        // In tablet mode, the first page subtracts a tenth of the screen width. Otherwise it
        // subtracts the title's measured height and the twentyfive dimension. Both cases then drop
        // 3 lines. For example, a 900px height, 80px title, 25px dimension and 30px lines give
        // (900-80-25)/30-3 = 23 lines.
        if (ContentActivity.tabletMode) {
            count = (int)((height - (int)(ScreenMetrics.getInstance().getScreenWidth() * 0.1))/lineHeight) - 3;
        } else {
            // the title is laid out only on the first page, built below: its height is measured
            activity.titleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            count = (int)((height - activity.titleLayout.getMeasuredHeight() - activity.context.getResources().getDimension(R.dimen.twentyfive))
                    / lineHeight ) - 3; // 每页的真正行数
        }

        LinearLayout container = new LinearLayout(activity.context); // 创建一个容器作为第一页
        container.setOrientation(LinearLayout.VERTICAL);
        int cntLine = 0; // 记录当前显示的行数
        StringBuffer item = new StringBuffer(); // 每页显示的文字缓冲区
        Boolean isFirst = true; // 标识是否是容器（第一页）
        // Each pass either appends one measured line or, once count lines are buffered, turns them
        // into a page view and resets the counter.
        while (!text.equals("")) { // 文本没有处理完继续循环
            if (cntLine == count){
                cntLine = 0;
                TextView dynamic = new TextView(activity.context);
                if (isFirst) { // 第一页是容器
                    // A view that already has a parent cannot be added elsewhere, so titleLayout
                    // is detached from any earlier parent first.
                    ViewGroup parent = (ViewGroup)activity.titleLayout.getParent();
                    if (parent != null) {
                        parent.removeView(activity.titleLayout);
                    }
                    container.addView(activity.titleLayout); // 添加即定高度的父View
                    dynamic.getPaint().setTextSize(activity.textSize);
                    dynamic.setPadding(activity.textPadding, 20, activity.textPadding, 10);
                    dynamic.setLineSpacing(3f, 1.5f);
                    dynamic.setTextColor(Color.BLACK);
                    dynamic.setWidth(width);
                    container.addView(dynamic);
                    dynamic.setText(item.toString());
                    pages.add(container);
                    isFirst = false;
                    // Pages after the first have no title, so they hold the scroll height less the
                    // twentyfive dimension in lines, without the 3-line margin. For example,
                    // (900-25)/30 gives 29 lines.
                    count = (int)((activity.scrollView.getHeight() - activity.context.getResources().getDimension(R.dimen.twentyfive))
                            / lineHeight);
                } else {
                    dynamic.getPaint().setTextSize(activity.textSize);
                    dynamic.setPadding(activity.textPadding, 20, activity.textPadding, 10);
                    dynamic.setLineSpacing(3f, 1.5f);
                    dynamic.setTextColor(Color.BLACK);
                    dynamic.setWidth(width);
                    // Later pages take the full scroll view height, so each fills one screen of
                    // the paged scroll view.
                    dynamic.setHeight(height);
                    dynamic.setText(item.toString());
                    pages.add(dynamic); // 多余容器的其他页面
                }
                item = item.delete(0, item.length()); // 清空文字缓冲区
            } else {
                String line = "";
                // breakText returns how many leading characters fit in the width minus both
                // paddings and a further 10px.
                int len = paint.breakText(text, true, width - 2 * activity.textPadding - 10, null);
                line = text.substring(0, len);
                if (line.contains("\n")) { // 如果上面包括回车符则直接换行
                    line = line.substring(0, line.indexOf("\n") + 1);
                }
                // 如果包含标点符号则另起一行，回车符作为一行对待
                if (line.length() > 4 && (line.endsWith("，") || line.endsWith("。")
                        || line.endsWith("、") || line.endsWith("”")
                        || line.endsWith("：") || line.endsWith("；"))
                        && !line.endsWith("\n") && line.length() !=1) {
                    // A line of more than four characters ending in one of these marks loses its
                    // last two characters, which then start the next line. For example, a
                    // 20-character line ending in "。" keeps 18 characters.
                    int preLen = line.length() - 2;
                    line = line.substring(0, preLen);
                }

                item.append(line); // 以行为单位向缓冲区追加字符串

                // line is always a prefix of text, so cutting off its length moves on to the
                // unprocessed text.
                text = text.substring(line.length()); // 抛弃已经处理好的文本

                cntLine++; // 下一行
            }
        }
        // Lines left after the loop form the final page, 100px shorter than the scroll height. If
        // no page was flushed yet, they join the first-page container, and the title text is set
        // to 85% of the screen width.
        if (item.capacity() != 0) {
            TextView dynamic = new TextView(activity.context);
            dynamic.getPaint().setTextSize(activity.textSize);
            dynamic.setPadding(activity.textPadding, 20, activity.textPadding, 10);
            dynamic.setTextColor(Color.BLACK);
            dynamic.setWidth(width);
            dynamic.setHeight(height - 100);
            dynamic.setLineSpacing(3f, 1.5f);
            dynamic.setText(item.toString());
            if (isFirst) {
                ViewGroup parent = (ViewGroup)activity.titleLayout.getParent();
                if (parent != null) {
                    parent.removeView(activity.titleLayout);
                }
                container.addView(activity.titleLayout);
                activity.titleView.setWidth((int)(ScreenMetrics.getInstance().getScreenWidth() * 0.85));
                container.addView(dynamic);
                pages.add(container);
            } else {
                pages.add(dynamic);
            }
            item.delete(0, item.length());
        }

        // 清空已有的页面
        if (activity.scrollView.getChildCount() != 0) {
            activity.scrollView.removeAllViews();
        }
        // Pages are added in order, so each child's index is its page number for the page control.
        for (View view : (List<View>)pages) {
            activity.scrollView.addView(view);
        }

        // The page control gets the page count and starts at the first page. It is then registered
        // to follow scrolling between screens.
        activity.pageControl.setCountSize(activity.scrollView.getChildCount());
        activity.pageControl.setCurrentPosition(0);
        activity.scrollView.setScrollToScreenCallback(activity.pageControl);
    }
}
