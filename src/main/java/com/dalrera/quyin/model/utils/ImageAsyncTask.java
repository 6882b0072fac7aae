/*
 * Sets a Bitmap on an ImageView through AsyncTask. The background step only hands back the first
 * parameter, and onPostExecute applies it on the main thread.
 */
package com.dalrera.quyin.model.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

public class ImageAsyncTask extends AsyncTask {

    private ImageView mImageView;

    public ImageAsyncTask(ImageView iv){
        this.mImageView = iv;
    }

    @Override
    protected Object doInBackground(Object[] params) {

        // params[0] must be a Bitmap, or this cast throws.
        return (Bitmap) params[0];
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        //主线程中，赋值图片
        mImageView.setImageBitmap((Bitmap) result);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
