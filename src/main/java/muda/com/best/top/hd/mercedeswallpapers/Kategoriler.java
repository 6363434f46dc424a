/*
 * Fragment that lists categories fetched from the server in a one-column grid, and from the same
 * response updates the ad settings and may offer an app update. onCreateView sets up an empty
 * adapter and starts kategorileriGetir. Its background step downloads and checks the JSON.
 * onPostExecute then copies the bilgi array into MainActivity's static fields and the reklamlar
 * preferences, packs each liste entry into a *-*-separated string in resimBilgileri, and lets Ekle
 * turn those strings into Model_Kategori rows. A tapped row opens either the gallery screen or
 * another app's store page, depending on the entry's link field.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Kategoriler extends Fragment {

    private View root;
    private ConstraintLayout constraintLayout;
    private List<Model_Kategori> model_list;
    private ProgressBar yukleniyor;
    private RecyclerView recycler_view;
    private Kategoriler_RecyclerAdapter adapter_items;
    private Activity ctx;
    /**
     * Each entry is isim, resim, sayi and link joined by *-*; a field that itself contains *-*
     * would shift the later fields when split. Row positions match indexes here because Ekle
     * builds model_list from this list in the same order.
     */
    private List<String> resimBilgileri = new ArrayList<>();

    private static final String ARG_SECTION_NUMBER = "section_number";

    public Kategoriler() {
    }
    @Override
    public void onAttach(Context context) {
        // The cast requires the fragment to be attached to an Activity; the window manager and
        // startActivity calls below rely on it.
        ctx=(Activity)context;
        super.onAttach(context);
    }
    public static Kategoriler newInstance(int sectionNumber) {
        Kategoriler fragment = new Kategoriler();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_popular, container, false);
        constraintLayout = root.findViewById(R.id.constraintLayout);

        yukleniyor = root.findViewById(R.id.yukleniyor);
        yukleniyor.setVisibility(View.VISIBLE);
        recycler_view = root.findViewById(R.id.recycler_view);

        // The full screen's height and width in pixels are handed to the adapter.
        Display display = ctx.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        GridLayoutManager mLayoutManager = new GridLayoutManager(ctx, 1);
        recycler_view.setLayoutManager(mLayoutManager);

        model_list = new ArrayList<>();


        adapter_items = new Kategoriler_RecyclerAdapter(model_list,height,width);
        recycler_view.setHasFixedSize(true);
        recycler_view.setAdapter(adapter_items);
        recycler_view.setItemAnimator(new DefaultItemAnimator());


        recycler_view.addOnItemTouchListener(new Kategoriler_RecyclerAdapter.RecyclerTouchListener(getContext(), recycler_view, new Kategoriler_RecyclerAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                Bundle bundle = new Bundle();
                // The cast holds because the field is created as an ArrayList. The whole list goes
                // along under images, while isim carries the tapped category's name.
                bundle.putStringArrayList("images", (ArrayList<String>) resimBilgileri);
                String[] bilgiler = resimBilgileri.get(position).split("\\*\\-\\*");
                bundle.putString("isim",bilgiler[0]);
                if("0".equals(bilgiler[3])){
                    MainActivity.navController.navigate(R.id.nav_gallery,bundle);
                }
                else{
                    String param = bilgiler[3];
                    try {
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + param)));
                    } catch (ActivityNotFoundException e) {
                        ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + param)));
                    }
                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }

        ));


        // The request URL is the server base from MainActivity plus the category code from the cat
        // string resource.
        new kategorileriGetir().execute(MainActivity.sunucuAdresi + "digeruygulamalar.php?cat="+getResources().getString(R.string.cat));
        return root;

    }

    private class kategorileriGetir extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            BasicHttpParams httparams = new BasicHttpParams();
            // The connect and read timeouts are 50000 ms each.
            HttpConnectionParams.setConnectionTimeout(httparams, 50000);
            HttpConnectionParams.setSoTimeout(httparams, 50000);
            HttpClient httpclient = new DefaultHttpClient(httparams);


            HttpGet httpget = new HttpGet(params[0]);
            try {
                // Returns null for a non-200 status, a missing body or any exception, malformed
                // JSON included; onPostExecute treats null as a failed load.
                HttpResponse response = httpclient.execute(httpget);
                int servercode = response.getStatusLine().getStatusCode();
                if (servercode == HttpStatus.SC_OK) {
                    StringBuilder stringBuilder = new StringBuilder();
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        BufferedReader rd = new BufferedReader(new InputStreamReader(entity.getContent()));
                        String bilgi = "";
                        while ((bilgi = rd.readLine()) != null) {
                            stringBuilder.append(bilgi);
                        }
                        String contentAsString = stringBuilder.toString();
                        // Only accept a response that parses and has at least one list entry
                        JSONObject jObj = new JSONObject(contentAsString);
                        jObj.toJSONArray(jObj.names());
                        jObj.getJSONArray("liste").getJSONObject(0);
                        // Because of the check above, a returned result has a non-empty liste, so
                        // the loop in onPostExecute reaches its last index and calls Ekle unless a
                        // field is missing.
                        return contentAsString;
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
            }
            return null;
        }


        @Override
        protected void onPostExecute(String result) {

            if (result != null) {
                try {
                    JSONObject jObj = new JSONObject(result);
                    JSONArray jArray = jObj.getJSONArray("liste");
                    JSONArray bilgi = jObj.getJSONArray("bilgi");


                    // Each bilgi object carries ad ids, the ad period, social links, the latest
                    // version and flags. With several objects, the last one sets the static
                    // fields, and each one may open its own update dialog.
                    for (int i = 0; i < bilgi.length(); i++) {

                        // Runs before the static fields below are assigned, so it compares the new
                        // values with the ones currently held and writes reklamlar only when
                        // something changed. Run after the assignments, only the period could
                        // still differ.
                        reklamBilgileriGuncelle(bilgi.getJSONObject(i).getString("gecis"),bilgi.getJSONObject(i).getString("odullu"),bilgi.getJSONObject(i).getString("unity"),bilgi.getJSONObject(i).getString("app"),bilgi.getJSONObject(i).getString("native"), Integer.parseInt(bilgi.getJSONObject(i).getString("period")));


                        MainActivity.tw = bilgi.getJSONObject(i).getString("tw");
                        MainActivity.ins =  bilgi.getJSONObject(i).getString("ins");
                        MainActivity.others =  bilgi.getJSONObject(i).getString("others");


                        MainActivity.interstitialAd =  bilgi.getJSONObject(i).getString("gecis");
                        MainActivity.admobRewardedId =  bilgi.getJSONObject(i).getString("odullu");
                        MainActivity.unityGameID =  bilgi.getJSONObject(i).getString("unity");
                        MainActivity.admobAppId =  bilgi.getJSONObject(i).getString("app");
                        MainActivity.admobNativeId =  bilgi.getJSONObject(i).getString("native");


                        String ac = bilgi.getJSONObject(i).getString("period");
                        // Once kacinci is above 0, the ad interval is forced to 1; otherwise the
                        // server's period is used, so "3" gives 3.
                        if(MainActivity.kacinci>0){
                            MainActivity.kactaBirReklamGoster =1;
                        }else{
                            MainActivity.kactaBirReklamGoster =Integer.parseInt(ac);
                        }
                        String version = bilgi.getJSONObject(i).getString("version");
                        // Boolean.parseBoolean yields true only for "true", in any letter case;
                        // any other text, such as "1", gives false.
                        boolean zorunlu = Boolean.parseBoolean(bilgi.getJSONObject(i).getString("zorunlu"));
                        MainActivity.unityGosterilsinMi = Boolean.parseBoolean(bilgi.getJSONObject(i).getString("gosterim"));

                        GuncellemeGoster(version,zorunlu);



                    }
                    // Cleared before refilling, so a reload replaces the strings instead of
                    // appending to them.
                    resimBilgileri.clear();

                    for (int i = 0; i < jArray.length(); i++) {
                        String kategori = jArray.getJSONObject(i).getString("isim")+"*-*"+jArray.getJSONObject(i).getString("resim")+"*-*"+jArray.getJSONObject(i).getString("sayi")+"*-*"+jArray.getJSONObject(i).getString("link");

                        resimBilgileri.add(kategori);


                        // Ekle runs once, after the last entry has been packed.
                        if(i==jArray.length()-1){
                            Ekle();
                        }

                    }
                } catch (JSONException e) {
                    // A missing field hides the spinner, and any entries packed so far get no
                    // rows, since Ekle has not run yet.
                    yukleniyor.setVisibility(View.GONE);
                    e.printStackTrace();

                }


            } else {
                // With fewer than 5 entries already held, as on a first load where the list is
                // empty, the whole layout is replaced by a black panel with the server message.
                // With 5 or more, the earlier rows stay and only the spinner is hidden.
                if(resimBilgileri.size()<5){
                yukleniyor.setVisibility(View.GONE);
                constraintLayout.removeAllViews();

                Display display = ctx.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                LinearLayout internetMesaji = new LinearLayout(ctx);
                LinearLayout.LayoutParams internetMesajiparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                internetMesaji.setLayoutParams(internetMesajiparams);
                internetMesaji.setOrientation(LinearLayout.VERTICAL);
                internetMesaji.setBackgroundColor(Color.BLACK);
                internetMesaji.setGravity(Gravity.CENTER);



                TextView sikintiOlduUygulamadaYazi = new TextView(ctx);
                LinearLayout.LayoutParams sikintiOlduUygulamadaYaziparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Each margin is a fortieth of the screen width passed through pxToDp: 1080 px
                // wide at density 3.0 gives 27, then 9.
                sikintiOlduUygulamadaYaziparams.setMargins(pxToDp(width / 40), pxToDp(width / 40), pxToDp(width / 40), pxToDp(width / 40));
                sikintiOlduUygulamadaYazi.setLayoutParams(sikintiOlduUygulamadaYaziparams);
                sikintiOlduUygulamadaYazi.setTextColor(Color.WHITE);
                sikintiOlduUygulamadaYazi.setGravity(Gravity.CENTER);
                sikintiOlduUygulamadaYazi.setText(ctx.getResources().getString(R.string.server));
                internetMesaji.addView(sikintiOlduUygulamadaYazi);
                constraintLayout.addView(internetMesaji);
                }else{
                    yukleniyor.setVisibility(View.INVISIBLE);
                }

            }

        }
    }
    /**
     * Divides pixels by the display density and truncates, so 100 px at density 2.75 gives 36.
     */
    public static int pxToDp(int px) {
        return (int) (px/ Resources.getSystem().getDisplayMetrics().density);
    }
    private void reklamBilgileriGuncelle(String gecis, String odullu, String unity, String app, String native1, int period){
        Log.e("reklamBilgileriGuncelle",gecis+odullu+unity+app+native1+"---"+period);

        // All six values are written together whenever any one of them differs from MainActivity's
        // current copy, so the stored set stays consistent; apply() saves in the background.
        if(MainActivity.kactaBirReklamGoster!=period||!app.equals(MainActivity.admobAppId)||!native1.equals(MainActivity.admobNativeId)||!gecis.equals(MainActivity.interstitialAd)||!odullu.equals(MainActivity.admobRewardedId)||!unity.equals(MainActivity.unityGameID)){

            SharedPreferences sharedPreferences =ctx.getSharedPreferences("reklamlar", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putString("gecis",gecis);
            editor.putString("odullu",odullu);
            editor.putString("unity",unity);
            editor.putString("app",app);
            editor.putString("native",native1);
            editor.putInt("period",period);

            editor.apply();
        }

    }
    /**
     * When the server version is newer, a GuncellemeGoster dialog opens, mandatory or not as
     * zorunlu says; equal or older versions do nothing. Installed "1.2" against server "1.10"
     * compares 10 with 2 in the second part and shows the dialog. Any exception, such as a
     * non-numeric part like "1.0-beta" or the RuntimeException from getAppVersionname, is
     * swallowed and no dialog appears.
     */
    private void GuncellemeGoster(String degerlendirmeversiyon, boolean zorunlu) {
        try{
            // Compares part by part, a missing part counting as 0: 1.0.1 is older than 1.1.
            String[] yuklu = getAppVersionname(ctx).split("\\.");
            String[] yeni = degerlendirmeversiyon.split("\\.");
            for (int i = 0; i < Math.max(yuklu.length, yeni.length); i++) {
                int fark = (i < yeni.length ? Integer.parseInt(yeni[i]) : 0) - (i < yuklu.length ? Integer.parseInt(yuklu[i]) : 0);
                if (fark != 0) {
                    if (fark > 0) {
                        new GuncellemeGoster(ctx,zorunlu);
                    }
                    break;
                }
            }
        }catch (Exception e){}
    }
    private String getAppVersionname(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        }
        catch(PackageManager.NameNotFoundException e) {
            // Not finding the app's own package becomes an unchecked exception, which
            // GuncellemeGoster catches.
            throw new RuntimeException("Paket versiyonu bulunamad\u0131: " + e);
        }
    }
    /**
     * Builds a Model_Kategori from the four split fields of every string and refreshes the whole
     * adapter. model_list is not cleared here, so each call adds rows for all the current strings.
     */
    public void Ekle(){

        for (int i = 0; i <resimBilgileri.size() ; i++) {
            String[] bilgi = resimBilgileri.get(i).split("\\*\\-\\*");
            model_list.add(new Model_Kategori(bilgi[0], bilgi[1], bilgi[2], bilgi[3]));
        }

        adapter_items.notifyDataSetChanged();
        yukleniyor.setVisibility(View.GONE);
    }

}
