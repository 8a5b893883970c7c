/*
 * Binds MainModel items to the same row layout as FrontCatAdapterMain and routes taps by the
 * item's type, using the keys in CommonKeys. A "card" item opens Category_List_Activity and a
 * "cat" item opens Front_Cat_Activity, both with the item's id, name and a fixed node. Any other
 * item falls through to its openIn value, which opens an external viewer, Browser_Activity or
 * Exo_Player. The constructor's list and context are kept for the adapter's life.
 */
package com.talrodex.tvlive.asimtv3.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrodex.tvlive.asimtv3.R;
import com.talrodex.tvlive.asimtv3.acitvities.Browser_Activity;
import com.talrodex.tvlive.asimtv3.acitvities.Category_List_Activity;
import com.talrodex.tvlive.asimtv3.acitvities.Exo_Player;
import com.talrodex.tvlive.asimtv3.acitvities.Front_Cat_Activity;
import com.talrodex.tvlive.asimtv3.commonKeys.CommonKeys;
import com.talrodex.tvlive.asimtv3.models.MainModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapterMain extends RecyclerView.Adapter<RecyclerAdapterMain.ViewHolder> {

    /**
     * Overwritten by the constructor, so the adapter reads the caller's list directly.
     */
    List<MainModel> list = new ArrayList<>();
    Context context;

    public RecyclerAdapterMain(List<MainModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The item is captured at bind time, so the listener below acts on the item that was bound
        // here.
        final MainModel oneImg = list.get(position);
        // The placeholder shows until the thumbnail loads.
        Picasso.get().load(oneImg.getUrl()).placeholder(R.drawable.ic_thumbnail).into(holder.imageView);
        holder.name.setText(oneImg.getName());

        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checked ignoring case, card before cat; here card passes no lastid or islast
                // extras, unlike FrontCatAdapterMain.
                if (oneImg.type.equalsIgnoreCase(CommonKeys.card)) {

                    Intent intent = new Intent(context, Category_List_Activity.class);
                    intent.putExtra("id", oneImg.getId());
                    intent.putExtra("name", oneImg.getName());
                    intent.putExtra("node", "AsimData1");
                    context.startActivity(intent);

                } else if (oneImg.type.equalsIgnoreCase(CommonKeys.cat)) {

                    Intent intent = new Intent(context, Front_Cat_Activity.class);
                    intent.putExtra("id", oneImg.getId());
                    intent.putExtra("name", oneImg.getName());
                    intent.putExtra("node", "AsimData1");
                    context.startActivity(intent);
                } else {

                    // Checked in the order link, bro, exo; any other openIn value leaves the tap
                    // with no effect.
                    if (oneImg.getOpenIn().equalsIgnoreCase("link")) {

                        // ACTION_VIEW throws when no app can open the URI; the catch shows "Not
                        // found" instead of letting the exception escape the click.
                        try {

                            String url = oneImg.getLink();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            context.startActivity(i);
                        } catch (Exception e) {

                            e.printStackTrace();

                            Toast.makeText(context, "Not found", Toast.LENGTH_SHORT).show();
                        }

                    } else if (oneImg.getOpenIn().equalsIgnoreCase("bro")) {
                        Intent intent = new Intent(context, Browser_Activity.class);
                        intent.putExtra("url", oneImg.getLink());
                        context.startActivity(intent);

                    } else if (oneImg.getOpenIn().equalsIgnoreCase("exo")) {

                        Intent intent = new Intent(context, Exo_Player.class);
                        intent.putExtra("url", oneImg.getLink());
                        context.startActivity(intent);
                    }
                }
            }
        });

        Log.d("adapter", "img url " + oneImg.getUrl());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's text, image and clickable container views, so binding needs no view
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView imageView;
        LinearLayout row;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.txt);
            imageView = itemView.findViewById(R.id.img);
            row = itemView.findViewById(R.id.row);
        }
    }
}
