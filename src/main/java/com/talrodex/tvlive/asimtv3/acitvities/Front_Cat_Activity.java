/*
 * Changes only the adapter. The query, path and title logic stay in Category_List_Activity, which
 * calls createAdapter from its onCreate, so FrontCatAdapterMain decides what a tap opens.
 */
package com.talrodex.tvlive.asimtv3.acitvities;

import androidx.recyclerview.widget.RecyclerView;

import com.talrodex.tvlive.asimtv3.adapters.FrontCatAdapterMain;
import com.talrodex.tvlive.asimtv3.models.MainModel;

import java.util.List;

/**
 * A front category: its tiles load as in Category_List_Activity, and a card among them opens the
 * category one level deeper.
 */
public class Front_Cat_Activity extends Category_List_Activity {
    protected RecyclerView.Adapter<?> createAdapter(List<MainModel> list) {
        return new FrontCatAdapterMain(list, this);
    }
}
