/*
 * Reads the image files in MainActivity.resimKlasoru() into model_list and shows them in a
 * three-column grid whose adapter is built once in onCreateView. onResume rebuilds model_list from
 * the folder each time the page resumes, so files saved elsewhere appear when the user comes back.
 * The click listener and the adapter share model_list, so a row's position is also its index in
 * the list. When MainActivity.downloadedSifirlacanakMi is set, onResume first deletes the folder's
 * files and clears the flag.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The wallpapers saved in MainActivity.resimKlasoru(): "sil" deletes one, a card tap offers it as
 * wallpaper. After a subscription ends within three days (downloadedSifirlacanakMi) the folder
 * is emptied once.
 */
public class Downloaded extends Fragment {

    /**
     * Positions reported by the adapter index straight into this list, so it may change only
     * together with a matching notify call on adapter_items.
     */
    private final List<Model_Downloaded> model_list = new ArrayList<>();
    private Adapter_Downloaded adapter_items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_popular, container, false);
        // The images come from local files, so the loading indicator of the shared layout is
        // hidden at once.
        root.findViewById(R.id.yukleniyor).setVisibility(View.GONE);
        RecyclerView recycler_view = root.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 3));

        Point size = new Point();
        // The adapter receives the screen size in pixels as height first, then width (size.y,
        // size.x).
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        adapter_items = new Adapter_Downloaded(model_list, new Adapter_Downloaded.DetailsAdapterListener() {
            @Override
            public void onClick(View v, int position) {
                // A tap on a row that is being removed or not yet laid out reports NO_POSITION,
                // which is not a valid index into model_list.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                File dosya = new File(model_list.get(position).getFile());
                if ("sil".equals(v.getTag())) {
                    dosya.delete();
                    // The row leaves model_list before notifyItemRemoved so the adapter's count
                    // already matches: deleting position 0 of 3 rows leaves 2 rows and 2 files.
                    model_list.remove(position);
                    adapter_items.notifyItemRemoved(position);
                } else {
                    ((MainActivity) getActivity()).duvarKagidiYap(dosya);
                }
            }

            @Override
            public void onLongClick(View v, int position) {
            }
        }, size.y, size.x);
        recycler_view.setAdapter(adapter_items);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The folder is listed once, so the same array drives both the deletion and the rebuild.
        File[] dosyalar = MainActivity.resimKlasoru().listFiles();
        if (MainActivity.downloadedSifirlacanakMi) {
            // The flag is cleared first, so the folder is emptied only once for each time the flag
            // is raised.
            MainActivity.downloadedSifirlacanakMi = false;
            for (File dosya : dosyalar) {
                dosya.delete();
            }
            // The empty array keeps the rebuild loop below from adding the deleted files back.
            dosyalar = new File[0];
            new AbonelikIptalGoster(getActivity());
        }
        // onResume runs on every return to the page, so without this clear each resume would
        // append the files again.
        model_list.clear();
        for (File dosya : dosyalar) {
            model_list.add(new Model_Downloaded(dosya.getPath()));
        }
        adapter_items.notifyDataSetChanged();
    }
}
