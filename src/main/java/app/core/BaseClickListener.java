package app.core;

import android.view.View;

/**
 * Hands a click on to onViewClick and onSingleClick. A tap that comes within minInterval
 * milliseconds of the last one handed on is dropped, so a double tap acts once.
 */
public class BaseClickListener implements View.OnClickListener {
    private final long minInterval;
    private long lastClick;

    public BaseClickListener() {
        this(500);
    }

    public BaseClickListener(long minInterval) {
        this.minInterval = minInterval;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (lastClick != 0 && now - lastClick < minInterval) {
            return;
        }
        lastClick = now;
        onViewClick(v);
        onSingleClick(v);
    }

    public void onViewClick(View v) {
    }

    public void onSingleClick(View view) {
    }
}
