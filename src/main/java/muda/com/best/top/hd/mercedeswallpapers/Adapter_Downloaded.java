/*
 * Binds a list of Model_Downloaded entries into a RecyclerView of fixed-size thumbnails, each one
 * third of the given width, loaded from local files with Glide. Each ViewHolder computes its cell
 * size from the width and height passed to the constructor, and Glide decodes at that same size.
 * Taps on a card or on its delete icon go to the DetailsAdapterListener along with the adapter
 * position. The listener receives the tapped view and can tell the two apart, because only the
 * delete icon carries the "sil" tag.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.List;

public class Adapter_Downloaded extends RecyclerView.Adapter<Adapter_Downloaded.ViewHolder> {

    List<Model_Downloaded> model_list;
    int width;
    int height;
    public Adapter_Downloaded.DetailsAdapterListener onClickListener;

    /**
     * The third argument is stored as height and the fourth as width, the reverse of the field
     * order.
     */
    public Adapter_Downloaded(List<Model_Downloaded> model_list,
                              Adapter_Downloaded.DetailsAdapterListener listener,int yukseklik,int genislik) {
        this.model_list = model_list;
        width=genislik;
        height=yukseklik;
        onClickListener = listener;
    }

    @Override
    public Adapter_Downloaded.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_downloaded, parent, false);
        return new Adapter_Downloaded.ViewHolder(view);
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(Adapter_Downloaded.ViewHolder holder, int position) {

        // Decodes at the cell size the ViewHolder sets, so no larger bitmap is held than is drawn.
        // The DATA strategy caches the unmodified source bytes rather than the resized result.
        Glide.
                with(holder.resim.getContext())
                .load(new File(String.valueOf(model_list.get(position).getFile())))
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override((int) ((double) width / 3.0), (int) ((height / (double) width) * (double) (width / 3)))
                .into(holder.resim);

    }

    @Override
    public int getItemCount() {
        return model_list.size();
    }

    public interface DetailsAdapterListener {
        void onClick(View v, int position);

        void onLongClick(View v, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView resim,sil;
        public TextView loading;
        public CardView card_view;

        public ViewHolder(View view) {
            super(view);

            // Keeps the given aspect ratio at one third of the width, where width / 3 is integer
            // division. Example with 1080 x 1920: the width is 360 and the height is (1920 /
            // 1080.0) * 360 = 640.
            int yukseklik=(int) ((height/ (double) width) * (double) (width / 3));
            int genislik=(int) ((double) width / 3.0);

            card_view= view.findViewById(R.id.card_view);
            card_view.setCardElevation(12);

            sil=view.findViewById(R.id.sil);
            sil.setTag("sil");

            resim = view.findViewById(R.id.person_photo);
            loading = view.findViewById(R.id.loadingyazi);

            // This is pure int arithmetic evaluated left to right. With 1080 x 1920, 1920 / 1080
            // is 1, so the label height is 1 * 1080 / 3 = 360.
            loading
                    .getLayoutParams()
                    .height = height / width * width / 3;

            resim
                    .getLayoutParams()
                    .width = genislik;
            resim
                    .getLayoutParams()
                    .height = yukseklik;

            card_view.getLayoutParams().width=genislik;
            card_view.getLayoutParams().height=yukseklik;

            sil.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition can return NO_POSITION (-1) while an item is being
                    // removed or a layout is pending. The listener receives that value as is.
                    onClickListener.onClick(view, getAdapterPosition());
                }
            });

            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onClick(view, getAdapterPosition());
                }
            });

        }
    }
}
