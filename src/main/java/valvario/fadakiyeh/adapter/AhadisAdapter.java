/*
 * Supplies list rows from an array of strings, each row styled by its position in a repeating
 * cycle of three backgrounds and typefaces. The constructor loads both typefaces once from the
 * assets "font/" folder, and every row shares them. getView reuses a recycled row when one is
 * passed in, or inflates item_khotbeh when none is. It then looks up the text view, applies the
 * style for the position and sets the string.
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

public class AhadisAdapter extends BaseAdapter{

    Context mContext;
    String[] mAhadis;
    /**
     * Built once in the constructor so that getView never reads font assets while scrolling.
     */
    Typeface mBNazaninFace, mBZarFace;
    String mBZarFont = "BZarBd.ttf";
    String mBNazaninFont = "BNazanin.ttf";

    public AhadisAdapter(Context context,String[] ahadis){
        mContext = context;
        mAhadis = ahadis;
        // Field initializers run before this body, so the font names are already set here.
        mBNazaninFace = Typeface.createFromAsset(mContext.getAssets(), "font/"+mBNazaninFont);
        mBZarFace = Typeface.createFromAsset(mContext.getAssets(), "font/"+mBZarFont);
    }

    @Override
    public int getCount() {
        return mAhadis.length;
    }

    @Override
    public Object getItem(int i) {
        return mAhadis[i];
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        ViewHolder viewHolder;
        // Inflation happens only when the list offers no recycled row, and the new row is inflated
        // without a parent.
        if (view == null){
            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = li.inflate(R.layout.item_khotbeh, null);
        }

        // The holder is rebuilt on every call, so the layout must contain khotbeh_text or
        // khotbehText is null.
        viewHolder = new ViewHolder(v);
        // Position modulo 3 picks the style: 0,3,6 get khotbeh_arabic_selector with BZar, 1,4,7
        // get khotbeh_farsi_slector with BZar, and 2,5,8 get title_hadis_selector with BNazanin.
        // For example, i=7 gives 7%3=1. Every branch sets both the background and the typeface, so
        // a recycled row never keeps another position's style.
        if (i%3 == 0){
            viewHolder.khotbehText.setBackgroundResource(R.drawable.khotbeh_arabic_selector);
            viewHolder.khotbehText.setTypeface(mBZarFace);
        }else if (i%3 == 1){
            viewHolder.khotbehText.setBackgroundResource(R.drawable.khotbeh_farsi_slector);
            viewHolder.khotbehText.setTypeface(mBZarFace);
        }else{
            viewHolder.khotbehText.setBackgroundResource(R.drawable.title_hadis_selector);
            viewHolder.khotbehText.setTypeface(mBNazaninFace);
        }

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
