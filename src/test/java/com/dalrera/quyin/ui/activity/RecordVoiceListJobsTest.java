/*
 * Tests the list of saved voices in RecordVoiceListActivity, backed by VoiceDao. Before each test,
 * up() clears the DAO and stores exactly two voices, so every test sees the same rows. The tests
 * cover how rows are shown, playing a row through the player intent and PlayListManager, removing
 * the list's listener on destroy, deleting a row by long press, and the record button, which only
 * appears when the list is opened with the extra "from".
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.databinding.LayoutPlayPannelBinding;
import com.dalrera.quyin.model.bean.ChangedVoice;
import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.dao.VoiceDao;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecordVoiceListJobsTest {

    /**
     * Obtained from the application context in up(), so the tests share its stored voices with the
     * activity under test.
     */
    private VoiceDao dao;

    @Before
    public void up() {
        dao = VoiceDao.getInstance(RuntimeEnvironment.getApplication());
        // Deletes every stored voice, so data left by another test cannot add rows.
        for (ChangedVoice v : dao.getVoices()) dao.deleteVoice(v.getId());
        dao.addVoice(new ChangedVoice("1", "男声", "man_unchecked.png", "大叔", "00:00:02", 0, -8, "/sdcard/quyin/voices/audio/大叔.mp3"));
        // 快嘴 is added last. The list is expected to show it first.
        dao.addVoice(new ChangedVoice("2", "快速", "quick_unchecked.png", "快嘴", "00:00:01", 90, 0, "/sdcard/quyin/voices/audio/快嘴.mp3"));
    }

    /**
     * Reduces the voices to their names, so the list compares plainly with List.of.
     */
    private static List<String> names(List<ChangedVoice> voices) {
        List<String> names = new ArrayList<>();
        for (ChangedVoice v : voices) names.add(v.getName());
        return names;
    }

    @Test
    public void listSavedVoices() throws Exception {
        List<String> shown = Screens.texts(Screens.start(RecordVoiceListActivity.class, null));
        // Each row is expected to show the name, the type followed by " ;", then the two numbers
        // in constructor order, the last without the semicolon.
        assertEquals(List.of("返回", "我的录音", "快嘴", "快速 ;", "90 ;", "0 ", "大叔", "男声 ;", "0 ;", "-8 "), shown.subList(0, 10));
    }

    @Test
    public void playARecording() throws Exception {
        Activity list = Screens.start(RecordVoiceListActivity.class, null);
        Screens.row(list, R.id.rcv_voice_list, "大叔").performClick();
        // A tap is expected to send ACTION_START with the stored URL, and to set "app_records" as
        // the current list code.
        Intent sent = Screens.play();
        assertEquals(PlayConst.ACTION_START, sent.getStringExtra(PlayConst.PARAM_ACTION));
        assertEquals("/sdcard/quyin/voices/audio/大叔.mp3", sent.getStringExtra(PlayConst.PARAM_FILE_PATH));
        assertEquals("app_records", PlayListManager.getInstance().getListCode());
        LayoutPlayPannelBinding pannel = MusicPlayPannel.getInstance().getBinding();
        assertEquals("大叔", pannel.txtName.getText().toString());
        // The shared MusicPlayPannel must show the name and the duration of what plays.
        assertTrue(pannel.txtName.isShown() && pannel.duration.isShown());
        TextView name = (TextView) Screens.row(list, R.id.rcv_voice_list, "大叔").findViewById(R.id.txt_rcv_voices_name);
        // The row that plays is marked by the theme color on its name.
        assertEquals(ResourcesUtils.getColor(R.color.app_theme), name.getCurrentTextColor());
    }

    @Test
    public void leavingTheListLetsGoOfIt() {
        // The full lifecycle through destroy must leave PlayListManager without a listener.
        Robolectric.buildActivity(RecordVoiceListActivity.class).setup().pause().stop().destroy();
        assertNull(PlayListManager.getInstance().getListener());
    }

    @Test
    public void deleteARecording() throws Exception {
        Activity list = Screens.start(RecordVoiceListActivity.class, null);
        Screens.row(list, R.id.rcv_voice_list, "快嘴").performLongClick();
        // The delete dialog is opened by a long press, and yes removes the row from both VoiceDao
        // and the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_yes).performClick();
        assertEquals(List.of("大叔"), names(dao.getVoices()));
        assertTrue(!Screens.texts(list).contains("快嘴"));
    }

    @Test
    public void goRecord() throws Exception {
        Activity list = Screens.start(RecordVoiceListActivity.class, null);
        // Opened without "from", the list hides btn_positive.
        assertEquals(View.GONE, list.findViewById(R.id.btn_positive).getVisibility());
        // With "from" = 1 the button reads 去录音. Tapping it starts RecordActivity and finishes the
        // list.
        list = Screens.start(RecordVoiceListActivity.class, new Intent().putExtra("from", 1));
        assertTrue(Screens.texts(list).contains("去录音"));
        list.findViewById(R.id.btn_positive).performClick();
        assertEquals(RecordActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        assertTrue(list.isFinishing());
    }
}
