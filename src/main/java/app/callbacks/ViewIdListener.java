package app.callbacks;

import android.view.View;

import androidx.annotation.IdRes;

public interface ViewIdListener {

    void onIdChanged(int oldId, @IdRes int newId);

    void onViewEvent(View v, int newId);
}
