/*
 * Reads the name, node and id extras and sets up an empty grid, then asks Firestore for one
 * subcollection and fills the grid when the answer arrives. The list field is the adapter's
 * backing list, so the success callback only appends to it and calls notifyDataSetChanged. With
 * islast, the lastid extra adds one more level: node AsimData1, lastid 2 and id c read
 * AsimData1/2/AsimData1/c/AsimData1. Subclasses swap the tile adapter through createAdapter.
 */
package com.talrodex.tvlive.asimtv3.acitvities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.talrodex.tvlive.asimtv3.AutoFitGridLayoutManager;
import com.talrodex.tvlive.asimtv3.R;
import com.talrodex.tvlive.asimtv3.adapters.RecyclerAdapterMain;
import com.talrodex.tvlive.asimtv3.models.MainModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A category's tiles under its name: the enabled documents of node/id/node, or, for a category
 * inside another (islast), of node/lastid/node/id/node.
 */
public class Category_List_Activity extends AppCompatActivity {
    /**
     * Shared by the adapter and the query callback; only the success listener adds to it.
     */
    List<MainModel> list = new ArrayList<>();

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_category_list);
        Intent intent = getIntent();
        final String id = intent.getStringExtra("id");
        String node = intent.getStringExtra("node");
        setTitle(intent.getStringExtra("name"));
        // Made before the query so the callback can notify it; createAdapter is the hook
        // Front_Cat_Activity overrides.
        final RecyclerView.Adapter<?> adapter = createAdapter(this.list);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rec);
        recyclerView.setLayoutManager(new AutoFitGridLayoutManager(this, 400));
        recyclerView.setAdapter(adapter);
        CollectionReference collection = FirebaseFirestore.getInstance().collection(node);
        if (intent.getBooleanExtra("islast", false)) {
            collection = collection.document(intent.getStringExtra("lastid")).collection(node);
        }
        // Only a success listener is attached, so a failed read leaves the grid empty.
        collection.document(id).collection(node).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            public void onSuccess(QuerySnapshot querySnapshot) {
                for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
                    MainModel mainModel = documentSnapshot.toObject(MainModel.class);
                    // Disabled documents are skipped and never reach the grid.
                    if (mainModel.enable) {
                        mainModel.setId(documentSnapshot.getId());
                        // A category tapped here reads its tiles below this one
                        mainModel.lastid = id;
                        Category_List_Activity.this.list.add(mainModel);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    protected RecyclerView.Adapter<?> createAdapter(List<MainModel> list) {
        return new RecyclerAdapterMain(list, this);
    }
}
