/*
 * A full-screen viewer for the current user's saved avatar. onCreate inflates the preview layout,
 * finds its image view, and decodes the avatar file into that view once.
 */
package com.dalrera.quyin.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.config.FileConst;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.utils.FileUtil;

import java.io.FileInputStream;
import java.io.IOException;

public class PreviewActivity extends BaseActivity
{
    ImageView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview);
        preview=findViewById(R.id.preview);
        showHeadImage();
    }

    /**
     * Shows the signed-in user's saved avatar, imageDir + uid + "_header.jpg". A missing file is
     * only logged, and an undecodable file leaves the view empty.
     */
    private void showHeadImage(){

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(FileUtil.getImageDir() + MyPreferenceManager.getInstance().getUID() + FileConst.NAME_HEAD_IMAGE);

            Bitmap bitmap  = BitmapFactory.decodeStream(fis);
            // The stream is closed right after decoding. decodeStream returns null instead of
            // throwing on unreadable data, which is why the view is only set for a non-null
            // bitmap.
            fis.close();
            if(bitmap!=null)
            {
                preview.setImageBitmap(bitmap);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
