/*
 * Fills list rows from an array of strings, shown in a BNazanin typeface loaded once from assets
 * and inflated from item_show_text. A flag chosen at construction turns on a second mode. In that
 * mode newly inflated rows get a transparent background and the text is centred both horizontally
 * and vertically. The two-argument constructor leaves the flag false.
 */
package valvario.fadakiyeh.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import valvario.fadakiyeh.R;

public class ShowTextAdapter extends BaseAdapter{

    Context mContext;
    String[] mZendeginameText;
    Typeface typeface;
    /**
     * Defaults to false and is set only by the three-argument constructor, after the delegated
     * setup has run.
     */
    boolean mMadahiText;

    public ShowTextAdapter(Context context, String[] zendeginameText, boolean madahiText){
        // Delegation performs the context, array and typeface setup first, and the flag is
        // assigned afterwards.
        this(context, zendeginameText);
        mMadahiText = madahiText;
    }

    public ShowTextAdapter(Context context, String[] zendeginameText){
        mContext = context;
        mZendeginameText = zendeginameText;
        String BNazaninFont = "BNazanin.ttf";
        typeface = Typeface.createFromAsset(mContext.getAssets(), "font/"+BNazaninFont);
    }

    @Override
    public int getCount() {
        return mZendeginameText.length;
    }

    @Override
    public Object getItem(int i) {
        return mZendeginameText[i];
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
            v = li.inflate(R.layout.item_show_text, null);
            // The background is cleared only at inflation time, so a recycled row keeps whatever
            // background it already had.
            if (mMadahiText) {
                v.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        viewHolder = new ViewHolder(v);
        // Gravity changes only in the flagged mode, and otherwise the layout's own gravity stands.
        if (mMadahiText){
            viewHolder.zendeginameTxt.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        }
        // The typeface is applied on every call, recycled row or not.
        viewHolder.zendeginameTxt.setTypeface(typeface);
        viewHolder.zendeginameTxt.setText(getItem(i).toString());
        return v;
    }

    public class ViewHolder{
        TextView zendeginameTxt;
        public ViewHolder(View v){
            zendeginameTxt = (TextView) v.findViewById(R.id.item_text);
        }
    }
}
