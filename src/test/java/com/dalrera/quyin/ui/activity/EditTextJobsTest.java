/*
 * Drives EditTextActivity in feedback mode, opened with edit_info_type 4103, against a local
 * QuyinServer. An empty submit only warns and keeps the screen open. A filled one is sent, thanks
 * the user and finishes. The text is then found in the server's "feedbacks" list.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.server.QuyinServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** 意见反馈: EditTextActivity in its feedback mode (returning an edited field is in UserInfoJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class EditTextJobsTest {

    @Test
    public void sendsFeedbackToTheServerButNoEmptyOne() throws Exception {
        QuyinServer server = Screens.server();
        try {
            Screens.signIn("wechat-feedback");
            // 4103 is the edit_info_type value that the help screen's feedback link also sends.
            EditTextActivity editor = Screens.start(EditTextActivity.class,
                    new Intent().putExtra("edit_info_type", 4103));
            Screens.click(editor.getWindow().getDecorView(), "提交");
            // The empty check runs before any request, so the warning toast shows at once and the
            // screen stays open.
            assertEquals("请输入意见或建议后再提交", ShadowToast.getTextOfLatestToast());
            assertFalse(editor.isFinishing());

            ((EditText) editor.findViewById(R.id.edit_text_long)).setText("希望多一些动物叫声");
            Screens.click(editor.getWindow().getDecorView(), "提交");
            // Finishing waits for the server's reply, so the test polls instead of checking
            // straight away.
            Screens.until(editor::isFinishing);
            assertEquals("提交成功,感谢您的反馈!", ShadowToast.getTextOfLatestToast());
            // The server's "feedbacks" list is read by reflection to prove that the text reached
            // it.
            List<?> kept = ReflectionHelpers.getField(server, "feedbacks");
            assertTrue(kept.toString(), kept.toString().contains("希望多一些动物叫声"));
        } finally {
            server.stop();
        }
    }
}
