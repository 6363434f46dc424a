/*
 * Shows one category's wallpapers in a three-column staggered grid and decides on each tap whether
 * to offer a subscription or download the image. onCreateView seeds model_list, attaches the
 * adapter and touch listener, then starts resimleriGetir, whose onPostExecute appends the server's
 * wallpapers to the same list on the main thread. A tap on an allowed wallpaper starts resimIndir,
 * which writes the image into MainActivity.resimKlasoru() in the background and then passes the
 * file to MainActivity.duvarKagidiYap. Both tasks and the listener share model_list and
 * adapter_items.
 */
package muda.com.best.top.hd.mercedeswallpapers.ui.gallery;

import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import muda.com.best.top.hd.mercedeswallpapers.MainActivity;
import muda.com.best.top.hd.mercedeswallpapers.MarketGoster;
import muda.com.best.top.hd.mercedeswallpapers.Model_Walls;
import muda.com.best.top.hd.mercedeswallpapers.R;
import muda.com.best.top.hd.mercedeswallpapers.SimpleRecyclerAdapter;

/**
 * The wallpapers of the category named by the bundle's "isim". Non-premium users see the premium
 * suggestion row first; it and premium wallpapers open MarketGoster for them, any other wallpaper
 * is saved to MainActivity.resimKlasoru() and offered as wallpaper.
 */
public class GalleryFragment extends Fragment {

    /**
     * For non-premium users index 0 holds the suggestion row, so server rows start at 1; for
     * premium users they start at 0.
     */
    private final List<Model_Walls> model_list = new ArrayList<>();
    private SimpleRecyclerAdapter adapter_items;
    private View yukleniyor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_popular, container, false);
        yukleniyor = root.findViewById(R.id.yukleniyor);
        RecyclerView recycler_view = root.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        // The fragment object can outlive its view, so clearing here keeps a re-created view from
        // showing old rows beside the fetched ones.
        model_list.clear();
        if (!MainActivity.premiumUyeMi) {
            // Type 0 marks the suggestion row; its empty link and benzersiz are never downloaded
            // because the click handler sends type 0 to MarketGoster.
            model_list.add(new Model_Walls("", "", "0", 0));
        }
        adapter_items = new SimpleRecyclerAdapter(model_list, size.y, size.x);
        recycler_view.setAdapter(adapter_items);
        recycler_view.addOnItemTouchListener(new SimpleRecyclerAdapter.RecyclerTouchListener(getContext(), recycler_view, new SimpleRecyclerAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Model_Walls secilen = model_list.get(position);
                // Opens the market for the suggestion row, or for a row whose editor is anything
                // but "0" when the user is not premium; a premium user gets every type 1 row
                // downloaded.
                if (secilen.getType() == 0 || (!"0".equals(secilen.getEditor()) && !MainActivity.premiumUyeMi)) {
                    new MarketGoster(getActivity(), MainActivity.birAylikFiyat,
                            MainActivity.ucAylikFiyat, MainActivity.altiAylikFiyat, MainActivity.yillikFiyat);
                } else {
                    // The order matters: resimIndir reads params[0] as the URL and params[1] as
                    // the file-name stem.
                    new resimIndir().execute(secilen.getLink(), secilen.getBenzersiz());
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        // Both query values are URL-encoded, so a category name containing spaces or '&' cannot
        // break the query string.
        new resimleriGetir().execute(MainActivity.sunucuAdresi + "resimler.php?cat=" + Uri.encode(getString(R.string.cat))
                + "&isim=" + Uri.encode(getArguments().getString("isim")));
        return root;
    }

    private class resimleriGetir extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // This runs off the main thread; a status other than 200 or any exception yields
                // null.
                HttpResponse response = new DefaultHttpClient().execute(new HttpGet(params[0]));
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    return EntityUtils.toString(response.getEntity(), "UTF-8");
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // The indicator is hidden on every outcome, including a fetch that returned null.
            yukleniyor.setVisibility(View.GONE);
            try {
                // A null or malformed result throws here, and the catch leaves the list with only
                // its seeded rows.
                JSONArray liste = new JSONObject(result).getJSONArray("liste");
                for (int i = 0; i < liste.length(); i++) {
                    JSONObject resim = liste.getJSONObject(i);
                    // Server rows get type 1, which the click handler downloads unless the editor
                    // value and premium status send the tap to the market.
                    model_list.add(new Model_Walls(resim.getString("benzersiz"), resim.getString("link"), resim.getString("editor"), 1));
                }
                // A single notify follows the whole batch rather than one per row.
                adapter_items.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    private class resimIndir extends AsyncTask<String, String, File> {
        @Override
        protected File doInBackground(String... params) {
            // The name is benzersiz plus the URL's extension taken from its last dot: benzersiz
            // "klasik1" with a link ending in "a.png" gives "klasik1.png".
            File dosya = new File(MainActivity.resimKlasoru(), params[1] + params[0].substring(params[0].lastIndexOf('.')));
            // The stream is opened before the request, so the file exists even when the download
            // fails; the delete below removes it in that case.
            try (FileOutputStream cikis = new FileOutputStream(dosya)) {
                HttpResponse response = new DefaultHttpClient().execute(new HttpGet(params[0]));
                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    response.getEntity().writeTo(cikis);
                    return dosya;
                }
            } catch (Exception e) {
            }
            // This is reached on a status other than 200 or on an exception; removing the partial
            // or empty file keeps the Downloaded page from listing it.
            dosya.delete();
            return null;
        }

        @Override
        protected void onPostExecute(File dosya) {
            // The fragment can be detached by the time the download finishes; getActivity() then
            // returns null and the file is left saved but not offered.
            if (dosya != null && getActivity() != null) {
                ((MainActivity) getActivity()).duvarKagidiYap(dosya);
            }
        }
    }
}
