/*
 * Feeds an AdapterView with AppList entries, each row showing a name, an image that Glide loads
 * from the entry's image address, and a blinking install label. getView inflates a row only when
 * no recycled view is passed in, and caches the row's child views in a ViewHolder tag so later
 * calls only rebind the text and image. getItem and getItemId both return the position itself
 * rather than the entry.
 */
package aadhar.onlineaadharcard.updateaadharcard.splashexit.adapter;

import aadhar.onlineaadharcard.updateaadharcard.R;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.model.AppList;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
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

public class AppList_AdapterExit extends BaseAdapter {

    ArrayList<AppList> appLists = new ArrayList<>();
    private Activity activity;
    private LayoutInflater inflater = null;
    int width;


    public AppList_AdapterExit(Activity activity, ArrayList<AppList> appLists) {
        this.activity = activity;
        this.appLists = appLists;
        // The inflater field is set here, yet getView inflates through LayoutInflater.from
        // instead.
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return appLists.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, so callers look up the entry through appLists
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // The screen width in pixels is read again on every row request and kept in a field.
        width = displayMetrics.widthPixels;

        if (convertView == null) {

            convertView = LayoutInflater.from(
                    activity).inflate(R.layout.list_appstore_exit, parent, false);

            holder = new ViewHolder();

            holder.logo = convertView.findViewById(R.id.imglogo);

            holder.name = convertView.findViewById(R.id.txtname);

            holder.install = convertView.findViewById(R.id.txtInstall);

            // The blink animation is attached only when a row is first created; a recycled row
            // keeps the animation it already has.
            Animation startAnimation = AnimationUtils.loadAnimation(activity, R.anim.blink);
            holder.install.setAnimation(startAnimation);

            convertView.setTag(holder);
        } else {
            // A non-null convertView is a row this adapter inflated earlier, so its tag already
            // holds a ViewHolder for the cast.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(appLists.get(position).getAppName());

        // The launcher icon shows until the image loads, then crossFade blends the image in.
        Glide.with(activity).load(appLists.get(position).getAppImage()).centerCrop().placeholder(R.mipmap.ic_launcher).crossFade().into(holder.logo);

        System.gc();

        return convertView;
    }

    static class ViewHolder {
        ImageView logo;
        TextView name, install;
    }
}
