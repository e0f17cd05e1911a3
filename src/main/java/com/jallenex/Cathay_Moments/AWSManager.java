/*
 * Loads static credentials and an optional endpoint from string resources once, then builds a
 * background task that downloads a JSON list of banner items from S3, sorts them by their order
 * field, fetches each banner image and decodes it into a Drawable. The task returns whatever
 * banners it decoded. Back on the main thread, it passes a non-empty list to MainActivity's
 * carousel setup. The caller must execute the returned task itself.
 */
package com.jallenex.Cathay_Moments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.util.IOUtils;
import com.jallenex.Cathay_Moments.memory.MainActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AWSManager {

    /**
     * Created lazily by getInstance; every later call returns this same instance, whatever context
     * is passed.
     */
    private static AWSManager manager;
    private String accessKey;
    private String secretKey;
    private String endpoint;
    /**
     * Built once in the constructor and shared by every S3 client the banner task creates.
     */
    private final AWSCredentialsProvider credentialsProvider;

    public static AWSManager getInstance(Context context) {
        if (manager == null) {
            manager = new AWSManager(context);
        }

        return manager;
    }

    public AWSManager(Context context) {
        accessKey = context.getResources().getString(R.string.aws_access_key);
        secretKey = context.getResources().getString(R.string.aws_secret_key);
        endpoint = context.getResources().getString(R.string.aws_endpoint);
        credentialsProvider = new StaticCredentialsProvider(new BasicAWSCredentials(accessKey, secretKey));
    }

    /**
     * Returns an unstarted task. The activity is used only in onPostExecute, to hand over the
     * decoded banners.
     */
    public AsyncTask<Void, Void, List<Drawable>> fetchBanners(final MainActivity mainActivity) {
        return new AsyncTask<Void, Void, List<Drawable>>() {
            private final String bucketName = "cathaymoments";
            private final String fileName = "p0/android_banners.json";

            // Runs off the main thread. If the client cannot be built or the metadata object
            // cannot be fetched, it returns an empty list, which onPostExecute then ignores.
            @Override
            protected List<Drawable> doInBackground(Void... voids) {
                List<Drawable> banners = new ArrayList<>();
                S3Object bannerMetaObject;
                AmazonS3Client s3Client;

                try {
                    s3Client = new AmazonS3Client(credentialsProvider);
                    // With a non-empty endpoint resource, the client targets that host and puts
                    // the bucket in the URL path instead of the hostname.
                    if (!endpoint.isEmpty()) {
                        s3Client.setEndpoint(endpoint);
                        s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
                    }
                    bannerMetaObject = s3Client.getObject(bucketName, fileName);
                } catch (AmazonClientException e) {
                    Log.e("AmazonClientException", e.getMessage());
                    return banners;
                }

                // Get object from s3
                try {
                    // The whole metadata stream is read into one string and closed before Gson
                    // parses it.
                    String bannersFile = IOUtils.toString(bannerMetaObject.getObjectContent());
                    bannerMetaObject.close();

                    // Parse object json
                    Gson gson = new Gson();
                    BannerItem[] banneritems = gson.fromJson(bannersFile, BannerItem[].class);

                    // Sort by item order
                    Arrays.sort(banneritems, (bannerItem1, bannerItem2) -> bannerItem1.order - bannerItem2.order);

                    for (BannerItem bannerItem : banneritems) {
                        // Each image is fetched from the same bucket under the key "t0/assets/"
                        // plus the item's imageUrl. The item's title becomes the Drawable's source
                        // name.
                        S3Object image = s3Client.getObject(bucketName, "t0/assets/" + bannerItem.imageUrl);
                        Drawable imageDrawable = Drawable.createFromStream(image.getObjectContent(), bannerItem.title);
                        image.close();
                        banners.add(imageDrawable);
                    }
                } catch (IOException | AmazonClientException e) {
                    Log.e("IOException", e.getMessage());
                    // A read or fetch failure part way through keeps the banners already decoded.
                    return banners;
                }
                return banners;
            }

            @Override
            protected void onPostExecute(List<Drawable> banners) {
                super.onPostExecute(banners);

                // The carousel is set up only when at least one banner was decoded.
                if (banners.size() > 0) {
                    mainActivity.setUpCarouselView(banners);
                }
            }
        };
    }

    /**
     * Gson fills these fields by name from the JSON keys order, title and imageUrl.
     */
    private static class BannerItem {
        private final int order;
        private final String title;
        private final String imageUrl;

        public BannerItem(int order, String title, String imageUrl) {
            this.order = order;
            this.title = title;
            this.imageUrl = imageUrl;
        }
    }
}
