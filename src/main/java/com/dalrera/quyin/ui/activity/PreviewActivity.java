package com.dalrera.quyin.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.utils.FileUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class PreviewActivity extends BaseActivity
{
    ImageView preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview);
        preview=findViewById(R.id.preview);
        test();
    }

    /**
     * Shows _header.jpg from the image directory. A missing file is only logged, and an
     * undecodable file leaves the view empty.
     */
    private void test(){

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(FileUtil.getImageDir()+ "_header.jpg");

            Bitmap bitmap  = BitmapFactory.decodeStream(fis);
            if(bitmap!=null)
            {
                preview.setImageBitmap(bitmap);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
