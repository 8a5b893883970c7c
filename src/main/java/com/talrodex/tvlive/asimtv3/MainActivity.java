/*
 * Home screen that shows entries from a Firestore collection in an auto-fitting grid, filtered by
 * each entry's enabled flag and an optional country list matched against a stored country code.
 * onCreate blocks screenshots, sets up push messaging, checks for a list of installed packages,
 * creates banner and interstitial ads, and starts Firestore reads for ad unit IDs, a second ad
 * source and an optional announcement dialog. Ad IDs and the country code are written to
 * SessionManager and read back later, so values fetched now take effect on a later launch or load.
 * onResume closes the screen when HelperClass.vpn reports true, and swipe-to-refresh reruns fetch.
 */
package com.talrodex.tvlive.asimtv3;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.talrodex.tvlive.asimtv3.acitvities.Live_Score;
import com.talrodex.tvlive.asimtv3.adapters.RecyclerAdapterMain;
import com.talrodex.tvlive.asimtv3.helper.HelperClass;
import com.talrodex.tvlive.asimtv3.location.BaseActivity;
import com.talrodex.tvlive.asimtv3.location.LocationClient;
import com.talrodex.tvlive.asimtv3.models.AdsModel;
import com.talrodex.tvlive.asimtv3.models.Announcement;
import com.talrodex.tvlive.asimtv3.models.FbAdsModel;
import com.talrodex.tvlive.asimtv3.models.Location;
import com.talrodex.tvlive.asimtv3.models.MainModel;
import com.talrodex.tvlive.asimtv3.sessionManager.SessionManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.onesignal.OneSignal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    private static final String TAG = "MainActivity";
    RecyclerAdapterMain adapter;
    /**
     * Firestore collection whose first document holds the ad unit IDs saved for the banner and the
     * interstitial.
     */
    String adsNode = "Asimtv-Ads";
    LinearLayout banner;
    /**
     * db and firebaseFirestore both come from FirebaseFirestore.getInstance(); db serves the ad
     * and announcement reads, firebaseFirestore the list query in fetch.
     */
    FirebaseFirestore db;
    FirebaseFirestore firebaseFirestore;
    /**
     * Set by a back press and reset by a timer two seconds later; a back press while it is true
     * finishes the activity.
     */
    private boolean exit = false;
    /**
     * Built during construction on the main thread, so runnables posted here, such as the
     * announcement's timed cancel, run on the UI thread.
     */
    private final Handler handler = new Handler();
    private InterstitialAd interstitial;
    /**
     * Backing list shared with the adapter; fetch changes it in place and then calls
     * notifyDataSetChanged, so the adapter must keep this same instance.
     */
    List<MainModel> list = new ArrayList<>();
    RecyclerView recyclerView;
    SessionManager sessionManager;
    SwipeRefreshLayout swipeRefreshLayout;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.swipeRefreshLayout = findViewById(R.id.swipe);
        // Firebase is initialised before the Firestore instance is requested on the next line.
        FirebaseApp.initializeApp(this);
        this.db = FirebaseFirestore.getInstance();
        this.banner = findViewById(R.id.banner_bottom_main);
        this.sessionManager = new SessionManager(this);
        // FLAG_SECURE: block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // Verbose output to the log, and no on-screen alerts from the push library itself.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
        // Refuse to run next to traffic sniffers, hooking frameworks and root tools
        isAppInstalled("app.greyshirts.sslcapture", "1");
        // Each match opens its own blocking dialog, so several matching packages stack several
        // dialogs.
        isAppInstalled("com.guoshi.httpcanary", "2");
        isAppInstalled("jp.co.taosoftware.android.packetcapture", "3");
        isAppInstalled("com.minhui.networkcapture", "4");
        isAppInstalled("com.packagesniffer.frtparlak", "5");
        isAppInstalled("com.guoshi.httpcanary.premium", "6");
        isAppInstalled("com.minhui.networkcapture.pro", "7");
        isAppInstalled("de.robv.android.xposed.installer", "8");
        isAppInstalled("com.topjohnwu.magisk", "Magisk Manager");
        isAppInstalled("com.topjohnwu.magisk", "11");
        isAppInstalled("org.freeandroidtools.root_checker", "12");
        isAppInstalled("com.joeykrim.rootcheck", "13");
        isAppInstalled("com.jrummyapps.rootchecker", "14");
        isAppInstalled("com.clivin.rootchecker", "15");
        isAppInstalled("com.anu.developers3k.rootchecker", "15");
        isAppInstalled("com.andreacioccarelli.rootchecker", "17");
        isAppInstalled("com.andreacioccarelli.rootchecker", "18");
        // The banner uses the ad unit ID stored on an earlier launch; the Firestore read below
        // only updates storage, so a changed ID takes effect on the next onCreate.
        new AdsHelper().createBanner(this, this.banner, this.sessionManager.getBanner());
        // The interstitial likewise, for displayInterstitial()
        this.interstitial = new InterstitialAd(this);
        // Same stored-ID rule as the banner; this interstitial is loaded now but shown only when
        // displayInterstitial is called.
        this.interstitial.setAdUnitId(this.sessionManager.getInterstitial());
        this.interstitial.loadAd(new AdRequest.Builder().build());
        // The country from the caller's IP filters the list from the next load on
        enqueue(getLocInterface().getLoc(LocationClient.lookupUrl, new HashMap<String, Object>()), new CallBack<Location>() {
            public void onNext(Location location) {
                // Only the country code from the response is kept; fetch matches it against each
                // entry's countries.
                MainActivity.this.sessionManager.setLocation(location.code);
            }
        });
        // Only the first document is read. Its IDs are saved for later launches and are not
        // applied to the banner or interstitial already created above.
        this.db.collection(this.adsNode).get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            public void onSuccess(QuerySnapshot querySnapshot) {
                try {
                    Iterator<DocumentSnapshot> it = querySnapshot.getDocuments().iterator();
                    if (it.hasNext()) {
                        AdsModel adsModel = it.next().toObject(AdsModel.class);
                        // If toObject returns null, getBanner throws here and the catch leaves the
                        // stored IDs unchanged.
                        new SessionManager(MainActivity.this).setBanner(adsModel.getBanner());
                        new SessionManager(MainActivity.this).setInterstitial(adsModel.getInterstitial());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Second ad source: the first document gives a banner placement, added to the same bottom
        // layout, and an interstitial placement that is shown as soon as it loads.
        this.db.collection("Asim-FB-Ads-1").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                // The isEmpty and size checks keep get(0) from running on an empty collection.
                if (task.isSuccessful() && !task.getResult().isEmpty() && task.getResult().getDocuments().size() > 0) {
                    FbAdsModel fbAdsModel = task.getResult().getDocuments().get(0).toObject(FbAdsModel.class);
                    // createBanner does not clear the layout, so this banner is added after the
                    // one AdsHelper placed there.
                    MainActivity.this.createBanner(MainActivity.this.findViewById(R.id.banner_bottom_main), fbAdsModel.getBanner());
                    final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(MainActivity.this, fbAdsModel.getInterstitial());
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                        public void onError(Ad ad, AdError adError) {
                            Log.e(MainActivity.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                        }

                        public void onAdLoaded(Ad ad) {
                            Log.d(MainActivity.TAG, "Interstitial ad is loaded and ready to be displayed!");
                            // Showing from onAdLoaded means this interstitial appears on launch
                            // once it has loaded, without waiting for displayInterstitial.
                            interstitialAd.show();
                        }

                        public void onAdClicked(Ad ad) {
                            Log.d(MainActivity.TAG, "Interstitial ad clicked!");
                        }

                        public void onLoggingImpression(Ad ad) {
                            Log.d(MainActivity.TAG, "Interstitial ad impression logged!");
                        }

                        public void onInterstitialDisplayed(Ad ad) {
                            Log.e(MainActivity.TAG, "Interstitial ad displayed.");
                        }

                        public void onInterstitialDismissed(Ad ad) {
                            Log.e(MainActivity.TAG, "Interstitial ad dismissed.");
                        }
                    };
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            public void onFailure(@NonNull Exception exception) {
                // Only the failure message is shown; no ad from this source is created.
                Toast.makeText(MainActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        // Announcement source: the first document decides whether a dialog appears; its shouldShow
        // value must equal "true", in any letter case.
        this.db.collection("Asim-SMS1").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            public void onSuccess(QuerySnapshot querySnapshot) {
                try {
                    Iterator<DocumentSnapshot> it = querySnapshot.getDocuments().iterator();
                    if (it.hasNext()) {
                        final Announcement announcement = it.next().toObject(Announcement.class);
                        // A missing shouldShow value makes equalsIgnoreCase throw, and the catch
                        // below skips the dialog.
                        if (announcement != null && announcement.getShouldShow().equalsIgnoreCase("true")) {
                            final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).setTitle(announcement.getTitle())
                                    .setMessage(announcement.getMsg()).setPositiveButton("Open", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    try {
                                        // A link that cannot be opened fails in startActivity and
                                        // shows "Invalid link" instead of crashing the screen.
                                        MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(announcement.getAppLink())));
                                    } catch (Exception e) {
                                        Toast.makeText(MainActivity.this, "Invalid link", Toast.LENGTH_SHORT).show();
                                        e.printStackTrace();
                                    }
                                }
                            }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.cancel();
                                }
                            }).setCancelable(false).show();
                            MainActivity.this.handler.postDelayed(new Runnable() {
                                public void run() {
                                    dialog.cancel();
                                }
                            }, 222220000L);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        this.firebaseFirestore = FirebaseFirestore.getInstance();
        this.recyclerView = findViewById(R.id.rec);
        this.adapter = new RecyclerAdapterMain(this.list, this);
        // Tells RecyclerView that adapter changes do not alter its own size, so it need not
        // re-measure itself on each update.
        this.recyclerView.setHasFixedSize(true);
        // 400 is the column width in pixels, compared with the view's pixel width; the manager
        // always uses at least two columns.
        this.recyclerView.setLayoutManager(new AutoFitGridLayoutManager(this, 400));
        this.recyclerView.setAdapter(this.adapter);
        // Initial load; the refresh listener below reruns the same query and replaces the list.
        fetch();
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                MainActivity.this.fetch();
            }
        });
    }

    // Drops the announcement's pending cancel, which would otherwise hold this activity for days
    @Override
    public void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows the interstitial created in onCreate only if it has finished loading; otherwise the
     * call does nothing.
     */
    public void displayInterstitial() {
        if (this.interstitial.isLoaded()) {
            this.interstitial.show();
        }
    }

    /**
     * Adds a 50 dp high banner to the given layout without removing existing views; load errors
     * are shown to the user as a long toast.
     */
    public void createBanner(LinearLayout linearLayout, String placementId) {
        AdView adView = new AdView(this, placementId, AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(adView);
        AdListener adListener = new AdListener() {
            public void onLoggingImpression(Ad ad) {
            }

            public void onAdClicked(Ad ad) {
            }

            public void onAdLoaded(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
                Toast.makeText(MainActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }
        };
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    }

    // When the package is present, shows a blocking dialog that closes the activity
    public boolean isAppInstalled(String packageName, String label) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which
            // becomes the false return and shows no dialog.
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.setTitle("Opps!");
            alertDialog.setMessage("There is Some Dangerous App Found in your Device uninstall them to use our app.");
            // The only button finishes the activity; since the dialog cannot be cancelled or
            // closed by an outside touch, the user has no other way out.
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    MainActivity.this.finish();
                }
            });
            alertDialog.show();
            // true means a dialog is now showing; onCreate ignores the return value.
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    protected void onResume() {
        super.onResume();
        try {
            // Checked on every resume, so a VPN turned on while the app was in the background
            // closes the screen on return; if the check throws, the error is printed and the
            // screen stays open.
            if (HelperClass.vpn(this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBackPressed() {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press and returns before the exit flag is touched.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // Example: a press at 0 s shows the toast and sets exit; a second press at 1.5 s finishes;
        // a press at 2.5 s finds exit reset by the timer and shows the toast again.
        if (this.exit) {
            finish();
        } else {
            Toast.makeText(this, "Press Again To Exit", Toast.LENGTH_SHORT).show();
        }
        // The timer runs on its own thread and only clears the flag.
        new Timer().schedule(new TimerTask() {
            public void run() {
                MainActivity.this.exit = false;
            }
        }, 2000);
        this.exit = true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Each listed item opens its target and nav_Rate opens the store page; any other id only
        // closes the drawer. Every branch returns true, so the item counts as handled.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.website) {
            // The website item opens the Live_Score screen.
            startActivityForResult(new Intent(this, Live_Score.class), 0);
            return true;
        } else if (itemId == R.id.facebook) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.com/")));
            return true;
        } else if (itemId == R.id.twitter) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/")));
            return true;
        } else if (itemId == R.id.googleplus) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/")));
            return true;
        } else if (itemId != R.id.nav_Rate) {
            ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
            return true;
        } else {
            // Tries the market: link first, which needs a store app, and falls back to the web
            // store page when no activity can handle it.
            String packageName = getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
            return true;
        }
    }

    public void fetch() {
        // Spinner on at the start; onComplete turns it off after the adapter has been notified.
        this.swipeRefreshLayout.setRefreshing(true);
        // onComplete also runs when the query fails. getResult then throws, the catch keeps the
        // list already shown, and the spinner still stops.
        this.firebaseFirestore.collection("AsimData1").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                MainActivity.this.swipeRefreshLayout.setRefreshing(true);
                // Clearing on each successful completion makes a refresh replace the list rather
                // than append to it.
                if (task.isSuccessful()) {
                    MainActivity.this.list.clear();
                }
                try {
                    for (DocumentSnapshot documentSnapshot : task.getResult().getDocuments()) {
                        MainModel mainModel = documentSnapshot.toObject(MainModel.class);
                        // The model gets the Firestore document ID, which is not one of the
                        // document's fields.
                        mainModel.setId(documentSnapshot.getId());
                        // Entries with enable false are not added to the list.
                        if (mainModel.enable) {
                            // cOnOff true: show only in the listed countries; false: hide in them
                            // No country list shows the entry everywhere. An empty stored location
                            // also shows it, since the country cannot be matched.
                            if (mainModel.countries == null || mainModel.countries.size() <= 0) {
                                MainActivity.this.list.add(mainModel);
                            } else if (!MainActivity.this.sessionManager.getLocation().isEmpty()) {
                                // Example with stored code "XX" and countries ["XX", "YY"]: cOnOff
                                // false hides the entry and cOnOff true shows it; with stored code
                                // "ZZ", false shows it and true hides it.
                                if (!mainModel.cOnOff) {
                                    if (mainModel.countries.contains(MainActivity.this.sessionManager.getLocation())) {
                                        MainActivity.this.list.remove(mainModel);
                                    } else {
                                        MainActivity.this.list.add(mainModel);
                                    }
                                } else if (mainModel.countries.contains(MainActivity.this.sessionManager.getLocation())) {
                                    MainActivity.this.list.add(mainModel);
                                } else {
                                    MainActivity.this.list.remove(mainModel);
                                }
                            } else {
                                MainActivity.this.list.add(mainModel);
                            }
                        } else {
                            MainActivity.this.list.remove(mainModel);
                        }
                        // Logs each model whatever branch it took.
                        Log.d("view imgs", "data is " + mainModel.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after success and failure alike, so the grid always redraws and the spinner
                // always stops.
                MainActivity.this.adapter.notifyDataSetChanged();
                MainActivity.this.swipeRefreshLayout.setRefreshing(false);
            }
        }).addOnFailureListener(new OnFailureListener() {
            public void onFailure(@NonNull Exception exception) {
                // Reports the failure. The spinner and list are handled by onComplete, which runs on
                // failure too.
                Log.d(MainActivity.TAG, "onFailure: ");
                Toast.makeText(MainActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
