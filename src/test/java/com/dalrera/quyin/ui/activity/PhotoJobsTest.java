/*
 * Robolectric tests for the avatar flow. PhotoSelectActivity lists the device's photos, also by
 * album, and hands a chosen or newly taken photo to ClipPhotoActivity. ClipPhotoActivity saves a
 * square avatar and returns a status back down the chain. Before each test gallery() writes three
 * real JPEG files under external storage and registers the Gallery provider under
 * MediaStore.AUTHORITY, so the screen's queries return those paths. Started intents and results
 * are read through ShadowActivity; the codes PhotoSelectActivity returns are the ones MainJobsTest
 * passes to MainActivity.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.utils.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Changing the avatar: 图片 (PhotoSelectActivity) over the device's gallery, then 图片裁剪 (ClipPhotoActivity). */
@RunWith(RobolectricTestRunner.class)
public class PhotoJobsTest {
    /**
     * These paths are relative to external storage. Two are in Camera and one in Screenshots,
     * which gives the album counts that browsesTheGalleryByAlbum expects.
     */
    private static final String[] PHOTOS = {"DCIM/Camera/b.jpg", "Pictures/Screenshots/c.png", "DCIM/Camera/a.jpg"};

    /** The device's MediaStore: the photos above, newest first. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection and order are ignored: every query gets these three columns.
            MatrixCursor photos = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_MODIFIED});
            for (int i = 0; i < PHOTOS.length; i++) {
                // Ids start at 1 and DATE_MODIFIED drops by one per row, so b.jpg is the newest
                // and a.jpg the oldest; the rows are already in that order.
                photos.addRow(new Object[]{i + 1, photo(PHOTOS[i]), 1700000000 - i});
            }
            return photos;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String photo(String name) {
        // Builds the absolute path under the external storage directory, so the provider's paths
        // and the files written by save() match.
        return new File(Environment.getExternalStorageDirectory(), name).getPath();
    }

    private static void save(String path, int width, int height) throws Exception {
        // Parent folders are created first because DCIM/Camera and Pictures/Screenshots don't
        // exist in a fresh test run.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            // The bitmap is blank; only its width and height matter, and the clip test changes
            // them between rounds.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Before
    public void gallery() throws Exception {
        for (String name : PHOTOS) {
            // Every photo starts at 120 by 80, so the files exist on disk for the screens to
            // decode.
            save(photo(name), 120, 80);
        }
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
        // Storage permission is granted before any screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static PhotoSelectActivity openGallery() throws Exception {
        final PhotoSelectActivity select = Screens.start(PhotoSelectActivity.class, null);
        final GridView grid = select.findViewById(R.id.grid_photos);
        // Four grid items means the three photos plus the camera tile at position 0, as
        // takesAPhotoAndClipsIt shows.
        Screens.until(() -> grid.getAdapter().getCount() == 4);
        Screens.texts(select);
        return select;
    }

    @Test
    public void browsesTheGalleryByAlbum() throws Exception {
        PhotoSelectActivity select = openGallery();
        // Clicking the 所有图片 label opens the album list: all photos, Camera and Screenshots, with
        // counts 3, 2 and 1.
        Screens.click(select.getWindow().getDecorView(), "所有图片");
        List<String> albums = Screens.texts(select);
        assertTrue(albums.toString(), albums.containsAll(Arrays.asList("3张", "Camera", "2张", "Screenshots", "1张")));
        ListView list = select.findViewById(R.id.list_album);
        // Child 2 is Screenshots, after all photos and Camera. Its grid holds only c.png and no
        // camera tile, so the count is 1.
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertEquals(1, ((GridView) select.findViewById(R.id.grid_photos)).getAdapter().getCount());
        assertTrue(Screens.texts(select).contains("Screenshots"));
    }

    @Test
    public void anInterruptedPermissionRequestCountsAsARefusal() throws Exception {
        PhotoSelectActivity select = openGallery();
        // Empty permission and result arrays, as an interrupted request delivers, must show the
        // refusal dialog just as a denial would.
        select.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void takesAPhotoAndClipsIt() throws Exception {
        PhotoSelectActivity select = openGallery();
        ((GridView) select.findViewById(R.id.grid_photos)).getChildAt(0).findViewById(R.id.image).performClick();
        // Child 0 is the camera tile. Clicking it starts image capture with request code 4100 and
        // an output uri in the image folder.
        ShadowActivity.IntentForResult camera = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(4100, camera.requestCode);
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(FileUtil.getImageDir() + "temp_pic.jpg", output.getPath());

        // The camera writes the photo where it was told and, as camera apps do then, returns no data.
        save(output.getPath(), 160, 90);
        // The result data is null, so the screen must take the photo from the output path it gave
        // the camera.
        shadowOf(select).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult clip = shadowOf(select).getNextStartedActivityForResult();
        // The clip screen is started with request code 4098 on the file the camera wrote.
        assertEquals(".ui.activity.ClipPhotoActivity", clip.intent.getComponent().getShortClassName());
        assertEquals(4098, clip.requestCode);
        assertEquals(output.getPath(), clip.intent.getStringExtra("image_path"));
    }

    @Test
    public void picksAPhotoAndHandsTheClippedAvatarBack() throws Exception {
        PhotoSelectActivity select = openGallery();
        ((GridView) select.findViewById(R.id.grid_photos)).getChildAt(1).findViewById(R.id.image).performClick();
        // Child 1 is the first photo, PHOTOS[0], which is b.jpg, the newest.
        ShadowActivity.IntentForResult clip = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(4098, clip.requestCode);
        assertEquals(photo(PHOTOS[0]), clip.intent.getStringExtra("image_path"));

        // A clip result of 8193 with status 12289 makes the select screen finish with 8194 and
        // pass the same status on.
        shadowOf(select).receiveResult(clip.intent, 8193, new Intent().putExtra("head_image_clipped_status", 12289));
        assertTrue(select.isFinishing());
        assertEquals(8194, shadowOf(select).getResultCode());
        assertEquals(12289, shadowOf(select).getResultIntent().getIntExtra("head_image_clipped_status", 0));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void clipsASquareAvatar() throws Exception {
        // The uid names the saved file, so the avatar is read back as u-clip_header.jpg.
        MyPreferenceManager.getInstance().setUID("u-clip");
        // 720 px wide: the frame's side is odd (619); a landscape and a portrait photo fitted to it.
        for (int[] size : new int[][]{{300, 200}, {200, 300}}) {
            save(photo(PHOTOS[0]), size[0], size[1]);
            ClipPhotoActivity clip = Screens.start(ClipPhotoActivity.class, new Intent().putExtra("image_path", photo(PHOTOS[0])));
            // The photo starts centred on the frame as it is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The frame is the second child of the second child of father_layout, so this lookup
            // depends on the layout's child order.
            View frame = ((ViewGroup) ((ViewGroup) clip.findViewById(R.id.father_layout)).getChildAt(1)).getChildAt(1);
            float[] m = new float[9];
            ((ImageView) clip.findViewById(R.id.image)).getImageMatrix().getValues(m);
            // The frame's vertical centre, its top plus half its height, must equal the photo's
            // vertical centre, its translation plus half its scaled height, within 1 px. For
            // example, a 200 px high photo at scale s has its centre at MTRANS_Y + 100·s.
            assertEquals(frame.getTop() + frame.getHeight() / 2f, m[Matrix.MTRANS_Y] + size[1] * m[Matrix.MSCALE_Y] / 2, 1);
            Screens.click(clip.getWindow().getDecorView(), "使用");
            assertTrue(clip.isFinishing());
            assertEquals(8193, shadowOf(clip).getResultCode());
            assertEquals(12289, shadowOf(clip).getResultIntent().getIntExtra("head_image_clipped_status", 0));
            Bitmap avatar = BitmapFactory.decodeFile(FileUtil.getImageDir() + "u-clip_header.jpg");
            // Both the landscape and the portrait photo must produce a square avatar.
            assertEquals(avatar.getWidth(), avatar.getHeight());
        }
    }
}
