/*
 * Binds a list of Model_Kategori items to cards inflated from custom_kategori. Each card is sized
 * from the width given to the constructor, shows the item's name text, loads its image with Glide,
 * and hides the reklam view when the item's link is "0". RecyclerTouchListener is a separate
 * piece: it watches touches on a RecyclerView and reports taps and long presses on a child as
 * ClickListener callbacks carrying that child's adapter position. Holder sizes are computed in the
 * ViewHolder constructor from the outer adapter's width field, so the width must be set before the
 * first holder is created.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class Kategoriler_RecyclerAdapter extends RecyclerView.Adapter<Kategoriler_RecyclerAdapter.ViewHolder> {

    List<Model_Kategori> model_list;
    Context context;
    int width,height;

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * The argument order is height, then width; the shown holder sizing reads only width.
     */
    public Kategoriler_RecyclerAdapter(List<Model_Kategori> model_list,int height,int width) {
        this.model_list = model_list;
        this.width=width;
        this.height=height;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_kategori, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.kategori.setText(model_list.get(position).getIsim());
        // A link of exactly "0" makes the reklam view INVISIBLE, which keeps its space, so every
        // card keeps the same layout. Any other value shows it. The link must be non-null, because
        // equals is called on it.
        if (model_list.get(position).getLink().equals("0")) {
            holder.reklam.setVisibility(View.INVISIBLE);
        } else {
            holder.reklam.setVisibility(View.VISIBLE);
        }

        // Glide decodes at full ARGB_8888 quality and caches the original downloaded data on disk.
        // It shows a 10% size thumbnail while the full image loads into the same view.
        Glide.with(holder.resim.getContext())
                .load(model_list.get(position).getResim())
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .thumbnail(0.1f)
                .into(holder.resim);

    }

    @Override
    public int getItemCount() {
        return model_list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView kategori, reklam;
        public ImageView resim;
        public CardView card_view;

        public ViewHolder(View view) {
            super(view);

            // The card height keeps a 500:210 ratio to the width. For example, width 1000 gives
            // oran 2.0 and a height of (int)(210.0 × 2.0) = 420 px.
            double oran = (width / 500.0);
            card_view = view.findViewById(R.id.card_view);
            card_view.setCardElevation(12.0f);

            reklam = view.findViewById(R.id.reklam);
            resim = view.findViewById(R.id.person_photo);
            kategori = view.findViewById(R.id.kategori);
            // Layout params are changed in place before the view is attached, so the first layout
            // pass already uses these sizes.
            resim.getLayoutParams().width = width;
            int yukseklik = (int)(210.0*oran);
            resim.getLayoutParams().height = yukseklik;
            card_view.getLayoutParams().width = width;
            card_view.getLayoutParams().height = yukseklik;

        }
    }

    /**
     * Observes touches without taking them over: it returns false from interception, so scrolling
     * and child clicks keep working.
     */
    public static  class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{
        private GestureDetector gestureDetector;
        private Kategoriler_RecyclerAdapter.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final Kategoriler_RecyclerAdapter.ClickListener clickListener) {

            this.clickListener = clickListener;
            // onSingleTapUp returns true, so gestureDetector.onTouchEvent reports true on the lift
            // of a tap, and that drives onClick. A long press is reported from inside the detector
            // instead.
            gestureDetector=new GestureDetector(context,new GestureDetector.SimpleOnGestureListener(){
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress( MotionEvent e) {
                    View child=recyclerView.findChildViewUnder(e.getX(),e.getY());
                    if(child!=null && clickListener!=null){
                        clickListener.onLongClick(child,recyclerView.getChildPosition(child));
                    }
                }
            });

        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child=rv.findChildViewUnder(e.getX(),e.getY());
            // Because of short-circuiting, the detector is fed an event only when it lands on a
            // child and a listener is set. Touches in gaps between items never reach it.
            if(child!=null && clickListener!=null && gestureDetector.onTouchEvent(e)){
                clickListener.onClick(child,rv.getChildPosition(child));
            }
            // RecyclerView calls onTouchEvent only after an interception returns true, so the
            // empty onTouchEvent below is never reached.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Callbacks receive the touched item view and its adapter position from getChildPosition.
     */
    public interface ClickListener {
        void onClick(View view, int position);
        void onLongClick(View view, int position);
    }

}
