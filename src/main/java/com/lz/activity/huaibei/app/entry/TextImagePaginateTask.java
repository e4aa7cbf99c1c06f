/*
 * Splits an article into screen-sized pages for the activity's scroll view, with a picture on the
 * first page. The background step only normalizes paragraph markup and reads the scroll view size.
 * Measuring, line breaking and building views run in onPostExecute on the UI thread, because they
 * need views and a paint. The first page is a vertical container holding the title layout, the
 * picture that a PictureLoadTask fills in, and a shorter text block; each later page is a single
 * TextView. The pages replace the scroll view's children, and the page control is reset to their
 * count.
 */
package com.lz.activity.huaibei.app.entry;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lz.activity.huaibei.R;

import java.util.ArrayList;
import java.util.List;

class TextImagePaginateTask extends AsyncTask<Object, Void, Object> {

    String text;

    String imageUrl;

    int width, height;

    List pages;

    List views;

    final ContentActivity activity;

    TextImagePaginateTask(ContentActivity activity) {
        this.activity = activity;
        pages = new ArrayList();
        views = new ArrayList();
    }

    protected Object formatText(String... args) {

        // args must hold the text at index 0 and the image URL at index 1, as
        // ContentLayoutListener passes them.
        text = args[0];
        imageUrl = args[1];

        if (text != null) {
            width = activity.scrollView.getWidth();
            height = activity.scrollView.getHeight() ;

            // Newlines are dropped first so that only paragraph tags mark breaks. For example,
            // "<p>a</p><p>b</p>" becomes "\ta\n\tb\n", and a doubled "<p><p>" gives a single tab.
            text = text.replaceAll("\n", "");
            text = text.replaceAll("<p><p>", "<p>").replaceAll("<p>", "\t").replaceAll("</p>", "\n");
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

        Message msg = activity.handler.obtainMessage();
        msg.what = 1;
        activity.handler.sendMessage(msg);

        TextView test = new TextView(activity.context);
        test.setLineSpacing(3f, 1.5f);
        TextPaint paint = test.getPaint();
        paint.setTextSize(activity.textSize);

        // Each tab becomes as many spaces as match the width of the two-character sample. If the
        // sample measures 40px and a space 10px, paragraphs open with 4 spaces.
        int numTabs = (int)(paint.measureText("示例") / paint.measureText(" "));
        StringBuffer tabs = new StringBuffer();
        for (int i = 0; i < numTabs; i ++) {
            tabs.append(" ");
        }
        text = text.replaceAll("\t", tabs.toString());

        paint.getFontMetrics();
        float lineHeight = test.getLineHeight();
        Boolean isFirst = true;
        StringBuffer item = new StringBuffer();

        ImageView image = new ImageView(activity.context);
        // The picture spans the full width and a third of the scroll view's height. Its loading
        // image shows until PictureLoadTask replaces it.
        image.setLayoutParams(new ViewGroup.LayoutParams(width, activity.scrollView.getHeight() / 3));
        image.setImageResource(R.drawable.loading_contentpicture);

        new PictureLoadTask(activity).execute(imageUrl, image);

        LinearLayout container = new LinearLayout(activity.context);
        container.setOrientation(LinearLayout.VERTICAL);

        int count = 0;
        int cntLine = 0;   // 记录当前显示的行数
        // In tablet mode, the page height is the scroll view height less the twentyfive dimension.
        // Otherwise height keeps the value read in formatText.
        if (ContentActivity.tabletMode) {
            height = (int)(activity.scrollView.getHeight() - activity.context.getResources().getDimension(R.dimen.twentyfive));
        }

        // A newly created ImageView is visible by default, so the second formula applies here. It
        // takes two thirds of the scroll height minus the title height, in lines, less 4. For
        // example, a 900px scroll, 60px title and 30px lines give (600-60)/30-4 = 14 lines.
        if (image.getVisibility() != View.VISIBLE) {
            count = (int)(height / lineHeight) - 3;
        } else {
            count = (int)((activity.scrollView.getHeight() / 3 * 2 - activity.titleLayout.getHeight())/ lineHeight) - 4;
        }

        // Each pass either appends one measured line or, once count lines are buffered, turns them
        // into a page view and resets the counter.
        while (!text.equals("")) { // 文本没有处理完继续循环
            if (cntLine == count){
                cntLine = 0;
                TextView dynamic = new TextView(activity.context);

                if (isFirst) {
                    // The first text block is sized to exactly count lines so it fits below the
                    // title and picture.
                    dynamic.setHeight((int)(count * lineHeight));
                    // A view that already has a parent cannot be added to another, so titleLayout
                    // is detached from any earlier parent first.
                    ViewGroup parent = (ViewGroup)activity.titleLayout.getParent();
                    if (parent != null) {
                        parent.removeView(activity.titleLayout);
                    }
                    container.addView(activity.titleLayout);
                    dynamic.getPaint().setTextSize(activity.textSize);
                    dynamic.setPadding(activity.textPadding, 0, activity.textPadding, 10);
                    dynamic.setLineSpacing(3f, 1.5f);
                    dynamic.setTextColor(Color.BLACK);
                    dynamic.setWidth(width);
                    container.addView(image);
                    dynamic.setText(item.toString());
                    container.addView(dynamic);
                    pages.add(container);
                    isFirst = false;
                    // Pages after the first carry no title or picture, so count becomes the full
                    // scroll height in lines. On tablets it is that height less the twentyfive
                    // dimension.
                    if (ContentActivity.tabletMode) {
                        height = (int)(activity.scrollView.getHeight() - activity.context.getResources().getDimension(R.dimen.twentyfive));
                        count = (int)(height / lineHeight);
                    } else {
                        count = (int)(activity.scrollView.getHeight() / lineHeight);
                    }
                } else {
                    dynamic.getPaint().setTextSize(activity.textSize);
                    dynamic.setPadding(activity.textPadding, 20, activity.textPadding, 10);
                    dynamic.setLineSpacing(3f, 1.5f);
                    dynamic.setTextColor(Color.BLACK);
                    dynamic.setWidth(width);
                    dynamic.setHeight(height);
                    dynamic.setText(item.toString());
                    pages.add(dynamic);
                }
                item = item.delete(0, item.length());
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
                // unprocessed text; the loop stops once text is empty.
                text = text.substring(line.length()); // 抛弃已经处理好的文本
                cntLine ++; // 下一行
            }
        }

        // Lines left after the loop form the final page. If no page has been flushed yet, they
        // join the first-page container with the title and picture.
        if (item.capacity() != 0) {
            TextView dynamic = new TextView(activity.context);
            dynamic.getPaint().setTextSize(activity.textSize);
            dynamic.setPadding(activity.textPadding, 20, activity.textPadding, 10);
            dynamic.setTextColor(Color.BLACK);
            dynamic.setWidth(width);
            dynamic.setHeight(height);
            dynamic.setLineSpacing(3f, 1.5f);
            dynamic.setText(item.toString());

            if (isFirst) {
                ViewGroup parent = (ViewGroup)activity.titleLayout.getParent();
                if (parent != null) {
                    parent.removeView(activity.titleLayout);
                }
                container.addView(activity.titleLayout);
                container.addView(image);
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
        // Pages are added in order, so each child's index in the scroll view is its page number
        // for the page control.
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
