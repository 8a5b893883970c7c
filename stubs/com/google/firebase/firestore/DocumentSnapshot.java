// Stand-in for a Cloud Firestore document; see CollectionReference. toObject maps its fields by
// name with Gson, leaving out fields marked @Exclude.
package com.google.firebase.firestore;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public class DocumentSnapshot {
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        public boolean shouldSkipField(FieldAttributes field) {
            return field.getAnnotation(Exclude.class) != null;
        }

        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();
    private final String id;
    private final JsonElement data;

    DocumentSnapshot(String id, JsonElement data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public <T> T toObject(Class<T> type) {
        // Gson fills fields directly, private ones included, where Firestore maps public fields
        // and bean properties.
        return GSON.fromJson(data, type);
    }
}
