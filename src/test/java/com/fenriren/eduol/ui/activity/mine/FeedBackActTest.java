/*
 * Drives the feedback screen end to end, from its entry on the mine tab of a logged-in main
 * screen. Each test fills the text box, then either checks the record the server last stored or
 * checks that nothing new was stored. pick answers the screen's content picker with new temp
 * files. submit taps send, waits for the screen to finish and returns the server's latest feedback
 * record, so a test must pick before it submits. The first test runs twice on one main screen:
 * once with two photos and once with a video, whose record carries no photo field.
 */
package com.fenriren.eduol.ui.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fenriren.eduol.AppTestSupport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.ui.activity.HomeMainAct;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Feedback with photos or one video, picked and uploaded to the server, then stored. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActTest {

    /**
     * Opens the feedback screen through its mine-tab entry and types the text; an empty string is
     * allowed so the validation test can start from nothing.
     */
    private static FeedBackAct open(HomeMainAct main, String text) {
        FeedBackAct act = MineTests.open(main, R.id.tv_mine_feed_back, FeedBackAct.class);
        ((EditText) act.findViewById(R.id.et_feed_back)).setText(text);
        return act;
    }

    /** The add cell, photo or video, then the picker (Android's own) answering with new files of these names. */
    private static void pick(FeedBackAct act, int choice, String... names) throws IOException {
        ((RecyclerView) act.findViewById(R.id.rv_select_photo)).getChildAt(0).findViewById(R.id.item_img).performClick();
        MineTests.click(act.findViewById(choice));
        // The choice must have started the content picker for a result; the test fails here if the
        // screen started anything else.
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // One ClipData carries every file: the first name creates it and later names add items, so
        // with no names the result carries null clip data.
        ClipData clip = null;
        for (String name : names) {
            // Each name becomes the temp file's suffix, so the extension (.png, .mp4) stays in the
            // URI the screen reads; the content is just the name's bytes.
            File f = File.createTempFile("feedback", name);
            Files.write(f.toPath(), name.getBytes());
            if (clip == null) clip = ClipData.newRawUri("", Uri.fromFile(f));
            else clip.addItem(new ClipData.Item(Uri.fromFile(f)));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        // Delivers the files as a RESULT_OK answer to that same picker intent, which goes through
        // the activity's result handling.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, picked);
    }

    private static JsonObject submit(FeedBackAct act) {
        MineTests.click(act.findViewById(R.id.tv_submit));
        // Uploading and saving do not finish within the tap, so the test waits until the screen
        // closes itself before reading the toast and the server.
        AppTestSupport.waitUntil(act::isFinishing);
        assertEquals("谢谢提交，您的反馈我们会尽快修改！", ShadowToast.getTextOfLatestToast());
        return AppTestSupport.server().lastFeedback();
    }

    @Test
    public void photosOrOneVideoAreUploadedAndTheFeedbackStored() throws IOException {
        HomeMainAct main = MineTests.main("13615000070");
        FeedBackAct act = open(main, "视频播放时常常卡顿");
        // Chooses a feedback category by its label before photos are added.
        MineTests.tap(act, "课程质量");
        pick(act, R.id.pop_tv_select_photo, ".png", ".jpg");
        // The two picked photos plus the add cell at position 0 make three items in the grid.
        assertEquals(3, ((RecyclerView) act.findViewById(R.id.rv_select_photo)).getAdapter().getItemCount());
        JsonObject fb = submit(act);
        // The stored content is the typed text behind a fixed client tag and " : ", so the tag's
        // text is part of what this line checks.
        assertEquals("Android_xkw_3.4.9 : 视频播放时常常卡顿", fb.get("errorContent").getAsString());
        assertEquals("4", fb.get("state").getAsString());
        assertEquals("13615000070", fb.get("Phone").getAsString());
        // The photo URLs are stored as one comma-joined string, with one entry for each uploaded
        // photo.
        assertEquals(2, fb.get("errorIconUrl").getAsString().split(",").length);

        // A second feedback on the same main screen, this time without choosing a category.
        act = open(main, "课程视频没有声音");
        pick(act, R.id.pop_tv_select_video, ".mp4");
        // Picking from the video choice shows the video area of the screen.
        assertTrue(act.findViewById(R.id.rl_video).isShown());
        fb = submit(act); // the video goes to the upload host's fixed address
        assertTrue(fb.get("ErrorVideoUrl").getAsString().endsWith(".mp4"));
        // With a video the record has no photo field at all, rather than an empty one.
        assertFalse(fb.has("errorIconUrl"));
    }

    @Test
    public void tooShortFeedbackIsNotSent() {
        FeedBackAct act = open(MineTests.main("13615000072"), "");
        // Keeps whatever the server last stored, so the final assert can prove that neither tap
        // below sent anything.
        JsonObject before = AppTestSupport.server().lastFeedback();
        MineTests.click(act.findViewById(R.id.tv_submit));
        assertEquals("请填写您的意见!", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.et_feed_back)).setText("太卡");
        MineTests.click(act.findViewById(R.id.tv_submit));
        // Two characters are below the five-character minimum, so the second rule's toast appears
        // and nothing reaches the server.
        assertEquals("请最少填写五个字", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppTestSupport.server().lastFeedback());
    }
}
