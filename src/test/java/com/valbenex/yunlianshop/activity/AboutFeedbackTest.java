/*
 * Checks the version line on the About screen and the feedback form. Non-blank text is posted to
 * the server's feedback table, with os set to android, and the screen closes. Blank text only
 * shows a toast and stores nothing.
 */
package com.valbenex.yunlianshop.activity;

import android.widget.EditText;

import com.valbenex.yunlianshop.JobTest;
import com.valbenex.yunlianshop.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AboutFeedbackTest extends JobTest {

    @Test
    public void aboutShowsTheVersionName() {
        AboutActivity about = start(AboutActivity.class);
        assertTrue(shown(about).contains("版本号:1.0"));
    }

    @Test
    public void feedbackReachesTheServerAndCloses() throws Exception {
        final FeedbackActivity feedback = start(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.tv_content)).setText("希望增加夜间模式");
        click(feedback.findViewById(R.id.tv_submit));
        waitForToast("提交成功！");
        // Closing may come after the toast, so isFinishing is polled instead of asserted once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        assertEquals("希望增加夜间模式", server().table("feedback").getJSONObject(0).getString("content"));
        assertEquals("android", server().table("feedback").getJSONObject(0).getString("os"));
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        // Counting rows before the attempt proves that no row was added, whatever earlier tests
        // stored.
        int before = server().table("feedback").size();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.tv_content)).setText("   ");
        click(feedback.findViewById(R.id.tv_submit));
        waitForToast("内容不能为空");
        assertFalse(feedback.isFinishing());
        assertEquals(before, server().table("feedback").size());
    }
}
