/*
 * Presents an array of strings as list rows inflated from item_ahadis_list, each shown in one
 * BNazanin typeface that is loaded once from assets and shared by every row.
 */
package valvario.fadakiyeh.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import valvario.fadakiyeh.R;

public class AhadisListAdapter extends BaseAdapter{

    Context mContext;
    String[] mPayamakType;
    String BNazaninFont;
    /**
     * Created once in the constructor from "font/BNazanin.ttf", then applied to each row in
     * getView.
     */
    Typeface bNazaninFace;

    public AhadisListAdapter(Context context,String[] payamakType){
        mContext = context;
        mPayamakType = payamakType;
        BNazaninFont = "BNazanin.ttf";
        bNazaninFace = Typeface.createFromAsset(mContext.getAssets(), "font/"+BNazaninFont);
    }

    @Override
    public int getCount() {
        // The row count equals the array length, so an empty array shows no rows.
        return mPayamakType.length;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        ViewHolder viewHolder;

        // A recycled row is reused, and only a missing one causes inflation.
        if(v == null){
            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = li.inflate(R.layout.item_ahadis_list, null);
        }

        // The holder looks the text view up on every call, so the layout must contain
        // ahadis_list_text.
        viewHolder = new ViewHolder(v);
        viewHolder.payamakText.setTypeface(bNazaninFace);
        viewHolder.payamakText.setText(getItem(i).toString());
        return v;
    }
    @Override
    public Object getItem(int i) {
        // Returns the string itself, which getView turns into row text through toString.
        return mPayamakType[i];
    }
    @Override
    public long getItemId(int i) {
        return 0;
    }

    public class ViewHolder{
        TextView payamakText;
        public ViewHolder(View v){
            payamakText = (TextView) v.findViewById(R.id.ahadis_list_text);
        }
    }

}
