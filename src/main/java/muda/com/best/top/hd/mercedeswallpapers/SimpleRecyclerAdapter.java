/*
 * Feeds a staggered wallpaper grid from a Model_Walls list with two row kinds chosen by the
 * model's type. Type 0 is a full-span suggestion row holding a button, and any other type is a
 * wallpaper card. Cards are sized to a third of the given width at the height/width ratio, and
 * each image link is rewritten to ask for that size before Glide loads it. RecyclerTouchListener
 * turns taps and long presses on child views into ClickListener calls with the adapter position.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class SimpleRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Screen dimensions from the caller; ViewHolder and onBindViewHolder both derive the cell size
     * from them, so the card size and Glide's target size agree.
     */
    private int width,height;
    List<Model_Walls> model_list;

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }

    public SimpleRecyclerAdapter(List<Model_Walls> model_list,int height,int width) {
        this.height = height;
        this.width = width;
        this.model_list = model_list;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View v;
        switch (viewType) {
            case 0:
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                View oneriView = inflater.inflate(R.layout.custom_premiumonerisi, parent, false);
                ViewGroup.LayoutParams layoutParams = oneriView.getLayoutParams();
                // Full span stretches the suggestion row across every column of a
                // StaggeredGridLayoutManager; with other layout params nothing is changed.
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams sglp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                    sglp.setFullSpan(true);
                }
                vh = new ReklamType(oneriView);
                break;
            case 1:
                // create a new view
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_populer, parent, false);
                vh = new ViewHolder(v);
                break;
            default: break;
        }
        return vh;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Model_Walls model_wallpaper = model_list.get(position);
        if (model_wallpaper != null) {
            switch (model_wallpaper.getType()) {
                // Type 0 rows have nothing to bind, so the ViewHolder casts below only meet
                // holders created for view type 1.
                case 0: break;
                default:
                    // Example: width 1080 and height 1920 give width/3 = 360 by integer division,
                    // scaledHeight = 1.777… × 360 = 640 and scaledwidth = 360.0, so cells are
                    // 360×640.
                    double scaledHeight =((double)height/(double)width)*(width/3);
                    double scaledwidth =((double)width)/3.0;
                    String link;

                    link = model_list.get(position).getLink();
                // Each branch cuts the link at a marker and appends a size; in the example this
                // branch keeps the text before the first "540x720" and adds "360x640". If the
                // marker is absent, split returns the whole link and the suffix is appended to it.
                if(link.contains("unsplash.com")){
                    link =  link.split("540x720")[0]+(int)scaledwidth+"x"+(int)scaledHeight;
                }else if(link.contains("pexels.com")){
                    // Keeps the text before the first "&h=" and appends "&h=640" in the example,
                    // so any parameters after the height are dropped.
                    link = link.split("\\&h=")[0]+"&h="+(int) scaledHeight;
                }else if(link.contains("pixabay.com")){
                    // Here and in the next branch the backslash escapes the underscore and the dot
                    // matches any character; the link is cut at the first match and the literal
                    // suffix is added back.
                    link = link.split("\\__340.jpg")[0]+"__340.jpg";
                }else if(link.contains("oyunadam.com")){
                    link = link.split("\\_kucuk.jpg")[0]+"_kucuk.jpg";
                }else{
                    link = model_list.get(position).getLink();
                }
                    String editor = model_list.get(position).getEditor();
                    // Both branches set visibility because a recycled holder keeps its previous
                    // row's state; INVISIBLE keeps the badge's layout space.
                    if(editor.equals("0")){
                        ((ViewHolder) holder).premium.setVisibility(View.INVISIBLE);
                    }else{
                        ((ViewHolder) holder).premium.setVisibility(View.VISIBLE);
                    }
                    // DATA caches the downloaded source, a 10% thumbnail shows first, and override
                    // decodes to the cell size computed above.
                    Glide.with(((ViewHolder) holder).resim.getContext()).load(link).format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.DATA).thumbnail(0.1f).override((int) scaledwidth, (int) scaledHeight) .into(((ViewHolder) holder).resim);


                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return model_list.size();
    }

    @Override
    public int getItemViewType(int position) {
        Model_Walls model_wallpaper = model_list.get(position);
        if (model_wallpaper.getType() != 0) {
            return 1; // This is your normal wallpapers
        }
        return 0; // This is the premium suggestion row
    }

    static public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private ClickListener clickListener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {

            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report a tap on the up
                    // event, which triggers onClick in onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Short-circuiting means the detector only receives events that land on a child while
            // a listener is set.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            // Returning false never claims the gesture, so scrolling and child views still receive
            // it.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView resim;
        public TextView loading;
        public CardView card_view;
        public ImageView premium;


        public ViewHolder(View itemView) {
            super(itemView);
            // Same formula as onBindViewHolder, run once per created holder to fix the card, image
            // and loading text sizes.
            double scaledHeight = ((double)height/(double)width)*(width/3);
            double scaledwidth = ((double)width)/3.0;
            card_view = itemView.findViewById(R.id.popular_card_view);
            card_view.setCardElevation(12.0f);
            resim = itemView.findViewById(R.id.person_photo);
            loading = itemView.findViewById(R.id.loadingyazi);
            loading.getLayoutParams().height = (int) scaledHeight;
            resim.getLayoutParams().width = (int) scaledwidth;
            resim.getLayoutParams().height = (int) scaledHeight;
            card_view.getLayoutParams().width = (int) scaledwidth;
            card_view.getLayoutParams().height = (int) scaledHeight;
            premium = itemView.findViewById(R.id.premium);
        }
    }
    public class ReklamType extends RecyclerView.ViewHolder{
        Button abone;
        public ReklamType(View itemView){
            super(itemView);
            abone= itemView.findViewById(R.id.abonelikrcbutton);

        }

    }

}
