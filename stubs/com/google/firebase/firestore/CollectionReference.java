// Stand-in for a Cloud Firestore collection. The remote database is the JSON file named by the
// system property firestore.data, read anew on every get(): its top-level keys are collection paths
// ("AsimData1", "AsimData1/<id>/AsimData1"), each an object of documents by id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) {
        this.path = path;
    }

    /**
     * No check that id is non-null or names a document, which Firestore enforces.
     */
    public DocumentReference document(String id) {
        return new DocumentReference(path + "/" + id);
    }

    /**
     * The documents in id order; none for a collection the file lacks. The task fails when the
     * file can't be read or parsed.
     */
    public Task<QuerySnapshot> get() {
        // Reads the file in this call and returns a task already complete, where Firestore answers
        // later over the network.
        try (Reader reader = new InputStreamReader(new FileInputStream(System.getProperty("firestore.data")), StandardCharsets.UTF_8)) {
            JsonObject documents = new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject(path);
            List<DocumentSnapshot> list = new ArrayList<>();
            if (documents != null) {
                for (String id : new TreeSet<>(documents.keySet())) {
                    list.add(new DocumentSnapshot(id, documents.get(id)));
                }
            }
            return Tasks.forResult(new QuerySnapshot(list));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
