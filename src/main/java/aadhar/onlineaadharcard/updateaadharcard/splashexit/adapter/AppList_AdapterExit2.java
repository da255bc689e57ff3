/*
 * Binds AppList entries to rows of list_appstore_exit2, each with a name, an image loaded by
 * Glide, a blinking install label, and a rating text paired with a star image. A row is inflated
 * only when no recycled view is passed in, and it keeps its child views in a ViewHolder tag. The
 * rating does not come from the entry: each getView call draws fresh random values, so the same
 * row can show a different rating every time it is bound. The position serves as both the item and
 * its id.
 */
package aadhar.onlineaadharcard.updateaadharcard.splashexit.adapter;

import aadhar.onlineaadharcard.updateaadharcard.R;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.model.AppList;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

public class AppList_AdapterExit2 extends BaseAdapter {

    private Activity activity;
    private ArrayList<AppList> appLists = new ArrayList<>();
    /**
     * Scratch field for the most recent random rating, used only between the draw and its
     * formatting in getView.
     */
    private double randomValue;
    /**
     * max and min bound the drawn ratings; other bounds could give strings that match none of the
     * six branches below, leaving the row's earlier text and star in place.
     */
    private double max = 4.9;
    private double min = 4.3;


    public AppList_AdapterExit2(Activity activity, ArrayList<AppList> appLists) {
        this.activity = activity;
        this.appLists = appLists;
    }

    @Override
    public int getCount() {

        return appLists.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(
                    activity).inflate(R.layout.list_appstore_exit2, parent, false);

            holder = new ViewHolder();

            holder.logo = convertView.findViewById(R.id.imglogo);

            holder.star = convertView.findViewById(R.id.ivStar);
            holder.name = convertView.findViewById(R.id.txtname);
            holder.rating = convertView.findViewById(R.id.txtRating);
            holder.install = convertView.findViewById(R.id.txtInstall);

            Animation startAnimation = AnimationUtils.loadAnimation(activity, R.anim.blink);
            holder.install.setAnimation(startAnimation);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(appLists.get(position).getAppName());

        Glide.with(activity).load(appLists.get(position).getAppImage()).centerCrop().placeholder(R.mipmap.ic_launcher).crossFade().into(holder.logo);

        // A new Random is made on every call, so nothing ties a rating to a position.
        Random random = new Random();


        // Shows a random rating between min and max with the matching star image
        for (int k = 0; k < appLists.size(); k++) {

            // Uniform value in [4.3, 4.9); cutting it to one decimal gives strings from "4.3" to
            // "4.8".
            randomValue = min + (max - min) * random.nextDouble();

            // Flooring first keeps "%.1f" from rounding up: nextDouble 0.25 gives 4.3 + 0.6 × 0.25
            // = 4.45, times 10 is 44.5, floored to 44, divided to 4.4, printed "4.4". Locale.US
            // keeps a period as the decimal mark so the comparisons below match.
            String str = String.format(Locale.US, "%.1f", Math.floor(randomValue * 10) / 10);
            Log.d("AppList_AdapterExit2", "getView: string " + str);

            // The loop runs once for every entry in the whole list and each pass overwrites the
            // same holder, so the row keeps the rating and star of the final pass.
            if (str.equals("4.8")) {
                holder.rating.setText("4.8");
                holder.star.setImageResource(R.mipmap.fstar4_8);
            } else if (str.equals("4.7")) {
                holder.rating.setText("4.7");
                holder.star.setImageResource(R.mipmap.fstar4_7);
            } else if (str.equals("4.6")) {
                holder.rating.setText("4.6");
                holder.star.setImageResource(R.mipmap.fstar4_6);
            } else if (str.equals("4.5")) {
                holder.rating.setText("4.5");
                holder.star.setImageResource(R.mipmap.fstar4_5);
            } else if (str.equals("4.4")) {
                holder.rating.setText("4.4");
                holder.star.setImageResource(R.mipmap.fstar4_4);
            } else if (str.equals("4.3")) {
                holder.rating.setText("4.3");
                holder.star.setImageResource(R.mipmap.fstar4_3);
            }

        }


        System.gc();

        return convertView;
    }

    static class ViewHolder {
        ImageView logo, star;
        TextView name, install, rating;
    }
}
