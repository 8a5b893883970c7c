/*
 * Shows each MainModel as a row with a Picasso-loaded thumbnail and its name, and turns a tap into
 * navigation. A "card" item opens Category_List_Activity with its id, name, a fixed node and its
 * lastid. Any other item is routed by its openIn value to Exo_Player, Browser_Activity or an
 * external ACTION_VIEW intent. The constructor's list and context are kept for the adapter's life,
 * and that context starts every activity.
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
import com.talrodex.tvlive.asimtv3.models.MainModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class FrontCatAdapterMain extends RecyclerView.Adapter<FrontCatAdapterMain.ViewHolder> {

    /**
     * Replaced by the constructor argument, so the adapter shows the caller's own list; edits to
     * it need a RecyclerView notify call before rows update.
     */
    List<MainModel> list = new ArrayList<>();
    Context context;
    /**
     * Compared ignoring case with MainModel.type, so "Card" or "CARD" also opens the category
     * list.
     */
    String card = "card";

    public FrontCatAdapterMain(List<MainModel> list, Context context) {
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

        final MainModel oneImg = list.get(position);
        Picasso.get().load(oneImg.getUrl()).placeholder(R.drawable.ic_thumbnail).into(holder.imageView);
        holder.name.setText(oneImg.getName());

        // A new listener is set on every bind and replaces the previous item's listener, so a
        // recycled row always acts on the item it now shows.
        holder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (oneImg.type.equalsIgnoreCase(card)){

                    Intent intent = new Intent(context, Category_List_Activity.class);

                    intent.putExtra("id", oneImg.getId());
                    intent.putExtra("name", oneImg.getName());
                    intent.putExtra("node", "AsimData1");
                    intent.putExtra("lastid",oneImg.lastid);
                    // Unlike RecyclerAdapterMain, this screen's card branch also passes lastid and
                    // a true islast.
                    intent.putExtra("islast",true);
                    context.startActivity(intent);


                }else {

                    // An openIn value other than exo, bro or link matches no branch, so the tap
                    // does nothing.
                    if (oneImg.getOpenIn().equalsIgnoreCase("exo")) {
                        Intent intent = new Intent(context, Exo_Player.class);
                        intent.putExtra("url", oneImg.getLink());
                        context.startActivity(intent);
                    } else if (oneImg.getOpenIn().equalsIgnoreCase("bro")) {
                        Intent intent = new Intent(context, Browser_Activity.class);
                        intent.putExtra("url", oneImg.getLink());
                        context.startActivity(intent);
                    } else if (oneImg.getOpenIn().equalsIgnoreCase("link")) {

                        // Starting ACTION_VIEW throws when no installed app handles the URI; the
                        // catch turns that into a short "Not found" toast.
                        try {

                            String url = oneImg.getLink();
                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            context.startActivity(i);
                        } catch (Exception e) {

                            e.printStackTrace();

                            Toast.makeText(context, "Not found", Toast.LENGTH_SHORT).show();
                        }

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
