/*
 * Long-running service that replaces the device wallpaper with a random saved image when the
 * screen turns on. On creation it moves to the foreground with a silent notification on Android O
 * and later, and registers ScreenReceiver at runtime for screen on and off broadcasts.
 * onStartCommand calls change() only when the incoming intent carries screen_state set to true.
 * change() checks an on/off preference, picks a random file from MainActivity.resimKlasoru(), and
 * downsamples it to the screen size with the two static helpers before passing it to
 * WallpaperManager.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.util.Random;

public class HelloService extends Service {

    private BroadcastReceiver mReceiver;

    @Override
    public void onCreate() {
        super.onCreate();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel has low importance, no sound, no lights and no vibration, so the
            // permanent notification stays quiet.
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String CHANNEL_ONE_ID = "my_walls_id_01";

            int importance = NotificationManager.IMPORTANCE_LOW;

            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID, "No Sound", importance);

            mChannel.setDescription("");

            mChannel.setSound(null, null);

            mChannel.enableLights(false);
            mChannel.enableVibration(false);

            mNotificationManager.createNotificationChannel(mChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)

                    .setContentTitle("Background service.")

                    .setSmallIcon(R.drawable.ftbildirim)

                    .setContentText("Auto wallpaper changer.");

            Notification notification = builder.build();
            // Notification id 1 marks the ongoing notification; stopForeground(true) in onDestroy
            // removes it again.
            startForeground(1, notification);

        }

        // Screen on and off broadcasts reach only receivers registered in code, so this receiver
        // lives exactly as long as the service and is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        mReceiver = new ScreenReceiver();
        registerReceiver(mReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service after killing it, and such a restart
        // can deliver a null intent, hence the check. A missing extra defaults to false and
        // changes nothing.
        if (intent != null) {
            boolean screenOn = intent.getBooleanExtra("screen_state", false);
            if (screenOn) {
                change();
            }
        }
        return START_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    public void change() {
        // The switch is the boolean degissinmi in the bilgiler preferences; when it is false or
        // absent, nothing happens.
        SharedPreferences sharedPreferences = this.getSharedPreferences("bilgiler", Context.MODE_PRIVATE);
        boolean degissinmi = sharedPreferences.getBoolean("degissinmi", false);

        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // The default display's width and height become the target size for downsampling.
        int width = display.getWidth();  // deprecated
        int height = display.getHeight();  // deprecated

        if (degissinmi) {
            File wallpapersDocuments = MainActivity.resimKlasoru();

            File[] yedekler =  wallpapersDocuments.listFiles();
            if (yedekler != null) {
                try {
                    Bitmap myBitmap = null;
                    // An empty folder leaves myBitmap null, so nothing is set and nothing is
                    // recycled.
                    if(yedekler.length>0){
                        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                        // Picks a random index from 0 to length-1; the File's string form is its
                        // path, which is what decodeFile takes.
                        String random = String.valueOf(yedekler[new Random().nextInt(yedekler.length)]);
                        myBitmap = decodeSampledBitmapFromResource(random, width, height);

                        // A failure to set the wallpaper is dropped here without any message; only
                        // exceptions outside this inner block reach the toast below.
                        try {
                            myWallpaperManager.setBitmap(myBitmap);
                        } catch (Exception e) {
                        }
                    }

                    if (myBitmap != null) {
                        // Frees the pixel memory of the screen-sized bitmap after each attempt,
                        // whether or not setBitmap succeeded.
                        myBitmap.recycle();
                    }
                } catch (Exception e) {
                    Toast.makeText(this,"Wallpaper could not be changed..",Toast.LENGTH_LONG).show();
                }
            }
        }
    }


    /**
     * Decodes in two passes: the first reads only the image size into options, the second decodes
     * the pixels at reduced scale. Example: a 4000x6000 file on a 1080x1920 screen gets a base
     * sample size of 2, plus 2 more because outHeight is at least 5000. That makes inSampleSize 4,
     * so about 1000x1500 pixels are decoded in RGB_565.
     */
    public static Bitmap decodeSampledBitmapFromResource(String resimYolu,
                                                         int reqWidth, int reqHeight) {


        // Heights from 3840 up to 4999 keep this extra step at 1.
        int ekleme = 1;
        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(resimYolu, options);


        // Taller images get a larger extra step on top of the computed sample size
        if(options.outHeight >= 5000){
            ekleme = 2;
        }
        else if(options.outHeight < 3840){
            ekleme = 0;
        }


        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)+ekleme;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(resimYolu, options);
    }

    /**
     * Starts at 1 and doubles while half the image, divided by the current value, still reaches
     * the requested size in both dimensions. Example: 4000x6000 against 1080x1920 gives halves of
     * 2000x3000. At 1 both pass, so the value becomes 2; at 2 the height 1500 is below 1920, so 2
     * is returned. An image no larger than the request in either dimension returns 1.
     */
    public static  int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }
}
