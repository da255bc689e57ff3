/*
 * Shows a list of AppList entries as cards in a RecyclerView, each with the entry's name and an
 * image that Glide loads from the entry's image address. The constructor keeps the caller's list
 * and builds an inflater from the context. onCreateViewHolder inflates one card per holder, and
 * onBindViewHolder fills it for a position. Tapping a card opens the entry's app URL with an
 * ACTION_VIEW intent, and a toast appears when no activity can handle it.
 */
package aadhar.onlineaadharcard.updateaadharcard.splashexit.adapter;

import aadhar.onlineaadharcard.updateaadharcard.R;
import aadhar.onlineaadharcard.updateaadharcard.splashexit.model.AppList;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AppLIstAdapterSplash extends RecyclerView.Adapter<AppLIstAdapterSplash.AppListViewHolder> {

    Context context;
    LayoutInflater layoutInflater;
    /**
     * The empty list is replaced by the constructor's argument, so the adapter reads the caller's
     * own list and sees the caller's changes once it is notified.
     */
    ArrayList<AppList> appLists = new ArrayList<>();
    /**
     * Holds only the card inflated most recently; each holder keeps its own view.
     */
    View view;

    public AppLIstAdapterSplash(Context context, ArrayList<AppList> appLists) {

        this.context = context;
        this.appLists = appLists;
        layoutInflater = LayoutInflater.from(context);

    }


    @Override
    public int getItemCount() {
        return appLists.size();
    }


    @Override
    public void onBindViewHolder(AppListViewHolder holder, int position) {


        holder.nameView.setText(appLists.get(position).getAppName());

        // The launcher icon shows until the bitmap arrives, and centerCrop fills the image view by
        // cutting off overflow.
        Glide.with(context).load(appLists.get(position).getAppImage())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.logoView);


    }


    @Override
    public AppListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = layoutInflater.inflate(R.layout.list_appstore_splash, parent, false);
        return new AppListViewHolder(view);
    }

    class AppListViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView logoView;
        CardView cardView;


        public AppListViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.txtName);
            // Selecting the text view lets long names scroll when the layout sets a marquee
            // ellipsize.
            nameView.setSelected(true);
            logoView = itemView.findViewById(R.id.imgLogo);

            cardView = itemView.findViewById(R.id.card_view);


            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // getAdapterPosition is read at click time rather than when the holder is
                    // built, so a reused holder opens the URL of the item it currently shows.
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(appLists.get(getAdapterPosition()).getAppUrl())));
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(context,
                                "You don't have Google Play installed",
                                Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }


}
