// Stand-in shared by the Facebook Audience Network and Google Mobile Ads stand-ins: the network
// check that decides a load and the plain placeholder dialog that a shown interstitial opens.
package standin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PlaceholderInterstitial {
    private final Context context;
    private boolean loaded = false;

    protected PlaceholderInterstitial(Context context) {
        this.context = context;
    }

    /** The id whose ad the placeholder stands for. */
    protected abstract String adId();

    protected abstract void onPlaceholderLoaded();

    protected abstract void onPlaceholderFailed();

    protected abstract void onPlaceholderOpened();

    protected abstract void onPlaceholderClosed();

    /** Answers on the main looper: a connected network loads the ad, none fails it. */
    protected void requestAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            loaded = network != null && network.isConnected();
            if (loaded) {
                onPlaceholderLoaded();
            } else {
                onPlaceholderFailed();
            }
        });
    }

    protected void dropAd() {
        loaded = false;
    }

    /** A loaded ad opens a solid panel with the word "Ad" and a "Close" button; otherwise nothing. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setBackgroundColor(Color.rgb(38, 50, 56));
        panel.setPadding(48, 48, 48, 48);
        TextView label = new TextView(context);
        label.setText("Ad\n" + adId());
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        panel.addView(label);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        panel.addView(close);
        dialog.setContentView(panel);
        dialog.setOnDismissListener(d -> onPlaceholderClosed());
        dialog.show();
        onPlaceholderOpened();
    }
}
