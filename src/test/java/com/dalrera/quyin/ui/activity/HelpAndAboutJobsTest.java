/*
 * Checks the help, about and web page screens through Robolectric's WebView shadow. Help loads its
 * page and its feedback link opens EditTextActivity with type 4103. About shows the version,
 * answers 联系我们 with a toast and opens the agreement in WebviewActivity. A page given a prefixed
 * address loads the plain http address and closes on back.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 帮助 (QuestionActivity), 关于趣音 (UsDetailActivity) and the page they open (WebviewActivity). */
@RunWith(RobolectricTestRunner.class)
public class HelpAndAboutJobsTest {

    /**
     * Reads the last URL that the screen's WebView loaded, as recorded by its shadow.
     */
    private static String page(android.app.Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void helpShowsItsPageAndLeadsToFeedback() throws Exception {
        QuestionActivity help = Screens.start(QuestionActivity.class, null);
        assertEquals("http://help.example/app_questions/index.html", page(help));
        Screens.click(help.getWindow().getDecorView(), "意见反馈");
        Intent feedback = Screens.nextIntent();
        assertEquals(".ui.activity.EditTextActivity", feedback.getComponent().getShortClassName());
        // The feedback intent carries edit_info_type 4103; 0 is only the default used when the
        // extra is missing.
        assertEquals(4103, feedback.getIntExtra("edit_info_type", 0));
    }

    @Test
    public void aboutShowsTheVersionAndItsRows() throws Exception {
        UsDetailActivity about = Screens.start(UsDetailActivity.class, null);
        assertTrue(Screens.texts(about).contains("1.0"));
        Screens.click(about.getWindow().getDecorView(), "联系我们");
        assertEquals("敬请期待...", ShadowToast.getTextOfLatestToast());
        // The row label is matched exactly as the screen spells it.
        Screens.click(about.getWindow().getDecorView(), "服务服务协议");
        WebviewActivity agreement = (WebviewActivity) Screens.next();
        assertTrue(Screens.texts(agreement).contains("用户协议"));
        assertEquals("http://vendor.example/agreement/", page(agreement));
    }

    @Test
    public void webPageLoadsTheRewrittenThirdPartyAddress() throws Exception {
        WebviewActivity web = Screens.start(WebviewActivity.class, new Intent()
                .putExtra("webview_url", "bad:::::http://127.0.0.1/page.html").putExtra("webview_name", "主播小鱼"));
        assertTrue(Screens.texts(web).contains("主播小鱼"));
        assertEquals("http://127.0.0.1/page.html", page(web));
        web.findViewById(R.id.btn_back).performClick();
        assertTrue(web.isFinishing());
    }
}
