/*
 * Fills list rows from an array of strings, alternating two styles by whether the position is even
 * or odd. Both typefaces are loaded once in the constructor. Rows are inflated from item_khotbeh
 * and its khotbeh_text view. A constructor flag decides whether even rows use BZar or BNazanin,
 * and odd rows always use BNazanin.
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

public class ZiyaratNameAdapter extends BaseAdapter {

    String[] mZiyaratName;
    Typeface mBNazaninFace, mBZarFace;
    Context mContext;
    String mBZarFont = "BZarBd.ttf";
    String mBNazaninFont = "BNazanin.ttf";
    /**
     * Fixed at construction, this flag affects only even positions.
     */
    boolean mZiyaratNameBoolean;

    public ZiyaratNameAdapter(Context context, String[] ziyaratName, boolean ziyaratNameBoolean){
        mContext = context;
        mZiyaratName = ziyaratName;
        mZiyaratNameBoolean = ziyaratNameBoolean;
        // Field initializers have already set both font names before these loads run.
        mBNazaninFace = Typeface.createFromAsset(mContext.getAssets(), "font/"+mBNazaninFont);
        mBZarFace = Typeface.createFromAsset(mContext.getAssets(), "font/"+mBZarFont);
    }

    @Override
    public int getCount() {
        return mZiyaratName.length;
    }

    @Override
    public Object getItem(int i) {
        return mZiyaratName[i];
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        ViewHolder viewHolder;
        // Inflation occurs only when the list supplies no recycled row.
        if (v == null){
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.item_khotbeh, null);
        }
        // The holder is rebuilt on each call, so item_khotbeh must contain khotbeh_text.
        viewHolder = new ViewHolder(v);
        // Even positions such as 0, 2 and 4 get khotbeh_arabic_selector. With the flag true, i=4
        // shows BZar, and with it false, BNazanin. Odd positions get khotbeh_farsi_slector with
        // BNazanin. Each branch sets both background and typeface, so recycled rows are fully
        // restyled.
        if (i%2 == 0){
            viewHolder.khotbehText.setBackgroundResource(R.drawable.khotbeh_arabic_selector);
            if (mZiyaratNameBoolean) {
                viewHolder.khotbehText.setTypeface(mBZarFace);
            }else{
                viewHolder.khotbehText.setTypeface(mBNazaninFace);
            }
        }else{
            viewHolder.khotbehText.setBackgroundResource(R.drawable.khotbeh_farsi_slector);
            viewHolder.khotbehText.setTypeface(mBNazaninFace);
        }

        // The string from getItem becomes the row text.
        viewHolder.khotbehText.setText(getItem(i).toString());

        return v;
    }

    public class ViewHolder{
        TextView khotbehText;
        public ViewHolder(View v){
            khotbehText = (TextView) v.findViewById(R.id.khotbeh_text);
        }
    }
}
