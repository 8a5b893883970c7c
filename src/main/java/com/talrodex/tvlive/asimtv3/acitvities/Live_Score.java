/*
 * Uses the live_score_url string resource instead of the url extra, so no extra is needed.
 */
package com.talrodex.tvlive.asimtv3.acitvities;

import com.talrodex.tvlive.asimtv3.R;

/**
 * The drawer's live-score page.
 */
public class Live_Score extends Browser_Activity {
    protected String url() {
        return getString(R.string.live_score_url);
    }
}
