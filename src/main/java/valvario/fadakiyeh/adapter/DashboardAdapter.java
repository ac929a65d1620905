/*
 * Shows an array of drawable resource ids as rows of images, with the id at each position set as
 * the background of that row's ImageView.
 */
package valvario.fadakiyeh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import valvario.fadakiyeh.R;

public class DashboardAdapter extends BaseAdapter{

    Context mContext;
    /**
     * Each entry must be a drawable resource id, because getView passes it straight to
     * setBackgroundResource.
     */
    int[] mItemImage;

    public DashboardAdapter(Context context,int[] itemImage){
        mContext = context;
        mItemImage = itemImage;
    }

    @Override
    public int getCount() {
        return mItemImage.length;
    }

    @Override
    public Object getItem(int i) {
        // The int is autoboxed to Integer here, and the (int) cast in getView unboxes it.
        return mItemImage[i];
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        ViewHolder viewHolder;
        // Inflates item_dashboard only when no recycled row is supplied.
        if (v == null){
            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = li.inflate(R.layout.item_dashboard, null);
        }
        viewHolder = new ViewHolder(v);
        viewHolder.mItemDashboard.setBackgroundResource((int)getItem(i));

        return v;
    }

    public class ViewHolder{
        ImageView mItemDashboard;
        public ViewHolder(View v){
            mItemDashboard = (ImageView) v.findViewById(R.id.item_dashboard_img);
        }
    }
}
