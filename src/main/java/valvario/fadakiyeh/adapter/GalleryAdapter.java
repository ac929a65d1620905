/*
 * Feeds an adapter view one image per entry of an int array of drawable resource ids, in array
 * order. getCount bounds the positions to the array and getItem boxes the id at a position.
 * getView inflates item_gallery only when no recycled view is passed, then reaches its image
 * through a ViewHolder and sets that id on it.
 */
package valvario.fadakiyeh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import valvario.fadakiyeh.R;

/**
 * Gallery of images; each entry of the array is a drawable resource id shown in its item.
 */
public class GalleryAdapter extends BaseAdapter{

    Context mContext;
    int[] mImages;

    public GalleryAdapter(Context context,int[] images){
        mContext = context;
        mImages = images;
    }

    @Override
    public int getCount() {
        return mImages.length;
    }

    @Override
    public Object getItem(int i) {
        return mImages[i];
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        ViewHolder viewHolder;
        if (v == null){
            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The ImageView is the root of item_gallery, as GalleryActivity casts each child to it.
            v = li.inflate(R.layout.item_gallery, null);
        }
        viewHolder = new ViewHolder(v);
        // The cast unboxes the Integer from getItem, so position 2 shows mImages[2]; a position
        // outside the array throws ArrayIndexOutOfBoundsException in getItem.
        viewHolder.mItemGallery.setImageResource((int)getItem(i));

        return v;
    }

    public class ViewHolder{
        ImageView mItemGallery;
        public ViewHolder(View v){
            mItemGallery = (ImageView) v.findViewById(R.id.item_galleri_img);
        }
    }
}
